/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.content;

import blackboard.base.BbList;
import blackboard.data.BbObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;

public class Content extends BbObject {

    public static final DataType DATA_TYPE = new DataType(Content.class);

    public enum RenderType {
        REGULAR, LINK
    }

    private Id courseId;
    private Id parentId;
    private String title;
    private String contentHandler;
    private RenderType renderType = RenderType.REGULAR;
    private boolean isAvailable;
    private BbList availabilityRules = new BbList();

    public Id getCourseId() {
        return courseId;
    }

    public void setCourseId(Id courseId) {
        this.courseId = courseId;
    }

    public Id getParentId() {
        return parentId;
    }

    public void setParentId(Id parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentHandler() {
        return contentHandler;
    }

    public void setContentHandler(String contentHandler) {
        this.contentHandler = contentHandler;
    }

    public RenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public BbList getAvailabilityRules() {
        return availabilityRules;
    }

    public void setAvailabilityRules(BbList availabilityRules) {
        this.availabilityRules = availabilityRules;
    }
}
