/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.course;

import blackboard.data.BbObject;
import blackboard.persist.DataType;

public class Course extends BbObject {

    public static final DataType DATA_TYPE = new DataType(Course.class);

    private String courseId;
    private String batchUid;
    private boolean isAvailable;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getBatchUid() {
        return batchUid;
    }

    public void setBatchUid(String batchUid) {
        this.batchUid = batchUid;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
