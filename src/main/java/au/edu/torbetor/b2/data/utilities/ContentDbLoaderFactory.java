/*
 * Lazily looks up the content loader by name on the shared persistence manager and caches it in a
 * static field. If the lookup fails, it logs the error and leaves the field null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.content.ContentDbLoader;

import org.apache.log4j.Logger;

public final class ContentDbLoaderFactory {
    static Logger log = Logger.getLogger(ContentDbLoaderFactory.class.getName());
    private static ContentDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            // The name string must match a loader registered with the persistence manager, and the
            // result must be a ContentDbLoader or the cast fails.
            loader = (ContentDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("ContentDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static ContentDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
