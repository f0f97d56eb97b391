package au.edu.torbetor.b2.security;

import blackboard.base.BbList;
import blackboard.data.user.User;

/**
 * <code>SystemRoleAuth</code> is a 'helper' class is used to look for a specified
 * Blackboard system role assigned to the user. If a match is found, the called returns
 * success (or true value); otherwise false is returned. System administrators are always authorised.
 *
 */

public class SystemRoleAuth
	{

/**
 * Top level method that starts the 'role authentication' / check process.
 * <P>
 *
 * @param  authorisedRole The system role that needs to be checked.
 * @param  user The user that requires 'role authorisation'.
 *
 */

    public static boolean isAuthorized(User.SystemRole authorisedRole, User user)
    	{
        return isAuth(authorisedRole, user);
    	}

/**
 * The same as the previous method except that the role can be supplied as a String object.
 * <P>
 *
 * @param  authorisedRole The 'role name' passed as a String object.
 * @param  user The user to check the role for.
 *
 */

	public static boolean isAuthorized(String authorisedRole, User user)
		{
        // The name is converted with SystemRole.fromExternalString, so it must be written in that
        // external form to match.
        return isAuth(authorisedRole, user);
    	}


/**
 * Checks whether the user has any one of the roles in the supplied BbList.
 *
 * @param  allowedRoles A list of authorised roles
 * @param  user The user that requires 'role authorisation'
 */

	public static boolean isAuthorized(BbList allowedRoles, User user)
		{
        // The list must hold User.SystemRole values, because each element is cast to that type.
        return isAuth(allowedRoles, user);
    	}

/**
 * Checks whether the user has any one of the roles in the supplied String array.
 *
 * @param  allowedRoles An array of authorised role names
 * @param  user The user that requires 'role authorisation'
 */

	public static boolean isAuthorized(String[] allowedRoles, User user)
		{
        return isAuth(allowedRoles, user);
    	}


/**
 * Checks whether the user's system role matches the specified role.
 * <p>
 *
 * @param  authorisedRole The role used to perform the role check
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(User.SystemRole authorisedRole, User user)
		{
        boolean authorised = false;

//      Does the user have the authorised role? If yes ----> authorised
        if (user.getSystemRole().equals(authorisedRole) || user.getSystemRole().equals(User.SystemRole.SYSTEM_ADMIN))
        	{
            authorised = true;
        	}

        return authorised;
		}


/**
 * The same as the (overloaded) previous method except that the role can be supplied as a String
 * (instead of a User.SystemRole object).
 * <p>
 *
 * @param  authorisedRole The role name passed to this method as a string object.
 * @param  user The user being checked for the role.
 */
	private static boolean isAuth(String authorisedRole, User user)
		{
        boolean authorised = false;

//      Does the users system role match the authorised role? If yes ---> authorised
        if (user.getSystemRole().equals(User.SystemRole.fromExternalString(authorisedRole))
        	|| user.getSystemRole().equals(User.SystemRole.SYSTEM_ADMIN))
	            {
            	authorised = true;
	            }

        return authorised;
		}


/**
 * Used to check if any one of the roles in the list specified is assigned to the user. If yes, allocate
 * a value of true to the variable that indicates that the user has one (or more) of the allowed roles.
 * If this check fails, the routine allocates a value of false to the variable.
 * <P>
 *
 * @param  allowedRoles A list of allowable (valid) roles
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(BbList allowedRoles, User user)
		{
		boolean authorised = false;
		// This initial value is never compared; it is overwritten before any use.
		User.SystemRole currentAuthorisedRole = User.SystemRole.GUEST;

//		Get an 'filtered' iterator so that the next retrieved object if of the correct class
        BbList.Iterator authRolesIter = allowedRoles.getFilteringIterator();

//		Loop through the set of allowable roles looking for a match
		while (authRolesIter.hasNext())
			{
            // A list element that is not a User.SystemRole throws ClassCastException here.
            currentAuthorisedRole = (User.SystemRole) authRolesIter.next();

//			Compare the authorised role with the users' role
            if (user.getSystemRole().equals(currentAuthorisedRole))
            {
            	authorised = true;
            	break;
            }
			}

//		Check if the user has been assigned the system role of 'administrator; if yes, allocate a value of true
        if ((authorised == false) && user.getSystemRole().equals(User.SystemRole.SYSTEM_ADMIN) )
			{
			authorised = true;
			}

        return authorised;
		}

/**
 * The same as the previous method, except that the roles can be supplied in a String array.
 * <P>
 *
 * @param  allowedRoles An array of authorised roles
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(String[] allowedRoles, User user)
		{
        boolean authorised = false;

//      Loop through the set of allowable roles looking for a match.
        for(int i=0; i< allowedRoles.length; i++)
			{
            String currentAuthorisedRole = allowedRoles[i];

//			Compare the authorised role with the users' role. If matched ---> authorised.
            if (user.getSystemRole().equals(User.SystemRole.fromExternalString(currentAuthorisedRole)))
	            {
    	        authorised = true;
    	        break;
	            }
			}

//		Check if the user has been assigned the system role of 'administrator; if yes, over-ride the current check
        if ((authorised == false) && user.getSystemRole().equals(User.SystemRole.SYSTEM_ADMIN) )
	        {
        	authorised = true;
	        }

        return authorised;
		}

	}
