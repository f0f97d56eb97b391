/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.data;

import blackboard.persist.Id;

public class BbObject {

    private Id id;

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
    }
}
