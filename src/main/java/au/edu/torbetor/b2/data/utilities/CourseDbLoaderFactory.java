/*
 * Lazily looks up the course loader by name on the shared persistence manager and caches it
 * statically. Failures are logged, and the field stays null for the next attempt.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.course.CourseDbLoader;

import org.apache.log4j.Logger;

public final class CourseDbLoaderFactory {
    static Logger log = Logger.getLogger(CourseDbLoaderFactory.class.getName());
    private static CourseDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            loader = (CourseDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("CourseDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    /**
     * Returns the cached loader, or null when the lookup has not yet succeeded.
     */
    public static CourseDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
