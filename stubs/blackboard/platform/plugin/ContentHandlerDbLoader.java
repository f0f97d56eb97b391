/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class ContentHandlerDbLoader {

    private final List<Object> records;

    public ContentHandlerDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This scans the in-memory records rather than Blackboard's database.
     */
    public ContentHandler loadByHandle(String handle) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof ContentHandler && ((ContentHandler) record).getHandle().equals(handle)) {
                return (ContentHandler) record;
            }
        }
        throw new KeyNotFoundException("No content handler " + handle);
    }
}
