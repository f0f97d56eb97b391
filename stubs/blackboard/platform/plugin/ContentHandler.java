/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

public class ContentHandler {

    private String handle;
    private String name;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
