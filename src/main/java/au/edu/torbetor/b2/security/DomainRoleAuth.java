package au.edu.torbetor.b2.security;

/**
 * <code>DomainRoleAuth</code> is a placeholder for role checks within a specific domain.
 * It has no members.
 *
 */

public class DomainRoleAuth {
}
