/*
 * Wraps a dom4j document bound to one file path, either built new in memory around a single root
 * element (WRITE) or parsed from that file (READ or UPDATE). Callers address elements by paths
 * relative to the root: with root "attributes", both "a/b" and "root/a/b" resolve to
 * "/attributes/a/b". Additions and updates change only the in-memory tree, which getDocument()
 * exposes. If the file exists and has not yet been parsed successfully, an attribute read parses
 * it first and replaces whatever was built in memory.
 */
package au.edu.torbetor.b2.data.custom;

import au.edu.torbetor.b2.utilities.DateTimeUtils;
import au.edu.torbetor.b2.utilities.FileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Comment;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;

public class XmlDoc {

    static Logger log = Logger.getLogger(XmlDoc.class.getName());


    private Document doc = null;
    private org.dom4j.Element root = null;
    /**
     * Holds either an empty string or "/" plus the root element's name. It is set when a root is
     * added or a file is parsed, and is prefixed to every relative path.
     */
    private String xPathRoot = "";
    private String pathToXml = "";
    private File xmlFile = null;
    /**
     * True only after a successful parse; getAttrValue checks it to load the file on the first
     * read.
     */
    private boolean xmlDocRead = false;
    private boolean xmlDocExists = false;
    private String encoding = null;


    /**
     * Retrieve an existing XML doc from the server storage for processing,
     * or create a new XML document.
     * 
     * @param pathToXmlDoc the string that represents the full path to the
     *                    XML document.
     * @param action specify whether the document is being READ or WRITTEN
     */
    public XmlDoc(String pathToXmlDoc, Action action) {
   
        // WRITE gives a new document with the generic root "attributes"; READ and UPDATE parse the
        // file.
        initXmlDoc(pathToXmlDoc, "", action);

    }

    
    /**
     * Read an existing XML document. No root node is added; the root is
     * taken from the document itself.
     */
    public XmlDoc(String pathToXmlDoc) {

        initXmlDoc(pathToXmlDoc, "", Action.READ);

    }


    /**
     * As XmlDoc(pathToXmlDoc, action), reading the file in the given encoding.
     */
    public XmlDoc(String pathToXmlDoc, Action action, String encoding) {

        // Set before initXmlDoc because readXmlDoc passes it to the parser.
        this.encoding = encoding;
        initXmlDoc(pathToXmlDoc, "", action);

    }


    /**
     * Always WRITE, so this starts an empty document with this root and leaves the file alone,
     * though a later getAttributeValue parses the file if it exists.
     */
    public XmlDoc(String pathToXmlDoc, String rootNode) {

        initXmlDoc(pathToXmlDoc, rootNode, Action.WRITE);

    }


    private void initXmlDoc(String pathToXmlDoc, String rootNode, Action action) {

        setPathToXml(pathToXmlDoc);
        if (action.equals(Action.WRITE)) {
            newXmlDoc(rootNode);
        }
        else {  // action == READ or UPDATE
            readXmlDoc();
        }

    }    
  
    
    public void update(String xPath, String attr, String newValue) {

        updateNode(xPath, attr, newValue);

    }
    

    /**
     * Expects the first element matching the relative path to exist and to carry the attribute.
     * Removing and re-adding the same Attribute object places it after the element's other
     * attributes before its value changes.
     */
    private void updateNode(String xPath, String attr, String newValue) {

        Element node = findNode(getFullXPath(xPath));
        Attribute attribute = node.attribute(attr);   

        node.remove(attribute);
        node.add(attribute);
        
        // set new attribute value
        attribute.setValue(newValue);
        
    }

    private void setPathToXml(String pathToXmlDoc) {

        pathToXml = pathToXmlDoc;

    }


    private String getPathToXml() {

        return pathToXml;

    }

    
    private void newXmlDoc(String rootNode) {

        doc = XmlUtils.getDocumentFactoryInstance().createDocument();
        xmlFile = new File(pathToXml);    

        // An empty name falls back to "attributes", so a new document always gets a root and a
        // root path.
        if (rootNode.length() > 0) {

            addDocRootNode(rootNode);

        }
        else {  // insert self-descriptive generic root if rootNode not supplied

            addDocRootNode("attributes");

        }

    }
    
    private void readXmlDoc() {

        File xmlDocument = null;
        
        // A missing file, or a parse error (which is logged), leaves doc, root and xmlDocRead as
        // they were, so an in-memory document survives.
        if (FileUtils.fileExists(pathToXml)) {

            xmlDocument = new File(pathToXml);
            xmlDocExists = true;
            xmlFile = xmlDocument;
            
            try {

                SAXReader xmlReader = new SAXReader();
                // do not resolve external entities or DTDs
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                xmlReader.setEncoding(encoding);
                doc = xmlReader.read(xmlFile);
                root = doc.getRootElement();
                // Replaces any root and root path set by newXmlDoc with those of the parsed file,
                // so later relative paths resolve against the file's own root element.
                this.xPathRoot = "/" + root.getName();
                xmlDocRead = true;

            }
            catch (Exception e) {
  
                log.error(DateTimeUtils.getCurrentDateTimeStamp()
                        + " readXmlDoc() "
                        + e.toString());

            }

        }
        
    }


    public Document getDocument() {

        return doc;

    }


    public String getAttributeValue(String xPath, String attrName) {

        return getAttrValue(xPath, attrName);

    }

    public String getAttributeValue(String xPath) {

        return getAttrValue(xPath, "value");  // default attribute name is "value"

    }


    /**
     * Uses the last element matching the path. Values are HTML-unescaped to undo the escaping
     * addNode applies: "a & b" added through addNode is stored as "a &amp; b" and reads back as "a
     * & b". A missing element or attribute yields "".
     */
    private String getAttrValue(String xPath, String attrName) {

        org.dom4j.Element attribute = null;
        String attrValue = "";
        
        if (!xmlDocRead) readXmlDoc();

        attribute = findLastNode(getFullXPath(xPath));

        if (attribute != null) {
            
            attrValue = StringEscapeUtils.unescapeHtml(attribute.attributeValue(attrName));
        }
        
        if (attrValue == null) attrValue = "";
        return attrValue;

    }

    
    public org.dom4j.Element findNode(String xPath) {

        return findNodeFromXmlDoc(xPath);

    }

    
    /**
     * Takes an absolute XPath as given and returns the first matching node in document order, or
     * null when nothing matches. A match that is not an Element causes a ClassCastException at the
     * cast.
     */
    private org.dom4j.Element findNodeFromXmlDoc(String xPath) {
        
        org.dom4j.Element node = null;
        
        XPath xpathSelector = DocumentHelper.createXPath(xPath);
        
        node = (org.dom4j.Element)xpathSelector.selectSingleNode(doc);

        return node;
        
    }
    
    
    public org.dom4j.Element findLastNode(String xPath) {

        return findLastNodeFromXmlDoc(xPath);

    }

    
    /**
     * Returns the last of all matches, or null when nothing matches; for example, of two sibling
     * item elements it returns the second, so nodes added later under the same path are the ones
     * found.
     */
    private org.dom4j.Element findLastNodeFromXmlDoc(String xPath) {
        org.dom4j.Element node = null;
        
        XPath xpathSelector = DocumentHelper.createXPath(xPath);
        
        @SuppressWarnings("unchecked")
        List<org.dom4j.Element> nodesList = xpathSelector.selectNodes(doc);
        
        if (nodesList.size() > 0) node = nodesList.get(nodesList.size() - 1);
        
        return node;
        
    }

    
    public String getFullXPath(String xPath) {

        return getFullXPathStr(xPath);

    }
    

    /**
     * With xPathRoot "/attributes": "root/a" and "/root/a" lose the root prefix, and both they and
     * "a" become "/attributes/a", while "" gives "/attributes". Leading "root" text is stripped
     * together with any slashes before it.
     */
    private String getFullXPathStr(String xPath) {

        String fullXPathString = "";    
        
        if (xPath.startsWith("root") || xPath.startsWith("/root")) {
            xPath = xPath.replaceFirst("(/)*(root)", "");
        }
        
        if (!xPath.startsWith("/") && xPath.length() > 0)  xPath = "/" + xPath;
        
        fullXPathString = xPathRoot + xPath;

        return fullXPathString;

    }

    
    public void addComment(String commentText, String node) {

        addCommentToElement(commentText, node);

    }

    
    public void addComment(String commentText) {

        addCommentToDoc(commentText);

    }

    
    private void addCommentToElement(String comment, String node) {

        org.dom4j.Element destNode = null;
        
        // The path goes straight to findNode without getFullXPath, so it must be absolute, such as
        // "/attributes/a", and must match an element.
        destNode = findNode(node);
        destNode.addComment(comment);

    }

    
    private void addCommentToDoc(String comment) {

        Comment xmlComment = null;
        
        xmlComment = XmlUtils.getDocumentFactoryInstance().createComment(comment);
        // Adds the comment at document level, beside the root element rather than inside it.
        doc.add(xmlComment);

    }


    public void addRootNode(String entity) {

        addDocRootNode(entity);

    }
    

    private void addDocRootNode(String entity) {
        
        // Only takes effect while no root exists; later calls leave the first root and its path in
        // place.
        if (root == null) {
           
            root = addDocumentNode(entity);
            this.xPathRoot = "/" + entity;
            
        }
        
    }
    
    
    /**
     * With one argument, adds a child of the root. With two, adds child params[1] under the last
     * element matching relative path params[0]. A third argument sets attribute "value" to
     * params[2]; with four, attribute params[2] is set to params[3]. Values are HTML-escaped. If
     * the parent isn't found, or no root exists yet, nothing is added.
     */
    private void addNodeToDoc(String...params) {

        org.dom4j.Element anElement = null;
        org.dom4j.Element parentElement = null;
        String entity = "";
          
        if (params.length == 1) { // add single doc node
            parentElement = root;
            entity = params[0];
        }
        else if (params.length > 0) { // add child node to existing node
            parentElement = findLastNode(getFullXPath(params[0]));
            entity = params[1];
        }
        
        if (parentElement != null) {
            
            anElement = addChildNodeToParent(parentElement, entity);
            
            if (params.length > 2) {
                
                if (params.length == 3) { // no arg passed in for attribute name
                    addAttributeToElement(anElement, "value", StringEscapeUtils.escapeHtml(params[2]));
                }
                else {
                
                    addAttributeToElement(anElement, params[2], StringEscapeUtils.escapeHtml(params[3]));
                }
            }
        }
    }
    
    
    public void addNode(String entity) {

        addNodeToDoc(entity);

    }
    

    public void addNode(String parentEntity, String entity) {

        addNodeToDoc(parentEntity, entity);

    }
    

    public void addNode(String parentEntity, String entity, String attrName, String attrValue) {

        addNodeToDoc(parentEntity, entity, attrName, attrValue);

    }
    

    /**
     * attrValue goes into the attribute named "value", which getAttributeValue(xPath) reads by
     * default.
     */
    public void addNode(String parentEntity, String entity, String attrValue) {

        addNodeToDoc(parentEntity, entity, attrValue);

    }

    
    public org.dom4j.Element addDocNode(String attr) {

        return addDocumentNode(attr);

    }

    
    /**
     * Appends a top-level element without setting root or xPathRoot, unlike addRootNode.
     */
    private org.dom4j.Element addDocumentNode(String attr) {

        org.dom4j.Element newElement = null;

        newElement = XmlUtils.getDocumentFactoryInstance().createElement(attr);
        doc.add(newElement);

        return newElement;

    }


    public org.dom4j.Element addChildNode(org.dom4j.Element parent, String child) {

        return addChildNodeToParent(parent, child);

    }

    
    private org.dom4j.Element addChildNodeToParent(org.dom4j.Element parent, String child) {

        return parent.addElement(child);

    }

    
    public void addAttribute(org.dom4j.Element entity, String attr, String value) {

        addAttributeToElement(entity, attr, value);

    }
    

    public void addAttribute(String nodeEntry, String tagName, String tagValue) {

        addAttr(nodeEntry, tagName, tagValue);

    }

    
    /**
     * Targets the last element matching the relative path and does nothing if none matches. The
     * value is stored as given, without the escaping addNode applies.
     */
    private void addAttr(String nodeEntry, String tagName, String tagValue) {

        org.dom4j.Element anElement = null;
        
        anElement = findLastNode(getFullXPath(nodeEntry));

        if (anElement != null) {  // if entity is found, do work

          addAttributeToElement(anElement, tagName, tagValue);

        }

    }  // addAttr
    
    
    public void addAttributeToElement(org.dom4j.Element element, String key, String value) {

        element.addAttribute(key, value);

    }

    
    /**
     * UPDATE is handled exactly like READ.
     */
    public enum Action {
        WRITE, READ, UPDATE
    }
        
}
