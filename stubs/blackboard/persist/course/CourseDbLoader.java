/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.persist.course;

import blackboard.base.BbList;
import blackboard.data.course.Course;
import blackboard.data.course.CourseMembership;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.util.List;

public class CourseDbLoader {

    private final List<Object> records;

    public CourseDbLoader(List<Object> records) {
        this.records = records;
    }

    /**
     * This searches the in-memory records shared with BbPersistenceManager, not Blackboard's
     * database.
     */
    public Course loadById(Id id) throws KeyNotFoundException, PersistenceException {
        for (Object record : records) {
            if (record instanceof Course && ((Course) record).getId().equals(id)) {
                return (Course) record;
            }
        }
        throw new KeyNotFoundException("No course with id " + id);
    }

    /**
     * The courses in which the user has a membership with that role.
     */
    public BbList loadByUserIdAndCourseMembershipRole(Id userId, CourseMembership.Role role) throws KeyNotFoundException, PersistenceException {
        BbList courses = new BbList();
        for (Object record : records) {
            if (record instanceof CourseMembership && ((CourseMembership) record).getUserId().equals(userId)
                    && ((CourseMembership) record).getRole().equals(role)) {
                courses.add(loadById(((CourseMembership) record).getCourseId()));
            }
        }
        return courses;
    }
}
