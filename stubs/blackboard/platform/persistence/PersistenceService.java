/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.persistence;

import blackboard.persist.BbPersistenceManager;

public class PersistenceService {

    private final BbPersistenceManager dbPersistenceManager = new BbPersistenceManager();

    public BbPersistenceManager getDbPersistenceManager() {
        return dbPersistenceManager;
    }
}
