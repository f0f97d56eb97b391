/*
 * Lazily looks up the content file loader by name on the shared persistence manager and caches it
 * statically. getInstance repeats the lookup on every call while earlier attempts have left the
 * field null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.content.ContentFileDbLoader;

import org.apache.log4j.Logger;

public class ContentFileDbLoaderFactory {
    static Logger log = Logger.getLogger(ContentFileDbLoaderFactory.class.getName());
    private static ContentFileDbLoader loader = null;

    /**
     * Synchronized so concurrent first callers serialise on the lookup. Errors are logged with a
     * timestamp.
     */
    private static synchronized void setInstance() {
        try {
            loader = (ContentFileDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("ContentFileDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static ContentFileDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
