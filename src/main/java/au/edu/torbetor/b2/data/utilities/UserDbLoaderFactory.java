/*
 * Lazily looks up the user loader by name on the shared persistence manager and caches it
 * statically. A failed lookup is logged, and the field is left null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.user.UserDbLoader;

import org.apache.log4j.Logger;

public final class UserDbLoaderFactory {
    static Logger log = Logger.getLogger(UserDbLoaderFactory.class.getName());
    private static UserDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            loader = (UserDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("UserDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    /**
     * Callers receive null when the lookup failed and should expect a retry on their next call.
     */
    public static UserDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
