/*
 * Static helpers that build Blackboard user, portal role, course and membership records for tests,
 * and store them through the database persistence manager looked up from the service manager. Each
 * store helper returns the very object it was given, so a test can build, store and keep a record
 * in one expression.
 */
package au.edu.torbetor.b2;

import blackboard.data.BbObject;
import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership;
import blackboard.data.role.PortalRole;
import blackboard.data.user.User;
import blackboard.persist.BbPersistenceManager;
import blackboard.platform.BbServiceManager;

/**
 * Stores test records in the Blackboard Learn stand-in.
 */
public class Records {

    /**
     * Looks the manager up on every call instead of caching it in a field.
     */
    public static BbPersistenceManager manager() {
        return BbServiceManager.getPersistenceService().getDbPersistenceManager();
    }

    /**
     * Generic so it hands back the caller's own type; the record is stored and returned unchanged.
     */
    public static <T> T store(T record) {
        manager().store(record);
        return record;
    }

    public static User user(String userName, User.SystemRole systemRole, String... portalRoleIds) {
        User user = new User();
        user.setUserName(userName);
        user.setSystemRole(systemRole);
        for (String roleId : portalRoleIds) {
            // The role is only attached to the user and is not stored as a record of its own.
            user.getPortalRoles().add(portalRole(roleId));
        }
        return store(user);
    }

    /**
     * Builds a role that carries just its role id.
     */
    public static PortalRole portalRole(String roleId) {
        PortalRole role = new PortalRole();
        role.setRoleID(roleId);
        return role;
    }

    public static Course course(String courseId, String batchUid, boolean available) {
        Course course = new Course();
        course.setCourseId(courseId);
        course.setBatchUid(batchUid);
        course.setIsAvailable(available);
        return store(course);
    }

    /**
     * Only the ids of the two records are copied, so both must have been stored already for those
     * ids to be set.
     */
    public static CourseMembership membership(BbObject course, BbObject user, CourseMembership.Role role) {
        CourseMembership membership = new CourseMembership();
        membership.setCourseId(course.getId());
        membership.setUserId(user.getId());
        membership.setRole(role);
        return store(membership);
    }
}
