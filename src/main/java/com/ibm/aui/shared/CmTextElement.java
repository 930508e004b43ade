package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * This class represents a text element containing text which is
 * guaranteed to be visible to the user.  It aggregates
 * a composite of child text elements, simple data strings which have no other information than the value of their text,
 * and anchor elements.
 * Any data element which must be visible (i.e., text) 
 * will make use of one of these elements.  This class is
 * responsible for the translation of mnemonic keywords
 * into corresponding structures.
 * <p>
 *
 * @see CmListElement
 * @see CmDataElement
 * @see CmAnchorElement
 */
 
public class CmTextElement extends CmDataElement {

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

    // NLSRC attribute
    protected String nlsrc = null;
    protected String m_localizedText;
    protected boolean m_setTextHasBeenCalled = false;
    /**
     * Holds one more buffer than there are children. Buffer 0 is the text before the first child,
     * and buffer i+1 is the text after child i. Every path that adds a child or resets the content
     * keeps this count.
     */
    protected Vector m_strings = new Vector(5); // initial capacity

    /**
    * Public constructor.  This constructor allows subclasses of CmDataElement to declare
    * themselves using arbitrary constants.  Subclasses of CmListElement should declare
    * their own public constructor which calls this base class constructor.  This
    * allows instantiation of arbitrary derivative element types without the need for a
    * different element factory.
    * @param type specifies an alternative element type for declaring arbitrary new element types.
    */
    public CmTextElement(int type) {
        super(type);
        // Starts the buffer count with one empty buffer for text before any child.
        m_strings.addElement(new StringBuffer(0));  
    }

    /**
    * Static method to determine whether a particular element type can be
    * contained by instances of this particular class.  This is a convenience method,
    * and is equivalent to the <code>canContain()</code> method.
    * @see CmNode#canContain(int) canContain
    */
    public static boolean canContainType(int type) {
        boolean canContain = false;
        
        switch (type) {
            case CmDataTags.A:
            case CmDataTags.MN:
            case CmDataTags.P:
                canContain = true;
            break;
        }
        
        return(canContain);
    }
    
    /**
    * Instance method to determine whether a particular element type can be
    * contained by this particular element.
    * @see CmNode#canContain(int) canContain
    */    
    public boolean canContain(int type) {
        return(canContainType(type));
    }

    /**
    * This method is responsible for writing all relevant data attributes to the XML output stream.
    *
    * @param writer The writer to write the data to.
    * @see Writer
    * @see #writeChildren
    */

    public void writeAttributes(Writer writer) throws IOException {
        super.writeAttributes(writer);
        if (getNlSrc() != null) {
            writeStringAttribute(writer, CmDataTags.NLSRC, getNlSrc());
        }
    }

    /*
     * Set the name of the property for management server lookup.
     * @param value the string representing the name of the property key
     */

    public void setNlSrc(String value) {
        nlsrc = value;
        // Only text fetched for the old key is discarded. Text added by parsing or setText stays
        // when no lookup has happened yet.
        if (m_localizedText != null) {
            // drop the text fetched for the old key
            m_strings.clear();
            // Back to a single empty buffer, so the buffer count again matches zero children.
            m_strings.addElement(new StringBuffer(0));
            Enumeration e = elements();
            while (e.hasMoreElements())
                ((CmElement)e.nextElement()).destroy();
            if (m_children != null)
                m_children.clear();
        }
        // Clearing this makes the next getText or toHTML fetch the text for the new key.
        m_localizedText = null;
    }

    /**
    * Returns the NLSRC attribute of the current element.
    * @return string representing an element's key for management server massaging
    */

    public String getNlSrc() {
        return(nlsrc);
    }

    /**
    * Set an arbitrary attribute for the current element.  This method is called during
    * parsing; it is not intended to be called by user code.
    * @param id the attribute identifier.
    * @param value this is the String representing the string value of the attribute
    * @return boolean this will usually be <code>true</code>, though element subclasses may
    * generate a <code>false</code> value if the id is not recognized.
    */

    public boolean handleAttribute(int id, String value) {
        switch (id) {
            case CmDataTags.NLSRC: setNlSrc(value); return(true);
            default: return(super.handleAttribute(id,value));
        }
    }

    /**
    * Get a specified attribute for the current element.  It performs the inverse operation of the
    * <code>handleAttribute()</code> method.
    * @param id the attribute identifier
    * @see CmDataTags
    */
    public String getAttribute(int id) {
        String result = null;
        switch (id) {
            case CmDataTags.NLSRC: result = getNlSrc(); break;
            default: result = super.getAttribute(id); break;
        }
        return(result);
    }

    /**
     * Appends the string represented by the character array
     * <code>ch</code>, <code>start</code> <code>length</code> as a child of this 
     * element.  Note that this text can be interspersed with nodes, though it is
     * usually represented as a contiguous stream of character data.
     *
     * @param ch the source character array containing the string to be appended to this element
     * @param start the integer offset start position of the required substring
     * @param length the length of the required substring
     */
    
    public void appendText(char[] ch, int start, int length) {

        // Convert the characters to a string
        String string = new String(ch,start,length);

        // Chunks holding only whitespace, such as the gaps between tags, are dropped entirely.
        if (string.trim().length()==0)
            return;

        // Whitespace at either end shrinks to one blank, and inner whitespace is kept. For example
        // "\n  Open file  " becomes " Open file ".
        String leadingBlank = "";
        if (Character.isWhitespace(string.charAt(0)))
            leadingBlank = " ";
        String trailingBlank = "";
        if (Character.isWhitespace(string.charAt(string.length()-1)))
            trailingBlank = " ";

        // Append the trimmed string, keeping a single blank at either end
        // where the original had whitespace
        processMnemonics(leadingBlank+string.trim()+trailingBlank);
     }

    /**
    * Appends a child element.  This method overrides the base class method for improving the efficiency
    * of the internal string data type.  The base class method is called first.
    * @param child the CmElement instance to be appended as a child of this element.
    */

    public void addElement(CmElement child) throws DataException {
        super.addElement(child);
        // Text that follows the new child goes into this fresh buffer, since appends always go to
        // the last one.
        m_strings.addElement(new StringBuffer(0));  
    }

    /**
    * Allows the text of the <code>CmTextElement</code> to be set programmatically.  Once this
    * method is called, all text information heretofore represented in the object, both specific
    * substrings and structural information such as mnemonics and children, are destroyed.
    * @param text is the string which replaces the current content of the object.
    */
 
    public void setText(String text) {
        // NULL strings are simply ignored
        if (text == null)
            return;

        // Set the "haveSetText" flag
        m_setTextHasBeenCalled = true;
        // Together with the flag above, this stops resolveExternalReferences from replacing the
        // text with a resource lookup. This class never resets the flag.
        m_localizedText = null;
        // Scrub the strings vector and destroy all the children
        m_strings.clear();
        m_strings.addElement(new StringBuffer(0));  
        Enumeration e = elements();
        while (e.hasMoreElements()) 
            ((CmElement)e.nextElement()).destroy();
        if (m_children != null)
            m_children.clear();
        // Mnemonic markers in the new text become MN children, as they do for parsed text.
        processMnemonics(text);
        return;
    }

    /**
    * Fetches the localized text for the NLSRC key of this element, unless it has
    * already been fetched or the text has been set programmatically.
    *
    * After creating the localized string, the parser must process mnemonics embedded in the string.
    */

    private void resolveExternalReferences() {
        
        // Do this only if we don't already have localized strings
        // and setText() has not been called
        if (m_localizedText == null && !m_setTextHasBeenCalled) {
            
            Locale locale = null;
            if (user != null)
                locale = user.getLocale();
                            
            // The lookup runs once per key. The result is kept in m_localizedText, so later calls
            // neither fetch nor append it again.
            m_localizedText = CmResourceSupplier.getTextResource(m_resourceName,locale,nlsrc);
            // The fetched text is appended after any text already held, and its mnemonic markers
            // become children.
            processMnemonics(m_localizedText);
        }
    }

    /**
    * Returns the accumulated text contained in the current element.  This is necessary because the data of a
    * |dfa_text| element is actually composed of a number of substrings stored internally for efficiency.
    */
 
    public String getText() {
        // We only bother to remake the localized strings if they haven't been set yet
        // for this object.
        if (nlsrc != null) 
            resolveExternalReferences();
        // Rebuilds the text by interleaving buffers and child text: buffer 0, child 0, buffer 1,
        // child 1, and so on.
        int sLimit = 0;
        StringBuffer result;
        // m_strings is null after destroy, and the result then starts empty.
        if (m_strings == null)
            result = new StringBuffer();
        else {
            sLimit = m_strings.size();
            result = new StringBuffer(m_strings.elementAt(0).toString());
        }
        
        int childSize;
        if (m_children == null)
            childSize = 0;
        else
            childSize = m_children.size();
            
        for (int i = 0; i < childSize; i++) {
            CmDataElement child = (CmDataElement)m_children.elementAt(i);
            String subStr = child.getText();
            result.append(subStr);

            // Skips the following buffer when a child has none after it.
            if ((i+1)>=sLimit)
                continue;

            // Anchor and paragraph children are separated from the
            // following substring by a blank.
            String space = "";
            // Example: buffers "See " and "for details" around an anchor child "help" give "See
            // help for details".
            if (child.getType()==CmDataTags.A||child.getType()==CmDataTags.P) {
                space = " ";
            }

            String textString = space+m_strings.elementAt(i+1).toString();
            result.append(textString);
        }
        // The end blanks kept by appendText are removed from the whole result only.
        return(result.toString().trim());
    }

    /**
    * This method allows clients to determine if an element actually contains text.
    */

    public boolean hasText() {
        // Any child or any second buffer counts as text, even if every buffer is empty.
        if (hasChildren()) {
            return(true);
        }
        if (m_strings.size() > 1) {
            return(true);
        }
        StringBuffer substr = (StringBuffer)m_strings.elementAt(0);
        return(substr.length()>0);
    }

    public Vector getStrings() {
        return(m_strings);
    }

    /**
    * Derives the mnemonic associated with the text composed in this object.
    */
    public char getMnemonic() {
        // Returns 0 when no MN child has text. Only the first non-empty one counts, so "%F%x"
        // yields 'F'.
        char result = 0;
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            CmDataElement element = (CmDataElement)e.nextElement();
            if (element.isOfType(CmDataTags.MN)) {
                String text = element.getText();
                if (text.length()>0) {
                    result = text.charAt(0);
                    break;
                }
            }
        }
        return(result);
    }

    /**
    * Converts the content of a text element to an HTML string.  This method can be used to
    * build HTML tables and other simple HTML objects from |dfa_text| structures.
    */public String toHTML() {
        StringBuffer result = new StringBuffer();

        // We only bother to remake the localized strings if they haven't been set yet
        // for this object.
        if (nlsrc != null) 
            resolveExternalReferences();
            
        // P elements are wrapped in a paragraph tag. Nested P and A children render their own
        // markup, and other children contribute plain text.
        if (isOfType(CmDataTags.P)) {
            result.append("<p>");
        }
        // Render the initial substring
        String substr = m_strings.elementAt(0).toString();
        // Buffers holding only whitespace are skipped. Unlike getText, no blank is added after
        // anchors and paragraphs.
        if (substr != null && substr.trim().length() > 0)
            result.append(substr);
        
        int slimit = m_strings.size();
        
        int childSize;
        if (m_children == null)
            childSize = 0;
        else
            childSize = m_children.size();
            
        // Render the rest of the children/substrings
        for (int i = 0; i < childSize; i++) {
            CmElement child = (CmDataElement)m_children.elementAt(i);
            if (child.isOfType(CmDataTags.P)) {
                result.append(((CmTextElement)child).toHTML());
            } else if (child.isOfType(CmDataTags.A)) {
                result.append(((CmAnchorElement)child).toHTML());
            } else {
                result.append(child.getText());
            }
                
            if (slimit > (i+1)) {
                substr = m_strings.elementAt(i+1).toString();
                if (substr != null && substr.trim().length() > 0)
                    result.append(substr);
            }
        }
        if (isOfType(CmDataTags.P)) {
            result.append("</p>");
        }
        return(result.toString());
    }

    public void toXML(Writer writer, String pad) throws IOException {
        String fs = System.getProperty("line.separator");
    
        writer.write(pad + "<" + getTagName());
        writeAttributes(writer);
        
        // Elements with no children and no buffered text are written as an empty tag.
        if (!hasText()) {
            writer.write("/>" + fs);
            return;
        }
        
        boolean skipPadding = false;
        writer.write(">");
        // Meta-text content starts on its own line
        if (getTagName().equals("META-TEXT")) {
            writer.write(fs);
            skipPadding = true;
        } 
            
        // Render the inital substring
        String substr = m_strings.elementAt(0).toString();
            
        if (substr != null && substr.trim().length() > 0) {
            if (skipPadding) {
                writer.write(pad  + "    " + "<![CDATA[" + substr + "]]>");
                skipPadding = false;
            } else {
                // Each buffer is written as a CDATA section, so its characters are not read as
                // markup.
                writer.write("<![CDATA[" + substr + "]]>");
            }
        }
        int slimit = m_strings.size();
        
        // Render the rest of the children/substrings
        int childSize;
        if (m_children == null)
            childSize = 0;
        else
            childSize = m_children.size();
            
        for (int i = 0; i < childSize; i++) {
            CmDataElement child = (CmDataElement)m_children.elementAt(i);
            
            // Paragraph children start on a new line, indented four spaces deeper than this
            // element.
            if (child.getTagName().equals("P") && (!skipPadding)) { 
                writer.write(fs);
                child.toXML(writer,pad+"    ");
                skipPadding = false;
            } else {
                if (skipPadding) {
                    writer.write(pad+"    ");
                    skipPadding = false;
                    child.toXML(writer,"");
                } else {
                    child.toXML(writer,"");
                }
            }

            int nextIndex = i + 1;
            if (nextIndex < slimit) {
                substr = m_strings.elementAt(nextIndex).toString();

                if (substr != null && substr.trim().length() > 0) {
                    // Anchor and paragraph children are separated from the
                    // following substring by a blank.
                    String space = "";
                    if (child.getType()==CmDataTags.A||child.getType()==CmDataTags.P) {
                        space = " ";
                    }
                    // Buffers after a child are trimmed, so only the blank added here separates
                    // them from an anchor or paragraph.
                    writer.write(space + "<![CDATA[" + substr.trim() + "]]>");
                }
            }
        }
        // A paragraph closes on the same line. Other elements close on a line of their own and end
        // with a line separator.
        if (getTagName().equals("P")) {
            writer.write("</"+getTagName()+">");
        } else {
            writer.write(fs + pad + "</"+getTagName()+">" + fs);
        }
    }  

    public void destroy() {
        super.destroy();
        nlsrc = null;
        // After this m_strings is null, and getText and clone check for that.
        if (m_strings != null) {
            m_strings.clear();
            m_strings = null;
        }
    }

    public Object clone() throws CloneNotSupportedException {
        CmTextElement newText = (CmTextElement)super.clone();
        // setNlSrc clears m_localizedText on the copy, so it is restored next to keep the copy
        // from looking up the text again.
        if (nlsrc != null)
            newText.setNlSrc(new String(nlsrc));
        if (m_localizedText != null)
            newText.m_localizedText = m_localizedText;
        if (m_strings == null)
            return (newText);
        // Each buffer is copied into a new vector, so appending to one element's text leaves the
        // other's unchanged.
        newText.m_strings = new Vector(m_strings.size());
        Enumeration e = m_strings.elements();
        while (e.hasMoreElements()) {
            StringBuffer res = (StringBuffer)e.nextElement();
            newText.m_strings.addElement(new StringBuffer(res.toString()));
        }
        return(newText);
    }

    /**
     * Translates the specified string, looking for mnemonic sequences and
     * processing them as new mnemonic elements.  Note that
     * the mnemonic elements are added as children of this element.
     * A doubled '%' is appended as a literal '%'.
     * <p>
     * @param baseStr is the string to be processed for mnemonic elements.
     */

    private void processMnemonics(String baseStr) {
        // '%' marks a mnemonic. "%x" adds an MN child with text "x", "%%" appends a single '%',
        // and a '%' at the very end is dropped. For example "Save %As" gives buffer "Save ", then
        // MN child "A", then "s" in the buffer after it.
        char[] ch = baseStr.toCharArray();

        int escapeIndex, start = 0;
        int ilimit = ch.length;
        escapeIndex = baseStr.indexOf('%');

        if (escapeIndex == -1) {
            privateAppendText(ch,0,ch.length );
            return;
        }

        while (escapeIndex != -1) {            
            // Append through the mnemonic prefix character
            privateAppendText(ch,start,escapeIndex-start);
            // Do we have more characters following the mnemonic character?
            if ((escapeIndex+1) == ilimit)
                return;
            else if (ch[escapeIndex+1] == '%') 
                privateAppendText(new char[]{'%'} ,0,1);
            else {
                CmElement element = new CmDataElement(CmDataTags.MN);
                element.setText(String.valueOf(ch[escapeIndex+1]));
                try {
                    // addElement opens a new buffer, so the characters after the mnemonic are
                    // appended after the MN child.
                    addElement(element);
                } catch (DataException e) {
                }
            }
            
            // Position after the escaped character
            start = escapeIndex+2;
            
            // Make sure we're not at the end of the string after
            // advancing past the escaped char
            if (start == ilimit)
                break;
                
            escapeIndex = baseStr.indexOf('%',start);
        }
            
        // Append any text that was leftover at the end of processing the word.
        if (start < ilimit)
            privateAppendText(ch,start,ilimit-start);
    }

    private void privateAppendText(char[] ch,int start,int length)
    {
        // Text always goes to the last buffer, which holds whatever follows the most recent child.
        StringBuffer tmp = (StringBuffer)m_strings.lastElement();
        tmp.append(ch,start,length);
    }
}
