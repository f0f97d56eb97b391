/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

import blackboard.platform.BbServiceManager;

import java.io.File;

/**
 * A plug-in is installed when its folder, shared/plugins/vendorId-handle, exists.
 */
public class PlugInManager {

    public PlugIn getPlugIn(String vendorId, String handle) {
        PlugIn plugIn = new PlugIn(vendorId, handle);
        return getPlugInDir(plugIn).isDirectory() ? plugIn : null;
    }

    public File getPlugInDir(PlugIn plugIn) {
        File shared = BbServiceManager.getConfigurationService().getSharedContentDir();
        return new File(shared, "plugins/" + plugIn.getVendorId() + "-" + plugIn.getHandle());
    }
}
