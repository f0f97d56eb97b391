/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data.user;

import blackboard.data.BbObject;
import blackboard.data.role.PortalRole;

import java.util.ArrayList;
import java.util.List;

public class User extends BbObject {

    /**
     * This stub has only four system roles. Blackboard defines more, such as SYSTEM_SUPPORT and
     * USER.
     */
    public enum SystemRole {
        SYSTEM_ADMIN, COURSE_CREATOR, NONE, GUEST;

        /**
         * The constant of that name, or null when there is none.
         */
        public static SystemRole fromExternalString(String name) {
            for (SystemRole role : values()) {
                if (role.name().equals(name)) {
                    return role;
                }
            }
            return null;
        }
    }

    private String userName;
    private SystemRole systemRole = SystemRole.NONE;
    private List<PortalRole> portalRoles = new ArrayList<PortalRole>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SystemRole getSystemRole() {
        return systemRole;
    }

    public void setSystemRole(SystemRole systemRole) {
        this.systemRole = systemRole;
    }

    public List<PortalRole> getPortalRoles() {
        return portalRoles;
    }

    public void setPortalRoles(List<PortalRole> portalRoles) {
        this.portalRoles = portalRoles;
    }
}
