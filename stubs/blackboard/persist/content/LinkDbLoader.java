/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.content;

import blackboard.base.BbList;
import blackboard.data.content.Link;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class LinkDbLoader {

    private final List<Object> records;

    public LinkDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This scans the in-memory records shared with BbPersistenceManager instead of querying
     * Blackboard's database.
     */
    public BbList loadByCourseId(Id courseId) throws KeyNotFoundException, PersistenceException {
        BbList links = new BbList();
        for (Object record : records) {
            if (record instanceof Link && ((Link) record).getCourseId().equals(courseId)) {
                links.add(record);
            }
        }
        return links;
    }
}
