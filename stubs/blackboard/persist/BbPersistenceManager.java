/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist;

import blackboard.admin.persist.course.CourseSiteLoader;
import blackboard.data.BbObject;
import blackboard.data.course.Course;
import blackboard.persist.announcement.AnnouncementDbLoader;
import blackboard.persist.content.ContentDbLoader;
import blackboard.persist.content.ContentFileDbLoader;
import blackboard.persist.content.LinkDbLoader;
import blackboard.persist.content.avlrule.AvailabilityRuleDbLoader;
import blackboard.persist.course.CourseDbLoader;
import blackboard.persist.course.CourseMembershipDbLoader;
import blackboard.persist.gradebook.impl.impl.OutcomeDefinitionDbLoaderImpl;
import blackboard.persist.navigation.CourseTocDbLoader;
import blackboard.persist.role.PortalRoleDbLoader;
import blackboard.persist.user.UserDbLoader;
import blackboard.platform.plugin.ContentHandlerDbLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every record in memory; the loaders it hands out search the same list.
 */
public class BbPersistenceManager {

    /**
     * Records live only in this shared list, unlike Blackboard, whose persistence manager loads
     * them from its database, so they exist only for the life of this instance.
     */
    private final List<Object> records = new ArrayList<Object>();
    private final Map<String, Object> loaders = new HashMap<String, Object>();
    private int lastKey = 0;

    public BbPersistenceManager() {
        loaders.put("AnnouncementDbLoader", new AnnouncementDbLoader());
        loaders.put("AvailabilityRuleDbLoader", new AvailabilityRuleDbLoader(records));
        loaders.put("ContentDbLoader", new ContentDbLoader(records));
        loaders.put("ContentFileDbLoader", new ContentFileDbLoader());
        loaders.put("ContentHandlerDbLoader", new ContentHandlerDbLoader(records));
        loaders.put("CourseDbLoader", new CourseDbLoader(records));
        loaders.put("CourseMembershipDbLoader", new CourseMembershipDbLoader(records));
        loaders.put("CourseSiteLoader", new CourseSiteLoader(records));
        loaders.put("CourseTocDbLoader", new CourseTocDbLoader(records));
        loaders.put("LinkDbLoader", new LinkDbLoader(records));
        loaders.put("OutcomeDefinitionDbLoader", new OutcomeDefinitionDbLoaderImpl());
        loaders.put("PortalRoleDbLoader", new PortalRoleDbLoader(records));
        loaders.put("UserDbLoader", new UserDbLoader(records));
    }

    /**
     * Only the thirteen names put in the constructor resolve here. Blackboard's manager serves
     * many more loader types.
     */
    public Object getLoader(String name) throws PersistenceException {
        Object loader = loaders.get(name);
        if (loader == null) {
            throw new PersistenceException("No loader named " + name);
        }
        return loader;
    }

    /**
     * Parses an external id such as _12_1; for a course, a stored course's course id is taken too.
     */
    public Id generateId(DataType dataType, String id) throws PersistenceException {
        if (id.matches("_\\d+_\\d+")) {
            return new Id(dataType, id);
        }
        if (Course.DATA_TYPE.equals(dataType)) {
            for (Object record : records) {
                if (record instanceof Course && id.equals(((Course) record).getCourseId())) {
                    return ((Course) record).getId();
                }
            }
        }
        throw new PersistenceException("Not a valid id: " + id);
    }

    /**
     * Keeps the record, giving it a fresh id when it has none.
     */
    public void store(Object record) {
        if (record instanceof BbObject && ((BbObject) record).getId() == null) {
            ((BbObject) record).setId(new Id(new DataType(record.getClass()), "_" + (++lastKey) + "_1"));
        }
        records.add(record);
    }

    public void clear() {
        records.clear();
    }
}
