/*
 * Returns custom data as one string, taken either from the text of files or from attribute values
 * in an XML document. The text route splits the path into directory, file name and extension and
 * passes them to FileUtils.readMultipleFiles. The XML route opens an XmlDoc and reads each
 * requested attribute through it.
 */
package au.edu.torbetor.b2.data.custom;

import au.edu.torbetor.b2.utilities.DateTimeUtils;
import au.edu.torbetor.b2.utilities.FileUtils;

import org.apache.log4j.Logger;

public class CustomStorageUtils {

    static Logger log = Logger.getLogger(CustomStorageUtils.class.getName());



    public static String getCustomDataFromPlainText(String filenameAndPath) {

        return getCustomDataFromTextFile(filenameAndPath);

    }
    
    private static String getCustomDataFromTextFile(String filenameAndPath) {

        String fileText = "";
        
        String filename = FileUtils.getPathComponent(filenameAndPath, "filename");
        String fileExtension = FileUtils.getPathComponent(filenameAndPath, "ext");
        String dir = FileUtils.getPathComponent(filenameAndPath, "dir");
        // readMultipleFiles is always given a directory beginning with "/".
        if (!dir.startsWith("/")) dir = "/" + dir;

        fileText = FileUtils.readMultipleFiles(dir, filename, fileExtension);
        
        return fileText;
        
    }
    
    
    public static String getCustomDataFromXML(String xmlFileNameAndPath, String rootElementName, String[] attributeNames) {

        return getCustomDataFromXMLFile(xmlFileNameAndPath, rootElementName, attributeNames);

    }
    
        
    private static String getCustomDataFromXMLFile(String xmlFileNameAndPath, String rootElementName, String[] attributeNames) {

        StringBuffer sb = new StringBuffer();
        String attribute = "";
        
        if (rootElementName.length() == 0 && attributeNames.length > 0) rootElementName = attributeNames[0];
        
        try {

            // This constructor starts an empty in-memory document with this root. The file is
            // parsed on the first getAttributeValue call if it exists, and the file's own root
            // then replaces rootElementName.
            XmlDoc xmlDoc = new XmlDoc(xmlFileNameAndPath, rootElementName);

            for (int i = 0; i < attributeNames.length; i++) {
                
                // Each name is read as the "value" attribute of the last element at that path
                // below the root. Values are joined with no separator, and a missing one adds
                // nothing.
                attribute = xmlDoc.getAttributeValue(attributeNames[i].trim());

                sb.append(attribute);
                
            }

        }
        catch (Exception e) {
            
            // Any failure is logged, and the values gathered before it are still returned.
            log.error(DateTimeUtils.getCurrentDateTimeStamp()
                    + " getCustomDataFromXMLFile() "
                    + e.toString());

        }

        return sb.toString();
        
    }
    
    
    
}
