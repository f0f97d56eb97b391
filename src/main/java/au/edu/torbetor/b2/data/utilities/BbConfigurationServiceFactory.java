/*
 * Lazily asks the platform service manager for its configuration service and caches it statically.
 * A runtime service failure is logged, and getInstance returns null until a later call succeeds.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.platform.BbServiceManager;
import blackboard.platform.RuntimeBbServiceException;
import blackboard.platform.config.ConfigurationService;

import org.apache.log4j.Logger;

public final class BbConfigurationServiceFactory {
    static Logger log = Logger.getLogger(BbConfigurationServiceFactory.class.getName());
    private static ConfigurationService bbCs = null;

    /**
     * The lookup can only fail with the unchecked RuntimeBbServiceException, which this catch
     * turns into a log entry instead of propagating.
     */
    private static synchronized void setInstance() {
        try {
            bbCs = BbServiceManager.getConfigurationService();
        }
        catch (RuntimeBbServiceException rbse) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + rbse.toString());
        }
    }

    public static ConfigurationService getInstance() {
        if (bbCs == null) {
            setInstance();
        }

        return bbCs;
    }
}
