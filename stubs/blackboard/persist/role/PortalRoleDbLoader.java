/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.role;

import blackboard.base.BbList;
import blackboard.data.user.User;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.util.List;

public class PortalRoleDbLoader {

    private final List<Object> records;

    public PortalRoleDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This takes the roles kept on the in-memory User rather than loading them from Blackboard's
     * database.
     */
    public BbList loadAllByUserId(Id userId) throws PersistenceException {
        BbList roles = new BbList();
        for (Object record : records) {
            if (record instanceof User && ((User) record).getId().equals(userId)) {
                roles.addAll(((User) record).getPortalRoles());
            }
        }
        return roles;
    }
}
