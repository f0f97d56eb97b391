/*
 * Checks that getCoursesWithEnrolments returns, for a user id and a course role, only the courses
 * where the user holds that role, and an empty list when none match.
 */
package au.edu.torbetor.b2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;

import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership.Role;
import blackboard.data.user.User;

import java.util.Arrays;

import org.junit.Test;

public class EnrolmentUtilsTest {

    @Test
    public void coursesWithTheRoleAreListed() {
        Records.manager().clear();
        Course first = Records.course("CRS101", "crs101", true);
        Course second = Records.course("CRS202", "crs202", true);
        Course taught = Records.course("CRS303", "crs303", true);
        User user = Records.user("student", User.SystemRole.NONE);
        Records.membership(first, user, Role.STUDENT);
        // The teaching assistant membership sits between the two student ones and must be skipped.
        Records.membership(taught, user, Role.TEACHING_ASSISTANT);
        Records.membership(second, user, Role.STUDENT);
        // The list is expected in the order first, then second, and compared by equality.
        assertEquals(Arrays.asList(first, second), EnrolmentUtils.getCoursesWithEnrolments(user.getId(), Role.STUDENT));
        // With no match the result is an empty list, not null.
        assertTrue(EnrolmentUtils.getCoursesWithEnrolments(user.getId(), Role.INSTRUCTOR).isEmpty());
    }
}
