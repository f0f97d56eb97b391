/*
 * Lazily looks up the portal role loader by name on the shared persistence manager and caches it
 * in a static field. Errors are logged, and the null field makes the next call retry.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.role.PortalRoleDbLoader;

import org.apache.log4j.Logger;

public class PortalRoleDbLoaderFactory {
    static Logger log = Logger.getLogger(PortalRoleDbLoaderFactory.class.getName());
    private static PortalRoleDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            // The registered name must map to a PortalRoleDbLoader for this cast to hold.
            loader = (PortalRoleDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("PortalRoleDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static PortalRoleDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
