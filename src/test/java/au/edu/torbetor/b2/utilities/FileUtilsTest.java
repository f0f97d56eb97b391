/*
 * Checks FileUtils against three small files that setUp writes into a new temporary folder before
 * each test. It covers existence checks, reading one file, and reading and joining several files
 * chosen by a name pattern and an extension. It also covers splitting a path into folder, name and
 * extension, and building course and content folder paths under CustomStorage's course directory.
 * Missing files, folders and courses give the fallbacks shown in the last test.
 */
package au.edu.torbetor.b2.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.Records;
import au.edu.torbetor.b2.data.custom.CustomStorage;

import blackboard.data.course.Course;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Root of this test's temporary folder, set in setUp.
     */
    private String dir;

    @Before
    public void setUp() throws Exception {
        dir = folder.getRoot().getPath();
        write("a1.txt", "A");
        // The upper-case extension still counts as .txt, so extension matching ignores case, as
        // the "AB" results show.
        write("a2.TXT", "B");
        write("b.xml", "C");
    }

    private void write(String name, String text) throws Exception {
        FileWriter writer = new FileWriter(new File(dir, name));
        writer.write(text);
        writer.close();
    }

    /**
     * Sorts the characters so the checks do not depend on the order in which files are read and
     * joined.
     */
    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void filesAreFoundReadAndLocated() {
        Records.manager().clear();
        Course course = Records.course("CRS101", "crs101", true);
        // A course folder is the courses path plus the course code.
        String courseDir = CustomStorage.pathToBlackboardCourses + "/CRS101";
        assertTrue(FileUtils.fileExists(dir + "/a1.txt"));
        assertFalse(FileUtils.fileExists(dir + "/missing.txt"));
        assertEquals("A", FileUtils.read(dir + "/a1.txt").toString());
        assertEquals("C", FileUtils.read(new File(dir, "b.xml")).toString());
        // Prefix "a" and extension ".txt" pick a1.txt and a2.TXT, which gives "AB"; b.xml is left
        // out.
        assertEquals("AB", sorted(FileUtils.readMultipleFiles(dir, "a", ".txt")));
        assertEquals(courseDir, FileUtils.getPathOfCourseAsStrg(course));
        assertEquals(new File(courseDir), FileUtils.getPathOfCourseAsFile(course));
        // A content folder is the course folder + "/content/" + the external string of the Id
        // given; the course's own Id serves here as the content Id.
        String contentDir = courseDir + "/content/" + course.getId().toExternalString();
        assertEquals(contentDir, FileUtils.getPathOfContentAsStrg(course, course.getId()));
        assertEquals(new File(contentDir), FileUtils.getPathOfContentAsFile(course, course.getId()));
    }

    @Test
    public void matchPatternsAndFiltersPickTheFiles() throws Exception {
        // A folder whose name ends in .txt; the results below contain only file text, so the
        // folder is not read.
        folder.newFolder("sub.txt");
        // "*" for both name and extension accepts every file: A, B and C.
        assertEquals("ABC", sorted(FileUtils.readMultipleFiles(dir, "*", "*")));
        // An empty extension accepts any extension.
        assertEquals("AB", sorted(FileUtils.readMultipleFiles(dir, "a*", "")));
        // An empty name pattern accepts any name.
        assertEquals("AB", sorted(FileUtils.readMultipleFiles(dir, "", ".txt")));
        // A full pattern can go in the name argument, which picks only b.xml.
        assertEquals("C", FileUtils.readMultipleFiles(dir, "*.xml", "*"));
        // A missing folder gives an empty string, not an error.
        assertEquals("", FileUtils.readMultipleFiles(dir + "/missing", "*", "*"));
    }

    @Test
    public void pathComponentsAreSplitAtTheLastSlashAndDot() {
        // The split falls at the last '/' and the last '.'; "a/b/c.txt" gives dir "a/b", file name
        // "c" and extension "txt", and the component names ignore case.
        assertEquals("a/b", FileUtils.getPathComponent("a/b/c.txt", "dir"));
        assertEquals("c", FileUtils.getPathComponent("a/b/c.txt", "FileName"));
        assertEquals("txt", FileUtils.getPathComponent("a/b/c.txt", "EXT"));
        // With no slash, the file name is empty and dir returns the whole string.
        assertEquals("", FileUtils.getPathComponent("c.txt", "filename"));
        assertEquals("c.txt", FileUtils.getPathComponent("c.txt", "dir"));
        assertEquals("", FileUtils.getPathComponent("a/b", "ext"));
        // The dot comes before the last slash, so there is no extension.
        assertEquals("", FileUtils.getPathComponent("a.b/c", "ext"));
        // An unrecognised component name gives an empty string.
        assertEquals("", FileUtils.getPathComponent("a/b/c.txt", "name"));
    }

    @Test
    public void missingFileAndCourseGiveTheFallbacks() {
        // A read failure returns this text rather than throwing.
        assertEquals("File could not be read!", FileUtils.read(dir + "/missing.txt").toString());
        // A null course gives an empty string for the string forms and null for the File forms.
        assertEquals("", FileUtils.getPathOfCourseAsStrg(null));
        assertNull(FileUtils.getPathOfCourseAsFile(null));
        assertEquals("", FileUtils.getPathOfContentAsStrg(null, null));
        assertNull(FileUtils.getPathOfContentAsFile(null, null));
    }
}
