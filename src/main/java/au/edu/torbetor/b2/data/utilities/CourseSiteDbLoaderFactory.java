/*
 * Lazily looks up the course site loader under the name CourseSiteLoader on the shared persistence
 * manager and caches it statically. On a PersistenceException it logs the error and keeps the
 * field null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.admin.persist.course.CourseSiteLoader;
import blackboard.persist.PersistenceException;

import org.apache.log4j.Logger;

public final class CourseSiteDbLoaderFactory {
    static Logger log = Logger.getLogger(CourseSiteDbLoaderFactory.class.getName());
    private static CourseSiteLoader loader = null;

    private static synchronized void setInstance() {
        try {
            loader = (CourseSiteLoader) BbPersistenceManagerFactory.getInstance().getLoader("CourseSiteLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    /**
     * A null result means the lookup failed. The next call attempts it again.
     */
    public static CourseSiteLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
