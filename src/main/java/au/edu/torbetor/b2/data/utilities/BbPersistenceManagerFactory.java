/*
 * Lazily gets the database persistence manager from the platform persistence service and caches it
 * statically. The loader factories in this package call its getInstance and look up their loaders
 * by name on the returned manager.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.BbPersistenceManager;
import blackboard.platform.BbServiceManager;
import blackboard.platform.RuntimeBbServiceException;

import org.apache.log4j.Logger;

public final class BbPersistenceManagerFactory {
    static Logger log = Logger.getLogger(BbPersistenceManagerFactory.class.getName());
    private static BbPersistenceManager bbPm = null;

    private static synchronized void setInstance() {
        try {
            bbPm = BbServiceManager.getPersistenceService().getDbPersistenceManager();
        }
        catch (RuntimeBbServiceException rbse) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + rbse.toString());
        }
    }

    /**
     * Returns null if the service lookup failed. Each loader factory calls getLoader directly on
     * this result.
     */
    public static BbPersistenceManager getInstance() {
        if (bbPm == null) {
            setInstance();
        }

        return bbPm;
    }
}
