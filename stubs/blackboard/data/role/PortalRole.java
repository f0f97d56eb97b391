/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.role;

public class PortalRole {

    private String roleID;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }
}
