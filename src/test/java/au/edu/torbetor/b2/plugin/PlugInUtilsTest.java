/*
 * Checks that PlugInUtils finds a plug-in folder named vendor-handle under plugins in the shared
 * directory, and builds a config file path inside it. An unknown handle gives null or empty
 * strings.
 */
package au.edu.torbetor.b2.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.edu.torbetor.b2.data.custom.CustomStorage;

import java.io.File;

import org.junit.Test;

public class PlugInUtilsTest {

    @Test
    public void plugInFoldersAreFound() {
        // The folder has to exist to be found; its name joins the vendor and the handle with a
        // hyphen.
        File dir = new File(CustomStorage.pathToBlackboardShared, "plugins/torbetor-tools");
        dir.mkdirs();
        assertEquals(dir, PlugInUtils.getPlugInDirPath("torbetor", "tools"));
        assertEquals(dir.toString(), PlugInUtils.getPlugInDirPathAsStrg("torbetor", "tools"));
        // The config folder is never created here, yet the path is still built as folder +
        // "/config/" + file name.
        assertEquals(dir + "/config/settings.properties", PlugInUtils.getConfigPathAsStrg("torbetor", "tools", "settings.properties"));
    }

    @Test
    public void unknownPlugInGivesNullAndEmptyStrings() {
        assertNull(PlugInUtils.getPlugInDirPath("torbetor", "missing"));
        // For an unknown plug-in the string forms give empty strings rather than null.
        assertEquals("", PlugInUtils.getPlugInDirPathAsStrg("torbetor", "missing"));
        assertEquals("", PlugInUtils.getConfigPathAsStrg("torbetor", "missing", "settings.properties"));
    }
}
