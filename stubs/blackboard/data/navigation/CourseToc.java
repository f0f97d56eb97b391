/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.navigation;

import blackboard.data.BbObject;
import blackboard.persist.Id;

/**
 * A course menu entry; a CONTENT entry leads to the content area named by its content id.
 */
public class CourseToc extends BbObject {

    public enum Target {
        CONTENT, APPLICATION
    }

    private Id courseId;
    private Id contentId;
    private Target targetType;

    public Id getCourseId() {
        return courseId;
    }

    public void setCourseId(Id courseId) {
        this.courseId = courseId;
    }

    public Id getContentId() {
        return contentId;
    }

    public void setContentId(Id contentId) {
        this.contentId = contentId;
    }

    public Target getTargetType() {
        return targetType;
    }

    public void setTargetType(Target targetType) {
        this.targetType = targetType;
    }
}
