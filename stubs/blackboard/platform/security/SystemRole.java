/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.security;

public class SystemRole {

    private final String identifier;

    public SystemRole(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
