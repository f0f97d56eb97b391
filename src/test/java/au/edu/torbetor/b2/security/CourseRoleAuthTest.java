/*
 * Checks CourseRoleAuth.isAuthorized, given one course role or a BbList of them, against a course
 * with one student and one instructor registered through Records. A member passes when their role
 * is the one asked for or is in the list. An enrolled instructor passes in their own course
 * whatever is asked, even with an empty list, but not in a course where they have no membership.
 */
package au.edu.torbetor.b2.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.base.BbList;
import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership.Role;
import blackboard.data.user.User;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CourseRoleAuthTest {

    private Course course;
    private User student;
    private User teacher;

    @Before
    public void setUp() {
        Records.manager().clear();
        course = Records.course("CRS101", "crs101", true);
        // Both users have system role NONE, so no system role can grant access in these checks.
        student = Records.user("student", User.SystemRole.NONE);
        teacher = Records.user("teacher", User.SystemRole.NONE);
        Records.membership(course, student, Role.STUDENT);
        Records.membership(course, teacher, Role.INSTRUCTOR);
    }

    /**
     * Wraps the given roles in a BbList; called with no arguments it gives an empty list.
     */
    private static BbList list(Role... roles) {
        BbList list = new BbList();
        list.addAll(Arrays.asList(roles));
        return list;
    }

    @Test
    public void memberWithTheRoleIsAuthorised() {
        assertTrue(CourseRoleAuth.isAuthorized(Role.STUDENT, course.getId(), student));
        // STUDENT need not come first; matching any entry is enough.
        assertTrue(CourseRoleAuth.isAuthorized(list(Role.TEACHING_ASSISTANT, Role.STUDENT), course.getId(), student));
    }

    @Test
    public void enrolledInstructorAlwaysPassesButOnlyInTheirCourse() {
        assertTrue(CourseRoleAuth.isAuthorized(Role.STUDENT, course.getId(), teacher));
        // Even an empty list passes for the course's instructor.
        assertTrue(CourseRoleAuth.isAuthorized(list(), course.getId(), teacher));
        // This course has no memberships at all.
        Course other = Records.course("CRS202", "crs202", true);
        // Asking for INSTRUCTOR fails because the teacher holds no membership in this course.
        assertFalse(CourseRoleAuth.isAuthorized(Role.INSTRUCTOR, other.getId(), teacher));
        assertFalse(CourseRoleAuth.isAuthorized(list(Role.INSTRUCTOR), other.getId(), teacher));
    }

    @Test
    public void memberWithoutTheRoleIsRefused() {
        assertFalse(CourseRoleAuth.isAuthorized(Role.TEACHING_ASSISTANT, course.getId(), student));
        // An empty list refuses a member who is not an instructor.
        assertFalse(CourseRoleAuth.isAuthorized(list(), course.getId(), student));
    }
}
