/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist;

public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }
}
