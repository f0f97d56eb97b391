package au.edu.torbetor.b2.security;

import au.edu.torbetor.b2.user.RoleUtils;

import blackboard.base.BbList;
import blackboard.data.role.PortalRole;
import blackboard.data.user.User;

/**
 * <code>PortalRoleAuth</code> is a 'helper' class is used by the main class to look for a specified
 * portal role assigned to a user in Blackboard. If a match is found, the called returns authorised; otherwise
 *  not authorised.
 *
 * The role check will be performed in a global context
 *
 */

public class PortalRoleAuth
	{


/**
 * Top level method that starts the 'role authentication' / check process.
 * <P>
 *
 * @param  authorisedRole The 'role name' to check
 * @param  user The user being checked.
 *
 */

	public static boolean isAuthorized(String authorisedRole, User user)
    	{
		// Unlike the SystemRoleAuth checks, a portal role check has no administrator override;
		// only a listed role grants access.
		return isAuth(authorisedRole, user);
    	}

	public static boolean isAuthorized(PortalRole authorisedRole, User user)
    	{
		return isAuth(authorisedRole, user);
    	}

	public static boolean isAuthorized(BbList authorisedRoles, User user)
    	{
		return isAuth(authorisedRoles, user);
    	}

	public static boolean isAuthorized(String[] authorisedRoles, User user)
    	{
		return isAuth(authorisedRoles, user);
    	}

/**
 * Used to check if the specified role exists with the user.
 * If yes ---> authorised; otherwise not authorised.
 * <P>
 *
 * @param  authorisedRole The role name used in the check
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(String authorisedRole, User user)
		{
        BbList userRoles = null;
        boolean authorised = false;
        BbList userRoleList = new BbList();

        // A failed load gives an empty list, which leads to a false result instead of an
        // exception.
        userRoles = RoleUtils.getPortalRolesByCourseUser (user.getId() );

        BbList.Iterator usrRoleIter = userRoles.getFilteringIterator();

        while ( usrRoleIter.hasNext() )
			{
            PortalRole nextUsrRole = (PortalRole) usrRoleIter.next();

            // Role ids are stored upper-cased, so only comparisons made in upper case are
            // case-insensitive.
            userRoleList.add(nextUsrRole.getRoleID().toUpperCase());
			}

        // The requested name is upper-cased as well, so "staff" and "STAFF" both match.
        if ( (userRoleList.size() > 0) && userRoleList.contains(authorisedRole.toUpperCase()) )
			{
            authorised = true;
			}

        return authorised;
		}

	private static boolean isAuth(PortalRole authorisedRole, User user)
		{
        BbList userRoles = null;
        boolean authorised = false;
        BbList userRoleList = new BbList();

        userRoles = RoleUtils.getPortalRolesByCourseUser ( user.getId() );

        BbList.Iterator usrRoleIter = userRoles.getFilteringIterator();

        while ( usrRoleIter.hasNext() )
			{
            PortalRole nextUsrRole = (PortalRole) usrRoleIter.next();

            userRoleList.add(nextUsrRole.getRoleID().toUpperCase());
 			}

        // The role id is upper-cased as well, so the comparison ignores case.
        if ( (userRoleList.size() > 0) && userRoleList.contains(authorisedRole.getRoleID().toUpperCase()) )
			{
            authorised = true;
			}

        return authorised;
		}


/**
 * Used to check that the user has at least ONE of the roles in the list specified.
 * If yes ---> authorised; otherwise not authorised.
 * <P>
 *
 * @param  authorisedRoles A list of authorised roles
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(BbList authorisedRoles, User user)
		{
		BbList userRoles = null;
		boolean authorised = false;
        BbList userRoleList = new BbList();

        userRoles = RoleUtils.getPortalRolesByCourseUser(user.getId() );

        BbList.Iterator usrRoleIter = userRoles.getFilteringIterator();

        while ( usrRoleIter.hasNext() )
			{
            PortalRole nextUsrRole = (PortalRole) usrRoleIter.next();
            userRoleList.add(nextUsrRole.getRoleID().toUpperCase());
 			}

        // With no portal roles at all the authorised list is never read, and the result is false.
        if ( userRoleList.size() > 0 )
	        {
    	    BbList.Iterator authRoleIter = authorisedRoles.getFilteringIterator();

    	    while ( authRoleIter.hasNext() )
	            {
        	    PortalRole nextAuthRole = (PortalRole) authRoleIter.next();

            	// As in the PortalRole overload, the id is upper-cased before the comparison.
            	if ( userRoleList.contains( nextAuthRole.getRoleID().toUpperCase() ) )
	            	{
    	        	authorised = true;
        	    	break;
        		    }
	            }
	        }

		return authorised;
		}

/**
 * Used to check that if the user has at least ONE of the roles in the array list specified.
 * If yes ---> authorised; otherwise not authorised.
 * <P>
 *
 * @param  authorisedRoles An array of authorised roles
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(String[] authorisedRoles, User user)
		{
		BbList userRoles = null;
        boolean authorised = false;
        BbList userRoleList = new BbList();

        userRoles = RoleUtils.getPortalRolesByCourseUser(user.getId() );

        BbList.Iterator usrRoleIter = userRoles.getFilteringIterator();

        while ( usrRoleIter.hasNext() )
			{
            PortalRole nextUsrRole = (PortalRole) usrRoleIter.next();
            userRoleList.add(nextUsrRole.getRoleID().toUpperCase());
			}

        if ( userRoleList.size() > 0 )
	        {
            // Array entries are upper-cased before the comparison, so case is ignored; a null array
            // throws only when the user holds roles.
            for( int i = 0; i < authorisedRoles.length; i++)
				{
            	String nextAuthRole = authorisedRoles[i];
            	if ( userRoleList.contains( nextAuthRole.toUpperCase() ) )
	            	{
    	        	authorised = true;
        	    	break;
        		    }
	            }

    	    return authorised;
	        }

    	return authorised;
		}
    }
