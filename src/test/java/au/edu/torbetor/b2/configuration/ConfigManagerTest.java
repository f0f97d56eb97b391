/*
 * Checks ConfigManager against real files in a JUnit temporary folder. Values are read back
 * trimmed, and an absent key gives an empty string. save replaces the whole file with just the
 * given map. A missing file gives a null bundle and empty values, and saving into a folder that
 * doesn't exist returns false.
 */
package au.edu.torbetor.b2.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.PropertyResourceBundle;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigManagerTest {

    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsAreReadAndSaved() throws Exception {
        File file = folder.newFile("settings.properties");
        FileWriter writer = new FileWriter(file);
        // Two trailing spaces follow the value, and the assertion below expects them gone.
        writer.write("title = Course tools  \n");
        writer.close();
        ConfigManager settings = new ConfigManager(file.getPath());
        assertEquals("Course tools", ConfigManager.getProperty(settings.getProperties(), "title"));
        assertEquals("", ConfigManager.getProperty(settings.getProperties(), "colour"));
        TreeMap<String, String> values = new TreeMap<String, String>();
        values.put("colour", "green");
        assertTrue(settings.save(values));
        // A new ConfigManager is needed to see what save wrote; the first instance's bundle is not
        // re-read.
        PropertyResourceBundle saved = new ConfigManager(file.getPath()).getProperties();
        assertEquals("green", ConfigManager.getProperty(saved, "colour"));
        // title was in the file before but not in the saved map, so save rewrote the file instead
        // of merging keys.
        assertEquals("", ConfigManager.getProperty(saved, "title"));
    }

    @Test
    public void missingFileGivesNoBundleAndEmptyValues() {
        ConfigManager settings = new ConfigManager(new File(folder.getRoot(), "missing.properties").getPath());
        assertNull(settings.getProperties());
        assertEquals("", ConfigManager.getProperty(settings.getProperties(), "title"));
        // The no/such folder doesn't exist, so save fails even with an empty map.
        assertFalse(new ConfigManager(folder.getRoot() + "/no/such/dir.properties").save(new TreeMap<String, String>()));
    }
}
