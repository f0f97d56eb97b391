/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.security;

public class DomainManagerFactory {

    private static final DomainManager instance = new DomainManager();

    public static DomainManager getInstance() {
        return instance;
    }
}
