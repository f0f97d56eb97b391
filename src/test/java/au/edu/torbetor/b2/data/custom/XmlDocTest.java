/*
 * Builds XmlDoc documents in a temporary folder, writes them with XmlUtils or XmlDocPersister and
 * reads them back through XmlDocLoader. It then checks values found by path, attributes, comments,
 * escaping and the encoding of the file. In the paths passed to XmlDoc methods, "root" stands for
 * the document's root element whatever its real name, as the path test shows.
 */
package au.edu.torbetor.b2.data.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.edu.torbetor.b2.data.utilities.XmlDocLoader;
import au.edu.torbetor.b2.data.utilities.XmlDocPersister;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlDocTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the files never
     * collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    @Test
    public void documentIsBuiltUpdatedWrittenAndLoaded() {
        String path = path("settings.xml");
        XmlDoc xml = new XmlDoc(path, "settings");
        xml.addComment("written by a test");
        xml.addNode("root", "colour", "blue");
        xml.addNode("root", "size", "value", "large");
        xml.addNode("display");
        xml.addAttribute("display", "mode", "compact");
        // The comment goes under /settings/display and contains a non-ASCII letter, so the check
        // at the end shows that it survived a write, a copy and a UTF-8 read.
        xml.addComment("caf\u00e9 display options", "/settings/display");
        // Changes the value attribute of size from large to medium; the check after reloading
        // reads medium.
        xml.update("size", "value", "medium");
        // findNode takes a full XPath that uses the real root name, settings, not the "root"
        // alias.
        assertEquals("compact", xml.findNode("/settings/display").attributeValue("mode"));
        assertTrue(XmlUtils.writeXmlFile(xml.getDocument(), path));
        XmlDoc loaded = XmlDocLoader.getXmlDoc(path);
        assertEquals("blue", loaded.getAttributeValue("colour"));
        // "root/size" and "/root/display" both resolve against the settings element.
        assertEquals("medium", loaded.getAttributeValue("root/size"));
        assertEquals("compact", loaded.getAttributeValue("/root/display", "mode"));
        String copy = path("copy.xml");
        XmlDocPersister.writeXmlFile(loaded.getDocument(), copy);
        XmlDoc reloaded = XmlDocLoader.getXmlDoc(copy, "UTF-8");
        assertEquals("settings", reloaded.getDocument().getRootElement().getName());
        assertTrue(reloaded.getDocument().asXML().contains("<!--caf\u00e9 display options-->"));
    }

    @Test
    public void pathsAreTakenFromTheDocumentRoot() {
        // With an empty root name the root element is called attributes. Thus "root/a", "/root/a"
        // and "a" all become "/attributes/a", and "root" alone becomes "/attributes".
        XmlDoc xml = new XmlDoc(path("paths.xml"), "");
        assertEquals("/attributes/a", xml.getFullXPath("root/a"));
        assertEquals("/attributes/a", xml.getFullXPath("/root/a"));
        assertEquals("/attributes/a", xml.getFullXPath("a"));
        assertEquals("/attributes", xml.getFullXPath("root"));
    }

    @Test
    public void lastMatchWinsEscapedValuesReadBackAndUnknownParentsAddNothing() {
        String path = path("values.xml");
        XmlDoc xml = new XmlDoc(path, "values");
        xml.addNode("root", "item", "first");
        // A second item with the same name; the later one is the one read back, and its &, < and
        // quotes survive escaping in the file.
        xml.addNode("root", "item", "a & <b> \"c\"");
        // The parent missing does not exist, so no orphan node is added, which the null lookup
        // below confirms.
        xml.addNode("missing", "orphan", "lost");
        XmlUtils.writeXmlFile(xml.getDocument(), path);
        XmlDoc loaded = XmlDocLoader.getXmlDoc(path);
        assertEquals("a & <b> \"c\"", loaded.getAttributeValue("item"));
        assertNull(loaded.findLastNode(loaded.getFullXPath("//orphan")));
        // An attribute that the node does not have gives an empty string, not null.
        assertEquals("", loaded.getAttributeValue("item", "other"));
    }

    @Test
    public void encodingFormReadsTheFileInThatEncoding() throws Exception {
        String path = path("latin.xml");
        FileOutputStream out = new FileOutputStream(path);
        // The bytes are ISO-8859-1 and the declaration names no encoding, so an XML parser would
        // assume UTF-8; the explicit encoding argument is what makes the é read correctly.
        out.write("<?xml version=\"1.0\"?><names><name value=\"caf\u00e9\"/></names>".getBytes("ISO-8859-1"));
        out.close();
        assertEquals("caf\u00e9", XmlDocLoader.getXmlDoc(path, "ISO-8859-1").getAttributeValue("name"));
    }
}
