/*
 * Lazily looks up the course membership loader by name on the shared persistence manager and
 * caches it in a static field. A PersistenceException is logged, and the field is left null so a
 * later call retries.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.course.CourseMembershipDbLoader;

import org.apache.log4j.Logger;

public class CourseMembershipDbLoaderFactory {
    static Logger log = Logger.getLogger(CourseMembershipDbLoaderFactory.class.getName());
    private static CourseMembershipDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            // The returned object is cast to CourseMembershipDbLoader, so the registered name must
            // map to that type.
            loader = (CourseMembershipDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("CourseMembershipDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static CourseMembershipDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
