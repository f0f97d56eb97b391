/*
 * Lazily fetches the announcement loader from the shared persistence manager by its registered
 * name and caches it in a static field. Later callers then reuse that one instance.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.announcement.AnnouncementDbLoader;

import org.apache.log4j.Logger;

public class AnnouncementDbLoaderFactory {
    static Logger log = Logger.getLogger(AnnouncementDbLoaderFactory.class.getName());
    private static AnnouncementDbLoader loader = null;

    /**
     * On a PersistenceException the error is logged with a timestamp and the field stays
     * unassigned. getInstance then returns null, and the next call retries.
     */
    private static synchronized void setInstance() {
        try {
            loader = (AnnouncementDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("AnnouncementDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static AnnouncementDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
