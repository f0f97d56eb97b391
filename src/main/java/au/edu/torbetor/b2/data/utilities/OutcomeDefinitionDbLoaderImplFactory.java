/*
 * Lazily looks up the outcome definition loader by name on the shared persistence manager and
 * caches it as the concrete implementation type. Lookup failures are logged, and the field stays
 * null.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.persist.PersistenceException;
import blackboard.persist.gradebook.impl.impl.OutcomeDefinitionDbLoaderImpl;

import org.apache.log4j.Logger;

public class OutcomeDefinitionDbLoaderImplFactory {
    static Logger log = Logger.getLogger(OutcomeDefinitionDbLoaderImplFactory.class.getName());
    private static OutcomeDefinitionDbLoaderImpl loader = null;

    private static synchronized void setInstance() {
        try {
            // The name has no Impl suffix, but the result is cast to
            // OutcomeDefinitionDbLoaderImpl. The registered loader must therefore be that
            // implementation, or a ClassCastException is thrown.
            loader = (OutcomeDefinitionDbLoaderImpl) BbPersistenceManagerFactory.getInstance().getLoader("OutcomeDefinitionDbLoader");
        }
        catch (PersistenceException pe) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + pe.toString());
        }
    }

    public static OutcomeDefinitionDbLoaderImpl getInstance() {
        if (loader == null) {
            setInstance();
        }

        return loader;
    }
}
