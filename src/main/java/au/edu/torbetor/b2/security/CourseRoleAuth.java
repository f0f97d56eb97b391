package au.edu.torbetor.b2.security;

import au.edu.torbetor.b2.user.RoleUtils;

import blackboard.base.BbList;
import blackboard.data.course.CourseMembership;
import blackboard.data.user.User;
import blackboard.persist.Id;

/**
 * <code>CourseRoleAuth</code> is a 'helper' class is used by the main class to look for a specified
 * role in Bb within a specific course. If a match is found, the called returns authorised; otherwise
 *  not authorised. Instructors are always authorised.
 *
 */

public class CourseRoleAuth
	{

/**
 * Top level method that starts the 'role authentication' / check process.
 * <P>
 *
 * @param  role The course role that needs to be checked.
 * @param  courseId The course the role needs to be checked within.
 * @param  user The user being checked.
 *
 */

	public static boolean isAuthorized(CourseMembership.Role role, Id courseId, User user)
    	{
		// Returns false when the user has no membership in the course, even for the requested
		// role.
		return isAuth(role, courseId, user);
    	}

	/**
	 * The list must hold CourseMembership.Role values, because each element is cast to that type.
	 */
	public static boolean isAuthorized(BbList authorisedRoles, Id courseId, User user)
    	{
		return isAuth(authorisedRoles, courseId, user);
    	}


/**
 * Used to check if the specified role exists and is assigned to the user.
 * <P>
 *
 * @param  role The role used to perform the check
 * @param  courseId The id of the relevant course
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(CourseMembership.Role role, Id courseId, User user)
		{
        boolean authorised = false;
        CourseMembership crsMbr = null;

//		Checking for a simple role type (eg. instructor, course builder etc)
        crsMbr = RoleUtils.getCourseMembershipByCourseAndUser(courseId, user.getId());

		// No membership means not authorised; the instructor override below only applies to users
		// enrolled in the course.
		if (crsMbr != null)
			{
			if (crsMbr.getRole().equals(role))
				{
				authorised = true;
				}

//			Check if role is instructor - if yes,  further role checking is not required.
			if (!authorised && crsMbr.getRole().equals(CourseMembership.Role.INSTRUCTOR) )
				{
				authorised = true;
				}
			}

		return authorised;
		}

/**
 * Used to check that the user has at least ONE of the roles in the list specified.
 * If yes ---> authorised; otherwise not authorised.
 * <P>
 *
 * @param  authorisedRoles A list of authorised roles
 * @param  courseId The id of the relevant course
 * @param  user The user that requires 'role authorisation'
 */

	private static boolean isAuth(BbList authorisedRoles, Id courseId, User user)
		{
        boolean authorised = false;
        // This initial value is never compared; it is overwritten before any use.
        CourseMembership.Role nextAuthorisedRole = CourseMembership.Role.STUDENT;
        CourseMembership crsMbr = null;

//		Get an 'filtered' iterator so that the next retrieved object is of the correct class
        BbList.Iterator authRolesIter = authorisedRoles.getFilteringIterator();

//		Checking for a simple role type (eg. instructor, course builder etc)
        crsMbr = RoleUtils.getCourseMembershipByCourseAndUser(courseId, user.getId());

		// An empty role list still authorises an enrolled instructor through the check after the
		// loop.
		if (crsMbr != null)
			{
//			Loop through the set of allowable roles looking for a match
			while (authRolesIter.hasNext())
				{
				// A list element that is not a CourseMembership.Role throws ClassCastException
				// here.
				nextAuthorisedRole = (CourseMembership.Role) authRolesIter.next();

//				Compare the authorised role with the users' role
				if (crsMbr.getRole().equals(nextAuthorisedRole))
					{
					authorised = true;
					break;
					}
				}

//			Check course membership = instructor; if yes, the further role checking is not required - role is OK
			if (!authorised && crsMbr.getRole().equals(CourseMembership.Role.INSTRUCTOR) )
				{
				authorised = true;
				}
			}

		return authorised;
		}

	}
