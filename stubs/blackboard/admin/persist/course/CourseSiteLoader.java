/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.admin.persist.course;

import blackboard.admin.data.course.CourseSite;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.platform.BbServiceManager;

import java.util.List;

public class CourseSiteLoader {

    private final List<Object> records;

    public CourseSiteLoader(List<Object> records) {
        this.records = records;
    }

    public static class Default {

        public static CourseSiteLoader getInstance() throws PersistenceException {
            return (CourseSiteLoader) BbServiceManager.getPersistenceService().getDbPersistenceManager().getLoader("CourseSiteLoader");
        }
    }

    /**
     * This stub scans the in-memory record list, while the real loader queries the database by
     * batch UID.
     */
    public CourseSite load(String batchUid) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof CourseSite && ((CourseSite) record).getBatchUid().equals(batchUid)) {
                return (CourseSite) record;
            }
        }
        throw new KeyNotFoundException("No course site " + batchUid);
    }
}
