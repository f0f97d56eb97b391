/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform;

import blackboard.platform.config.ConfigurationService;
import blackboard.platform.persistence.PersistenceService;
import blackboard.platform.plugin.PlugInManager;

public class BbServiceManager {

    /**
     * These services are plain objects built here, not the host's running services.
     */
    private static final PersistenceService persistenceService = new PersistenceService();
    private static final ConfigurationService configurationService = new ConfigurationService();
    private static final PlugInManager pluginManager = new PlugInManager();

    public static PersistenceService getPersistenceService() {
        return persistenceService;
    }

    public static ConfigurationService getConfigurationService() {
        return configurationService;
    }

    public static PlugInManager getPluginManager() {
        return pluginManager;
    }
}
