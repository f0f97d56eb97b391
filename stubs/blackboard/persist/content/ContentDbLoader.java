/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.content;

import blackboard.base.BbList;
import blackboard.data.content.Content;
import blackboard.data.navigation.CourseToc;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class ContentDbLoader {

    private final List<Object> records;

    public ContentDbLoader(List<Object> records) {
        this.records = records;
    }

    public Content loadById(Id id) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof Content && ((Content) record).getId().equals(id)) {
                return (Content) record;
            }
        }
        throw new KeyNotFoundException("No content with id " + id);
    }

    /**
     * The content area that a menu entry leads to; an entry that leads to none, such as a tool, has none.
     */
    public Content loadByTocId(Id tocId) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof CourseToc && ((CourseToc) record).getId().equals(tocId)
                    && ((CourseToc) record).getContentId() != null) {
                return loadById(((CourseToc) record).getContentId());
            }
        }
        throw new KeyNotFoundException("No content for menu entry " + tocId);
    }

    /**
     * Every content item beneath the given one, at all levels.
     */
    public BbList loadListById(Id id) throws KeyNotFoundException, PersistenceException {
        BbList contents = new BbList();
        for (Object record : records) {
            if (record instanceof Content && id.equals(((Content) record).getParentId())) {
                contents.add(record);
                contents.addAll(loadListById(((Content) record).getId()));
            }
        }
        return contents;
    }
}
