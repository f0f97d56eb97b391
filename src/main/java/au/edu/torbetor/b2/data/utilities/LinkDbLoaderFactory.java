/*
 * Lazily looks up the link loader by name on the shared persistence manager and caches it
 * statically. A failed lookup is logged, and getInstance returns null until a retry succeeds.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.content.LinkDbLoader;

import org.apache.log4j.Logger;

public class LinkDbLoaderFactory {
    static Logger log = Logger.getLogger(LinkDbLoaderFactory.class.getName());
    private static LinkDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            // The cast requires the loader registered as LinkDbLoader to be of that type.
            loader = (LinkDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("LinkDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static LinkDbLoader getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
