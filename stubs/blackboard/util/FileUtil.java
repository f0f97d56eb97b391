/* Stand-in for the Blackboard Learn API (stubs/): the host provides the real class. */
package blackboard.util;

import java.io.File;

public class FileUtil {

    /**
     * The on-disk name of the file in dir whose URL-decoded name is the given one, or null.
     */
    public static String findEncodedFileName(File dir, String name) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (UrlUtil.decodeUrl(file.getName()).equals(name)) {
                    return file.getName();
                }
            }
        }
        return null;
    }
}
