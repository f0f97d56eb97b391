package au.edu.torbetor.b2.user;

import au.edu.torbetor.b2.data.utilities.CourseMembershipDbLoaderFactory;
import au.edu.torbetor.b2.data.utilities.PortalRoleDbLoaderFactory;
import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.base.BbList;
import blackboard.data.course.CourseMembership;
import blackboard.data.user.User;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.course.CourseMembershipDbLoader;
import blackboard.persist.role.PortalRoleDbLoader;
import blackboard.platform.security.DomainManager;
import blackboard.platform.security.DomainManagerFactory;
import blackboard.platform.security.SystemRole;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * <code>RoleUtils</code> is a 'helper' class with methods for looking up the course memberships,
 *  portal roles and system roles of a user.
 * <P>
 *
 */

public class RoleUtils
	{

	/* The 'logger' employed to record events. */
	static Logger log = Logger.getLogger (RoleUtils.class.getName());

/**
 * Returns the related course membership details when passed the user id and course id
 *
 * @param courseId The course id to process
 * @param userId The user id to process
 *
 * @return The course membership, or null if none was found
 */

	public static CourseMembership getCourseMembershipByCourseAndUser(Id courseId, Id userId)
    	{
		// Returns null both when the user is not enrolled and when loading fails, and the course
		// role checks treat both as not authorised.
		return getCourseMembershipFromCourseUser(courseId, userId);
    	}

/**
 * Retrieve and return the course membership for the relevant user and course
 * <P>
 *
 * @param courseId The course id to process
 * @param userId The user id to process
 *
 * @return The course membership, or null if none was found
 */

	private static CourseMembership getCourseMembershipFromCourseUser(Id courseId, Id userId)
    	{
		CourseMembership crsMbr = null;
		CourseMembershipDbLoader crsMbrLoader = CourseMembershipDbLoaderFactory.getInstance();

		// Return the course for the logged-in user
		try
			{
			crsMbr = crsMbrLoader.loadByCourseAndUserId(courseId, userId);
			}
		catch (KeyNotFoundException knfe)
			{
			}
	   	catch (PersistenceException pe)
	   		{
	   		log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getCourseMembershipFromCourseUser() " + pe.toString());
	   		}
	    return crsMbr;
    	}

/**
 * Returns the portal roles associated with the user
 * <P>
 *
 * @param userId The user id to process
 *
 * @return The portal roles of the user
 */

	public static BbList getPortalRolesByCourseUser(Id userId)
    	{
		return getPortalRolesFromCourseUser(userId);
    	}

/**
 * Retrieve the portal roles for the relevant user id and return the same
 * <P>
 *
 * @param userId The user id to process
 *
 * @return The portal roles of the user; empty if they could not be loaded
 */

	private static BbList getPortalRolesFromCourseUser(Id userId)
    	{
		// Starts as an empty list so that a failed load still returns something that can be
		// iterated.
		BbList portalRoleList = new BbList();

		PortalRoleDbLoader prLoader = PortalRoleDbLoaderFactory.getInstance();
		try
			{
			portalRoleList = prLoader.loadAllByUserId(userId);
			}
		catch (PersistenceException pe)
	   		{
	   		log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getPortalRolesFromCourseUser() " + pe.toString());
	   		}
		return portalRoleList;
    	}

/**
 * Returns the system role(s) assigned to a user
 * <P>
 *
 * @param user The user to process
 *
 * @return The system role assigned to the user
 */
	public static ArrayList<SystemRole> getUserSystemRoles(User user)
    	{
		return getSystemRoles(user);
    	}

/**
 * Retrieve the system role for the user id
 * <P>
 *
 * @param user The user to process
 *
 * @return An ArrayList containing the system roles found for the user
 */

	private static ArrayList<SystemRole> getSystemRoles(User user)
    	{
		ArrayList<SystemRole> sysRoleList = new ArrayList<>();

		DomainManager domainMgr = DomainManagerFactory.getInstance();
		try
			{
			// The cast assumes the domain manager returns an ArrayList; any other List type would
			// throw ClassCastException here.
			sysRoleList = (ArrayList<SystemRole>) domainMgr.getDefaultDomainRolesForUser(user.getUserName());
			}
		catch (PersistenceException pe)
	   		{
	   		log.error(DateTimeUtils.getCurrentDateTimeStamp() + " getSystemRoles() " + pe.toString());
	   		}
		// An empty list is returned when loading fails, so callers cannot tell an error from a
		// user who has no roles.
		return sysRoleList;
    	}
}
