/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform;

public class RuntimeBbServiceException extends RuntimeException {

    public RuntimeBbServiceException(String message) {
        super(message);
    }
}
