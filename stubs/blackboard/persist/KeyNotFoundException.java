/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist;

public class KeyNotFoundException extends PersistenceException {

    public KeyNotFoundException(String message) {
        super(message);
    }
}
