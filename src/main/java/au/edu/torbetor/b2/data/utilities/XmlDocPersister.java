package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlDocPersister {
    static Logger log = Logger.getLogger(XmlDocPersister.class.getName());

    /**
     * Writes the document as indented XML, replacing any existing file of that name. Returns
     * false and logs on any error.
     */
    public static boolean writeXmlFile(Document xmlDoc, String fileName) {
        return writeFile(xmlDoc, fileName);
    }

    private static boolean writeFile(Document xmlDoc, String fileName) {
        boolean written = true;
        OutputFormat outFmt;
        XMLWriter xmlWriter;

        outFmt = OutputFormat.createPrettyPrint();

        try (FileOutputStream out = new FileOutputStream(fileName)) {
            // The bytes are in the encoding the XML declaration names.
            xmlWriter = new XMLWriter(out, outFmt);
            xmlWriter.write(xmlDoc);
            xmlWriter.close();
        }
        catch (Exception e) {
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " writeFile() " + e.toString());
            written = false;
        }
        return written;
    }
}
