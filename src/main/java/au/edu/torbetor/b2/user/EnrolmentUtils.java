package au.edu.torbetor.b2.user;

import au.edu.torbetor.b2.data.utilities.CourseDbLoaderFactory;
import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.base.BbList;
import blackboard.data.course.CourseMembership;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.course.CourseDbLoader;

import org.apache.log4j.Logger;

/**
 * <code>EnrolmentUtils</code> is a 'helper' class with methods for looking up the courses
 *  a user is enrolled in.
 * <P>
 *
 *
 */

public class EnrolmentUtils {

	/* The 'logger' employed to record events. */
	static Logger log = Logger.getLogger (EnrolmentUtils.class.getName());

/**
 * Returns the related course details when passed the user id and course role
 * <P>
 *
 * @param userId The user id to be processed
 * @param courseRole The course role to be processed
 *
 * @return Return the course details
 */

	public static BbList getCoursesWithEnrolments(Id userId, CourseMembership.Role courseRole)
		{
		// Returns null, not an empty list, when the user is unknown or loading fails, so callers
		// must check for null.
		return getCoursesFromEnrolments(userId, courseRole);
		}

/**
 * Returns the related course details when passed the user id and course role
 * <P>
 *
 * @param userId The user id to be processed
 * @param courseRole The course role to be processed
 *
 * @return Return the course details
 */

	private static BbList getCoursesFromEnrolments(Id userId, CourseMembership.Role courseRole)
	{
		BbList listCourse = null;

	    CourseDbLoader courseDbLoader = CourseDbLoaderFactory.getInstance();

	    try
			{
			listCourse = courseDbLoader.loadByUserIdAndCourseMembershipRole(userId, courseRole);
			}
		catch (KeyNotFoundException knfe)
			{
			}
	   	catch (PersistenceException pe)
   			{
   			// Persistence errors are only logged; the caller cannot tell them apart from a user
   			// with no enrolments.
   			log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getCoursesFromEnrolments() " + pe.toString());
  			}

		return listCourse;

	}


}
