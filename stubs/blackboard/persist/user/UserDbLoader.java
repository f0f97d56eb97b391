/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.user;

import blackboard.data.user.User;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class UserDbLoader {

    private final List<Object> records;

    public UserDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This searches the in-memory records rather than Blackboard's user table.
     */
    public User loadByUserName(String userName) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof User && ((User) record).getUserName().equals(userName)) {
                return (User) record;
            }
        }
        throw new KeyNotFoundException("No user named " + userName);
    }
}
