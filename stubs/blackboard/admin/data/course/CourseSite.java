/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.admin.data.course;

public class CourseSite {

    private String batchUid;
    private String dataSourceBatchUid;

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
}
