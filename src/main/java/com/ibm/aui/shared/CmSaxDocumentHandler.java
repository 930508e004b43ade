/*
 * Builds a tree of CmElement objects from an XML document by acting as content, DTD and error
 * handler for a Xerces SAX parser. parseDocument gets a configured parser from a shared pool, or
 * makes one, and runs it. startElement asks the subclass's createElement for each tag and pushes
 * the result; characters sends text to the element on top of the stack; endElement pops it into
 * its parent or records it as the root. Errors are collected into one CmParseException that
 * endDocument throws after returning the parser to the pool.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataException;
import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A base class for handling SAX callbacks and creating CmElements from any kind of document
 */

abstract class CmSaxDocumentHandler extends DefaultHandler {

  //-------- Class attributes

  private static final boolean DEBUG = false;
  private static final String SEP = System.getProperty("line.separator");

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001";}
  protected static final String ENCODING = "ISO-8859-1";
  String		 m_resourceName; // Name of resource being parsed.
  protected boolean	 m_validate = true;
  protected boolean	 m_namespaces = false;
  protected boolean	 m_pooling = true;

  /**
   * Parsers shared by every handler instance: getParser takes one out under the pool's lock and
   * endDocument puts it back, so one parser can serve many documents in turn.
   */
  protected static Vector m_parserPool = new Vector(5,5);

  /**
   * Parser used by the current parse; set by parseDocument and cleared by endDocument.
   */
  private SAXParser	 m_parser;

  /**
   * Elements still open, from the root down to the current one; getParser makes a fresh stack for
   * each parse.
   */
  private Stack 	m_parsedElementsStack;
  private CmElement	m_rootElement;
  private CmUser	m_user;
  /**
   * URL prefix of the directory holding the root DTD, used as the system ID so that relative DTD
   * references resolve there; it stays null when there is no user or the DTD resource is not
   * found.
   */
  private String sUrlDtdRoot = null;
  /**
   * First error of the current parse, with the message of each later error appended to it;
   * endDocument throws it.
   */
  private CmParseException 	m_parseException;
  protected PrintWriter	m_out;

//----------------------------------------------------------------------------

/** Constructor
*/

   public CmSaxDocumentHandler (String resource,CmUser u)
     {
     m_resourceName = resource;
     m_user = u;
     // Without a user the DTD cannot be located, so the DTD root stays null.
     if (u == null)
       return;

     //
     // Find the absolute path of the DTD root, such that is can be used for
     // loading the DTD.
     //
     String sDtdName = m_resourceName + ".auiml";		// name of root DTD
     URL url = m_user.getResource(sDtdName); // find absolute path of root DTD
     if (url == null)
       return;
     String sUrl = url.toString();	// convert url to a string
     sUrl = sUrl.replace('\\','/');	// convert from Win32 style separators
     // For resource "app.Main" the DTD name is "app.Main.auiml"; a URL of
     // "file:/C:\dir\app.Main.auiml" becomes "file:/C:/dir/app.Main.auiml", and the prefix kept is
     // "file:/C:/dir/".
     int i = sUrl.indexOf(sDtdName);	// find where root DTD name starts
     sUrlDtdRoot = sUrl.substring(0,i);
     }

//----------------------------------------------------------------------------

/** Set the validation policy.
 * By default validation is on.
 */

  public void setValidate (boolean b)
    { m_validate = b; }

//----------------------------------------------------------------------------

/** See if we are validating.
*/

  public boolean isValidate ()
    { return m_validate; }

//----------------------------------------------------------------------------

/** Set the namespace policy.
 * By default namespace processing is off.
 */

  public void setNamespaces (boolean b)
    { m_namespaces = b; }

//----------------------------------------------------------------------------

/** @return true iff we are processing namespaces.
 */

  public boolean isNamespaces ()
    { return (m_namespaces); }

//----------------------------------------------------------------------------

  public void setPooling (boolean b)
    { m_pooling = b; }

//----------------------------------------------------------------------------

  public boolean isPooling ()
    { return (m_pooling); }

//----------------------------------------------------------------------------

/** Parse an entire document.
 */

  public void parseDocument (InputSource source)
      throws CmException
    {
    // Errors from an earlier parse with this handler are cleared, because error() only creates a
    // new exception when this field is null.
    m_parseException = null;
    m_parser = getParser();
    // A source with its own system ID keeps it; otherwise the DTD root becomes the base for
    // resolving relative URIs such as the DTD reference.
    if (m_user != null && source.getSystemId() == null) {
      source.setSystemId (sUrlDtdRoot);
      }
    try
      {
      // Errors collected during the parse arrive here as the CmParseException that endDocument
      // throws.
      m_parser.parse(source);

      }
    catch (CmParseException e)
      {
      // Each collected message is reported before the failure is rethrown as a CmException; other
      // SAX and I/O failures are only logged.
      e.reportErrors();
      throw new CmException(e);
      }
    catch (SAXException e)
      {
      UtTrace.logError(e);
      throw new CmException(e);
      }
    catch (IOException e)
      {
      UtTrace.logError(e);
      throw new CmException(e);
      }
    }

//----------------------------------------------------------------------------

  public void parseDocument (String uri)
      throws CmException
    { parseDocument(new InputSource(uri)); }

//----------------------------------------------------------------------------

  public void parseDocument (InputStream input)
      throws CmException
    { parseDocument(new InputSource(input)); }

//----------------------------------------------------------------------------

  public void parseDocument (Reader reader)
      throws CmException
    { parseDocument(new InputSource(reader)); }

//----------------------------------------------------------------------------

/** Get a SAXParser.
 * If the pool is empty create a new one else use one from the pool.
 */

  protected SAXParser getParser ()
      throws CmException
    {
    //
    // Locate a parser. If pooling and the pool is empty create one.
    //

    SAXParser parser = null;
    // Parsers are taken from the end of the pool, so the one returned most recently is reused
    // first.
    if (m_pooling)
      {
      synchronized (m_parserPool)
        {
        int n = m_parserPool.size();
        if (n > 0)
          {
          parser = (SAXParser) m_parserPool.elementAt(n-1);
          m_parserPool.removeElementAt(n-1);
          }
        }
      }

    // This is reached when pooling is off or the pool was empty.
    if (parser == null)
      parser = new SAXParser();

    //
    // Configure the parser.
    //

    try
      {
      // The features are set on every call because a pooled parser may still carry the settings of
      // a handler with other policies.
      parser.setFeature("http://xml.org/sax/features/validation",
          m_validate);
      parser.setFeature("http://xml.org/sax/features/namespaces",
          m_namespaces);
      }
    catch (Exception e)
      {
      // If there are problems setting the validation and namespace
      // features don't even try to parse.
      UtTrace.logError(e);
      throw new CmException(e);
      }
    // The handlers are registered again for the same reason: a pooled parser still points at
    // whichever handler used it last.
    parser.setDTDHandler(this);
    parser.setContentHandler(this);
    ((XMLParser) parser).setErrorHandler(this);
    m_parsedElementsStack = new Stack();
    return parser;
    }

//============================================================================
// org.xml.sax.DocumentHandler
//============================================================================

  public void startDocument ()
    {}

//----------------------------------------------------------------------------

  public void processingInstruction (String target, String data)
    {}

//============================================================================
// org.xml.sax.ContentHandler
//============================================================================

  public void startElement (
      String namespaceURI,
      String localName,
      String qualifiedName,
      Attributes attrList )
      throws SAXException
    {
    // The qualified name is used when the parser supplies one, otherwise the local name.
    String sTag = (qualifiedName==null)?localName:qualifiedName;

    CmElement element = null;
    // the parent is an alias call
    boolean bRef = (m_parsedElementsStack.isEmpty() == false) &&
	       (((CmElement)m_parsedElementsStack.peek()).getType() == CmDataTags.AUIML);

    // A failure in the subclass factory is wrapped so that it passes through the SAX callback and
    // stops the parse.
    try {
      element = createElement(sTag,attrList,bRef,m_resourceName,m_user);
      }
    catch (Exception e)
      {
      throw new CmSAXException (e);
      }
    // A factory that returns null for a tag is treated as an error, and the message names the tag.
    if (element == null)
      {
      Object [] args = new Object[] { sTag };
      throw new CmSAXException(CmResourceSupplier.format("noElementCreated",args));
      }
   //
   // We have a new element.
   // Push it onto the stack.
   //
   m_parsedElementsStack.push(element);
   }

//----------------------------------------------------------------------------

  public void characters (char ac[], int i, int j)
    {
    // Text that arrives with no element open is dropped; otherwise it goes to the innermost
    // element, possibly in several chunks for one run of text.
    if (m_parsedElementsStack.empty() == false)
      ((CmElement)m_parsedElementsStack.peek()).appendText(ac,i,j);
    }

//----------------------------------------------------------------------------

  public void endElement (String namespaceURI, String localName, String rawName)
	      throws SAXException
    {
    try
      {
      // Popping the closed element leaves its parent on top; an empty stack means the closed
      // element was the outermost one.
      CmElement e = (CmElement) m_parsedElementsStack.pop();
      if (m_parsedElementsStack.empty())
        {
        m_rootElement = e;
	}
      else
        {
        CmElement e2 = (CmElement) m_parsedElementsStack.peek();
        // The child is attached only once it is complete, so the parent receives it with all its
        // attributes, text and children.
        e2.addElement(e);
        }
      }
    catch (DataException e)
      {
      throw new CmSAXException(e);
      }
    }

//----------------------------------------------------------------------------

  public void endDocument ()
      throws SAXException
    {
    // The parser goes back to the pool before any collected errors are thrown.
    if (m_pooling)
      m_parserPool.addElement(m_parser);

    m_parser = null;
    // Throwing here, after the whole document has been read, reports all errors and fatal errors
    // of the document together.
    if (m_parseException != null)
      throw m_parseException;
    }

//============================================================================
// org.xml.sax.ErrorHandler
//============================================================================

  public void warning (SAXParseException exception)
      throws SAXException
    { UtTrace.logWarning(getLocationString(exception) + ": " + exception.getMessage());}

//----------------------------------------------------------------------------

  public void error (SAXParseException exception)
      throws SAXException
    {
    // The first error creates the exception and its headline; each later one only adds a message.
    if (m_parseException == null)
      {
      // A resource name containing '$' gets a generic stream message; otherwise the name is shown
      // as a path, so "app.forms.Main" becomes "app/forms/Main" followed by getFileExtension().
      if (m_resourceName.indexOf('$') == -1)
        {
        String name =
	  m_resourceName.replace('.','/') + getFileExtension();
        Object [] args = new Object[] { name };
        m_parseException =
          new CmParseException(
            CmResourceSupplier.format("failedToParse",args));
        }
      else
        m_parseException =
          new CmParseException(
            CmResourceSupplier.format("streamFailedToParse"));
      }
    // Each message is prefixed with its location, for example "app.forms.Main:12:7: " followed by
    // the parser's message.
    m_parseException.addMessage(getLocationString(exception) + ": " + exception.getMessage());
    }

//----------------------------------------------------------------------------

  public void fatalError (SAXParseException exception)
      throws SAXException
    {
    // Fatal errors are collected in the same way as errors rather than thrown at once.
    if (m_parseException == null)
      {
      if (m_resourceName.indexOf('$') == -1)
        {
        String name =
	  m_resourceName.replace('.','/') + getFileExtension();
        Object [] args = new Object[] { name };
        m_parseException =
          new CmParseException(
            CmResourceSupplier.format("failedToParse",args));
        }
      else
        m_parseException =
          new CmParseException(
            CmResourceSupplier.format("streamFailedToParse"));
      }
    m_parseException.addMessage(getLocationString(exception) + ": " + exception.getMessage());
    }

//----------------------------------------------------------------------------

/** Create a string describing the location.
 * Return (this.m_resourceName, line, col) string.
 * If we are parsing an AUI file we adjust the line numbers for the header.
 */

  private String
  getLocationString (SAXParseException exception)
    {
    // The result has the form name:line:column, and the name part is left out when there is no
    // resource name.
    StringBuffer sb = new StringBuffer();
    if (m_resourceName != null)
      {
      sb.append(m_resourceName);
      sb.append(':');
      }
    int nLine = exception.getLineNumber();
    int nHeaderLineCount = CmResourceSupplier.getAUIMLHeaderLineCount();
    if (nLine > nHeaderLineCount)
      nLine -= nHeaderLineCount;
    sb.append(nLine);
    sb.append(':');
    sb.append(exception.getColumnNumber());
    return sb.toString();
    }
//============================================================================
// org.xml.sax.DTDHandler
//============================================================================

  public void
  notationDecl (String name, String publicId, String systemId)
    {}

//----------------------------------------------------------------------------

  public void
  unparsedEntityDecl (
      String name,
      String publicId,
      String systemId,
      String notationName)
    {}

//============================================================================
// === Base class methods ====
//============================================================================

  public String getResourceName ()
    { return m_resourceName; }

//----------------------------------------------------------------------------

  public CmElement getRootElement ()
    { return m_rootElement; }

//----------------------------------------------------------------------------

  public CmUser getUser ()
    { return m_user; }

//************************************
// Methods which must be implemented by derived classes
//************************************

  public abstract CmElement createElement (
		String tag,
		Attributes attrs,
		boolean bRef,
		String resourceName,
		CmUser user)
		throws CmException;

//----------------------------------------------------------------------------

  public abstract String getFileExtension ();
  }
