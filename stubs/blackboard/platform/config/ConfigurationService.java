/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.platform.config;

import java.io.File;

public class ConfigurationService {

    /** The system property that names the shared content folder. */
    public static final String SHARED_DIR_PROPERTY = "blackboard.shared.dir";

    public File getSharedContentDir() {
        String dir = System.getProperty(SHARED_DIR_PROPERTY);
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "bb-shared");
    }
}
