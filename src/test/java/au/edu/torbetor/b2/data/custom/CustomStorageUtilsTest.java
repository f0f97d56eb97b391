/*
 * Checks that CustomStorage takes its paths from the blackboard.shared.dir system property. Also
 * checks that CustomStorageUtils joins the text of the files a wildcard matches, and the values of
 * named XML nodes.
 */
package au.edu.torbetor.b2.data.custom;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class CustomStorageUtilsTest {

    @Test
    public void storedTextAndXmlValuesAreReadFromTheSharedFolder() throws Exception {
        // The test run has to set this system property, or both sides are null.
        assertEquals(System.getProperty("blackboard.shared.dir"), CustomStorage.pathToBlackboardShared);
        assertEquals(CustomStorage.pathToBlackboardShared + "/vi/bb_bb60/courses/1", CustomStorage.pathToBlackboardCourses);
        File dir = new File(CustomStorage.pathToBlackboardShared, "custom");
        dir.mkdirs();
        for (String name : new String[] {"notes-1.txt", "notes-2.txt", "other.txt", "notes-3.xml"}) {
            FileWriter writer = new FileWriter(new File(dir, name));
            // Each file holds its base name and a semicolon, for example "notes-1;", which is 8
            // characters.
            writer.write(name.substring(0, name.indexOf('.')) + ";");
            writer.close();
        }
        String text = CustomStorageUtils.getCustomDataFromPlainText(dir + "/notes-*.txt");
        // Two files match: notes-1.txt and notes-2.txt, at 8 characters each, which gives 16.
        // other.txt fails the name and notes-3.xml fails the extension.
        assertEquals(16, text.length());
        assertEquals(-1, text.indexOf("other"));
        String xmlPath = new File(dir, "data.xml").getPath();
        XmlDoc xml = new XmlDoc(xmlPath, "data");
        xml.addNode("root", "colour", "blue");
        xml.addNode("root", "size", "medium");
        XmlUtils.writeXmlFile(xml.getDocument(), xmlPath);
        // The padded name " size " still finds size, and "missing" adds nothing; the values are
        // joined with no separator.
        assertEquals("bluemedium", CustomStorageUtils.getCustomDataFromXML(xmlPath, "", new String[] {"colour", " size ", "missing"}));
    }
}
