/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.content;

import blackboard.persist.Id;

public class Link {

    private Id courseId;
    private String title;

    public Id getCourseId() {
        return courseId;
    }

    public void setCourseId(Id courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
