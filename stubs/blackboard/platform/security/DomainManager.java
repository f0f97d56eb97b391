/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.security;

import blackboard.persist.PersistenceException;
import blackboard.persist.user.UserDbLoader;
import blackboard.platform.BbServiceManager;

import java.util.ArrayList;
import java.util.List;

public class DomainManager {

    /**
     * The system roles of the user of that name.
     */
    public List<SystemRole> getDefaultDomainRolesForUser(String userName) throws PersistenceException {
        UserDbLoader loader = (UserDbLoader) BbServiceManager.getPersistenceService().getDbPersistenceManager().getLoader("UserDbLoader");
        List<SystemRole> roles = new ArrayList<SystemRole>();
        roles.add(new SystemRole(loader.loadByUserName(userName).getSystemRole().name()));
        return roles;
    }
}
