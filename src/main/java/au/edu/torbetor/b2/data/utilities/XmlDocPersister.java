package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import java.io.FileWriter;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlDocPersister {
    static Logger log = Logger.getLogger(XmlDocPersister.class.getName());

    /**
     * Writes the document as indented XML, replacing any existing file of that name.
     */
    public static void writeXmlFile(Document xmlDoc, String fileName) {
        writeFile(xmlDoc, fileName);
    }

    private static void writeFile(Document xmlDoc, String fileName) {
        OutputFormat outFmt;
        XMLWriter xmlWriter;

        outFmt = OutputFormat.createPrettyPrint();

        try {
            // FileWriter uses the platform default charset, whatever encoding the XML declaration
            // names.
            xmlWriter = new XMLWriter(new FileWriter(fileName), outFmt);
            xmlWriter.write(xmlDoc);
            xmlWriter.close();
        }
        catch (Exception e) {
            // Any failure is logged and dropped, so callers cannot tell whether the file was
            // written.
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " writeFile() " + e.toString());
        }
    }
}
