/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.course;

import blackboard.persist.Id;

public class CourseMembership {

    /**
     * This stub has only three roles. Blackboard also defines others, such as COURSE_BUILDER and
     * GRADER.
     */
    public enum Role {
        INSTRUCTOR, TEACHING_ASSISTANT, STUDENT
    }

    private Id courseId;
    private Id userId;
    private Role role;

    public Id getCourseId() {
        return courseId;
    }

    public void setCourseId(Id courseId) {
        this.courseId = courseId;
    }

    public Id getUserId() {
        return userId;
    }

    public void setUserId(Id userId) {
        this.userId = userId;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
