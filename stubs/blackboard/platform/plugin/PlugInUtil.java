/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

import blackboard.platform.BbServiceManager;

import java.io.File;

public class PlugInUtil {

    public static File getConfigDirectory(String vendorId, String handle) throws PlugInException {
        PlugInManager manager = BbServiceManager.getPluginManager();
        PlugIn plugIn = manager.getPlugIn(vendorId, handle);
        if (plugIn == null) {
            throw new PlugInException("No plug-in " + vendorId + "-" + handle);
        }
        return new File(manager.getPlugInDir(plugIn), "config");
    }
}
