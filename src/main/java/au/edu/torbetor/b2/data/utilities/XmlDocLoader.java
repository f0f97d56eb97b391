/*
 * Wraps XmlDoc construction so callers get a document from a file name, optionally with an
 * encoding.
 */
package au.edu.torbetor.b2.data.utilities;

import au.edu.torbetor.b2.data.custom.XmlDoc;

//  (very basic) xml doc loader functions

public class XmlDocLoader {
    public static XmlDoc getXmlDoc(String xmlFile) {
        return new XmlDoc(xmlFile);
    }

    /**
     * Passes the READ action explicitly together with the given encoding.
     */
    public static XmlDoc getXmlDoc(String xmlFile, String encoding) {
        return new XmlDoc(xmlFile, XmlDoc.Action.READ, encoding);
    }
}
