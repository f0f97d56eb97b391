/*
 * Checks RoleUtils lookups of a course membership, a user's portal roles and their system roles.
 * It uses records from Records: a course creator with portal roles Staff and Alumni and an
 * instructor membership in one course. A course with no membership gives null, and a user who was
 * never stored gives an empty system-role list.
 */
package au.edu.torbetor.b2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.base.BbList;
import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership.Role;
import blackboard.data.role.PortalRole;
import blackboard.data.user.User;

import org.junit.Before;
import org.junit.Test;

public class RoleUtilsTest {

    private Course course;
    private User teacher;

    @Before
    public void setUp() {
        Records.manager().clear();
        course = Records.course("CRS101", "crs101", true);
        // The portal roles come back in this order, so Alumni is at index 1 below.
        teacher = Records.user("teacher", User.SystemRole.COURSE_CREATOR, "Staff", "Alumni");
        Records.membership(course, teacher, Role.INSTRUCTOR);
    }

    @Test
    public void rolesOfAUserAreLookedUp() {
        assertEquals(Role.INSTRUCTOR, RoleUtils.getCourseMembershipByCourseAndUser(course.getId(), teacher.getId()).getRole());
        BbList portalRoles = RoleUtils.getPortalRolesByCourseUser(teacher.getId());
        assertEquals(2, portalRoles.size());
        assertEquals("Alumni", ((PortalRole) portalRoles.get(1)).getRoleID());
        // The identifier is the role's name as written in the enum, COURSE_CREATOR.
        assertEquals("COURSE_CREATOR", RoleUtils.getUserSystemRoles(teacher).get(0).getIdentifier());
    }

    @Test
    public void missingMembershipAndUnknownUserGiveNullAndEmptyList() {
        Course other = Records.course("CRS202", "crs202", true);
        // The teacher has no membership in this course, so the result is null.
        assertNull(RoleUtils.getCourseMembershipByCourseAndUser(other.getId(), teacher.getId()));
        // Built here and never stored through Records.
        User stranger = new User();
        stranger.setUserName("stranger");
        assertTrue(RoleUtils.getUserSystemRoles(stranger).isEmpty());
    }
}
