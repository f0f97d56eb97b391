/*
 * Lazily looks up the course table-of-contents loader by name on the shared persistence manager
 * and caches it in a static field. Errors are logged, and the field stays null until a call
 * succeeds.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.navigation.CourseTocDbLoader;

import org.apache.log4j.Logger;

public class CourseTocDbLoaderFactory {
    static Logger log = Logger.getLogger(CourseTocDbLoaderFactory.class.getName());
    private static CourseTocDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            loader = (CourseTocDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("CourseTocDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static CourseTocDbLoader getInstance() {
        // The lookup runs only while the cached field is null.
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
