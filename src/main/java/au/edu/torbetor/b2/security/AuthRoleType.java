package au.edu.torbetor.b2.security;

/**
 * <code>AuthRoleType</code> is a 'helper' class is used to qualify the type of role that will
 * be used in a role verification call.
 *
 */

public class AuthRoleType {

/**
 * The enum creates the available choices that can be used as a parameter in a
 * role verification call.
 * <P>
 *
 */

public enum Type
	{
	/**
	 * Only the constant names are relied on; callers choose which of the role-check classes to use
	 * by matching on this value.
	 */
	INSTITUTION_ROLE,
	COURSE_ROLE,
	SYSTEM_ROLE
	}

}
