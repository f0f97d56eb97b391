/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.plugin;

public class PlugInException extends Exception {

    public PlugInException(String message) {
        super(message);
    }
}
