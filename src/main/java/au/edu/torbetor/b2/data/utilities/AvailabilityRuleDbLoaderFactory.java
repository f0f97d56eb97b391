/*
 * Lazily obtains the availability rule loader through BbPersistenceManagerFactory by its
 * registered name and keeps it in a static field. getInstance does the lookup only while that
 * field is still null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.content.avlrule.AvailabilityRuleDbLoader;

import org.apache.log4j.Logger;

public class AvailabilityRuleDbLoaderFactory {
    static Logger log = Logger.getLogger(AvailabilityRuleDbLoaderFactory.class.getName());
    private static AvailabilityRuleDbLoader loader = null;

    private static synchronized void setInstance() {
        try {
            loader = (AvailabilityRuleDbLoader) BbPersistenceManagerFactory.getInstance().getLoader("AvailabilityRuleDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static AvailabilityRuleDbLoader getInstance() {
        // A failed lookup leaves the field null, so this check makes every later call retry the
        // lookup rather than cache the failure.
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
