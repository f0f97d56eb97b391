/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.filesystem;

import blackboard.data.course.Course;
import blackboard.persist.Id;
import blackboard.platform.BbServiceManager;

import java.io.File;

public class FileSystemServiceImpl {

    public File getCourseDirectory(Course course) throws FileSystemException {
        if (course == null) {
            throw new FileSystemException("No course given");
        }
        // The root comes from this stub's ConfigurationService, which uses a system property or a
        // temp-folder default rather than the host's settings.
        File shared = BbServiceManager.getConfigurationService().getSharedContentDir();
        return new File(shared, "vi/bb_bb60/courses/1/" + course.getCourseId());
    }

    public File getContentDirectory(Course course, Id contentId) throws FileSystemException {
        return new File(getCourseDirectory(course), "content/" + contentId.toExternalString());
    }
}
