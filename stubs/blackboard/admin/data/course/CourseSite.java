/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.admin.data.course;

import blackboard.admin.data.IAdminObject;

public class CourseSite {

    private String batchUid;
    private String dataSourceBatchUid;
    private IAdminObject.RowStatus rowStatus = IAdminObject.RowStatus.ENABLED;

    public String getBatchUid() {
        return batchUid;
    }

    public void setBatchUid(String batchUid) {
        this.batchUid = batchUid;
    }

    public String getDataSourceBatchUid() {
        return dataSourceBatchUid;
    }

    public void setDataSourceBatchUid(String dataSourceBatchUid) {
        this.dataSourceBatchUid = dataSourceBatchUid;
    }

    public IAdminObject.RowStatus getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(IAdminObject.RowStatus rowStatus) {
        this.rowStatus = rowStatus;
    }
}
