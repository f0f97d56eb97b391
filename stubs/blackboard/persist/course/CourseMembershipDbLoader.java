/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.course;

import blackboard.data.course.CourseMembership;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class CourseMembershipDbLoader {

    private final List<Object> records;

    public CourseMembershipDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This scans the in-memory records, whereas Blackboard's loader queries its database.
     */
    public CourseMembership loadByCourseAndUserId(Id courseId, Id userId) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof CourseMembership && ((CourseMembership) record).getCourseId().equals(courseId)
                    && ((CourseMembership) record).getUserId().equals(userId)) {
                return (CourseMembership) record;
            }
        }
        throw new KeyNotFoundException("No membership of user " + userId + " in course " + courseId);
    }
}
