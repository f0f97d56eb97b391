/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.navigation;

import blackboard.base.BbList;
import blackboard.data.navigation.CourseToc;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.util.List;

public class CourseTocDbLoader {

    private final List<Object> records;

    public CourseTocDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * The course's menu entries, in the order they were stored.
     */
    public BbList loadByCourseId(Id courseId) throws PersistenceException {
        BbList entries = new BbList();
        for (Object record : records) {
            if (record instanceof CourseToc && ((CourseToc) record).getCourseId().equals(courseId)) {
                entries.add(record);
            }
        }
        return entries;
    }
}
