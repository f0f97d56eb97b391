/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.content.avlrule;

import blackboard.base.BbList;
import blackboard.data.content.Content;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.util.List;

public class AvailabilityRuleDbLoader {

    private final List<Object> records;

    public AvailabilityRuleDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This copies the rules kept on the in-memory Content record rather than loading them from
     * Blackboard's database.
     */
    public BbList loadByContentId(Id contentId) throws PersistenceException {
        BbList rules = new BbList();
        for (Object record : records) {
            if (record instanceof Content && ((Content) record).getId().equals(contentId)) {
                rules.addAll(((Content) record).getAvailabilityRules());
            }
        }
        return rules;
    }
}
