/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.filesystem;

public class FileSystemException extends Exception {

    public FileSystemException(String message) {
        super(message);
    }
}
