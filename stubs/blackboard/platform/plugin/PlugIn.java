/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

public class PlugIn {

    private final String vendorId;
    private final String handle;

    public PlugIn(String vendorId, String handle) {
        this.vendorId = vendorId;
        this.handle = handle;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getHandle() {
        return handle;
    }
}
