/*
 * Lazily obtains the platform plug-in manager from the service manager and caches it statically. A
 * runtime service failure is logged with a timestamp, and the field stays null so later calls
 * retry.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import blackboard.platform.BbServiceManager;
import blackboard.platform.RuntimeBbServiceException;
import blackboard.platform.plugin.PlugInManager;

import org.apache.log4j.Logger;

public class PlugInManagerFactory {
    static Logger log = Logger.getLogger(PlugInManagerFactory.class.getName());
    private static PlugInManager plugInMgr = null;

    private static synchronized void setInstance() {
        try {
            plugInMgr = BbServiceManager.getPluginManager();
        }
        catch (RuntimeBbServiceException rbse) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " setInstance() " + rbse.toString());
        }
    }

    /**
     * Returns null whenever the service lookup has not succeeded yet.
     */
    public static PlugInManager getInstance() {
        if (plugInMgr == null) {
            setInstance();
        }

        return plugInMgr;
    }
}
