package au.edu.torbetor.b2.data.custom;

import au.edu.torbetor.b2.utilities.DateTimeUtils;

import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlUtils {

    static Logger log = Logger.getLogger(XmlUtils.class.getName());

    
    /**
     * Get an instance of a DOM4J {@link org.dom4j.DocumentFactory}.
     *
     * @return an instance of {@link org.dom4j.DocumentFactory org.dom4j.DocumentFactory}
     */
    public static DocumentFactory getDocumentFactoryInstance() {

        return DocumentFactory.getInstance();

    }
    
    
    public static boolean writeXmlFile(Document doc, String xmlFile) {
        
        return writeFile(doc, xmlFile);
        
    }
    
    
    /**
     * Returns false and logs on any error. The file is written in the encoding its declaration
     * names, and closed whether or not the write succeeds.
     */
    private static boolean writeFile(Document doc, String xmlFile) {
        
        boolean fileWriteSuccess = true;

        OutputFormat outformat = OutputFormat.createPrettyPrint();

        try (FileOutputStream out = new FileOutputStream(xmlFile)) {
              
            XMLWriter output = new XMLWriter(out, outformat);
            output.write(doc);
            output.close();
    
        }
        catch(Exception e) {
            
            log.error(DateTimeUtils.getCurrentDateTimeStamp() + " writeFile() " + e.toString());

            fileWriteSuccess = false;

        }

        return fileWriteSuccess;
        
    }
    
}
