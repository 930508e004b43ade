package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * A CmValueElement has text content and may also be internationalizable by
 * having a nlsrc attribute, which specifies the string in a set of language
 * specific .properties files whose case sensitive beginning is specified by
 * a resourceName attribute. For example: resourceName="DataDefinition"
 * nlsrc="UNIT_NAME_numeric" In this case there may be the files
 * DataDefinition_en.properties, DataDefinition_de.properties, ....
 * This sort of file resides in the usual place for resources.
 *
 * <p><B>Note:</B> On the <TT>CmElement</TT> interface level you have to
 * take into account that <B>the entity</B> which uses an internationalized
 * <TT>CmValueElement</TT> <B>is completely constant in it's behaviour</B>,
 * because the decision for automatically replacing the actual value
 * takes place at runtime (getting an object at runtime and serializing it
 * back to the file using it's latest value is wrong behaviour).
 *
 */
public class CmValueElement extends CmDataElement
{
    /**
     * Private and never called in this class; it only keeps the notice string in the compiled
     * class.
     */
    private static String getCopyright() {
        return "(C)Copyright Example Ltd. 2000, 2001";
    }

    protected String nlsrc = null;
    /**
     * Cache for the text looked up through nlsrc. It is cleared whenever nlsrc changes or the
     * element is cloned or destroyed. Being transient, it is not serialized and is rebuilt on the
     * first getText call.
     */
    protected transient String m_localizedText;

    /**
     * Creates an element of the given type.
     * @param pType  element type
     */
    public CmValueElement(int pType) {
      super(pType);
    }

    /**
     * @param pType element type
     * @return <KBD>true</KBD> if pType can be contained by this element.
     */
    public boolean canContain(int pType) {
        return canContainType(pType);
    }

    /**
     * A value element contains no child elements.
     * @param pType element type
     * @return always <KBD>false</KBD>
     */
    public static boolean canContainType(int pType) {
        // Value elements never hold children, whatever the type.
        return(false);
    }
    
    /**
     * Writes all attributes of this element to the stream.
     * @param pWriter  writer for output of characters
     * @throws IOException
     */
    public void writeAttributes(Writer pWriter) throws IOException {
      super.writeAttributes(pWriter);
      // The NLSRC attribute is written only when a key is set.
      if (getNlSrc() != null) {
        writeStringAttribute(pWriter,CmDataTags.NLSRC,getNlSrc());
      }
    }

    /**
     * Sets the string (a key {@link CmResourceSupplier}) which is to be used
     * to find the text in the specific locale load of the resource.
     *
     * @param nlsrc A <KBD>String</KBD> identifying the attribute.
     */
    public void setNlSrc(String nlsrc) {
        this.nlsrc = nlsrc;
        // Dropping the cached text makes the next getText look up the new key. A null key makes
        // getText return the plain text again.
        m_localizedText  = null;
    }

    /**
     * Gets the string (a key {@link CmResourceSupplier}) which is to be used
     * to find the text in the specific locale load of the resource.
     * @return A <KBD>String</KBD> identifying the attribute.
     */
    public String getNlSrc() {
        return nlsrc;
    }

    /**
     * Sets the value for the attribute with the passed code. The <KBD>null</KBD>
     * value is a legal one.
     * @param pCode  identifies the attribute
     * @param pValue value for the attribute
     * @return <KBD>true</KBD> if the attribute could be handled
     */
    public boolean handleAttribute(int pCode, String pValue) {
      boolean success = true;
      switch (pCode) {
        case CmDataTags.NLSRC:
          setNlSrc(pValue);
          break;
        default:
          success = super.handleAttribute(pCode, pValue);
      }
      return success;
    }

    /**
     * @param pCode identifies the attribute
     * @return value for the attribute, <KBD>null</KBD> if no such attribute
     * of no value was explicitly set.
     */
    public String getAttribute(int pCode) {
      String att = null;
      switch (pCode) {
        case CmDataTags.NLSRC:
          att = getNlSrc();
          break;
        default:
          att = super.getAttribute(pCode);
      }
      return(att);
    }

    /**
     * Gets the text. If the value is internationalized (and not explicitly
     * set to another value) it gets the string from the appropriate locale
     * file.
     * It has to be clear (from getNlSrc) for the privileged users that this
     * string will not be read from the attribute text.
     * @return A <KBD>String</KBD> identifying the text.
     */
    public String getText()
    {
        // While a key is set, the plain text kept by the superclass is ignored.
        if(nlsrc != null)
        {
            // The locale is taken only on the first lookup. A later change to the user's locale is
            // not seen until nlsrc is set again.
            if(m_localizedText == null)
            {
                // assign via nlsrc, if user object is set, use it's locale
                Locale l = (user != null)? user.getLocale() : null;
                m_localizedText = CmResourceSupplier.getTextResource(m_resourceName, l, nlsrc);
            }
            return m_localizedText;
        }
        else
        {
            return(super.getText());
        }
    }

    /**
     * Sets text and resets nlsrc.
     * @param text A <KBD>String</KBD> identifying the text.
     */
    public void setText(String text) {
        super.setText(text);
        // The key is cleared after storing the text so that getText returns this explicit text
        // instead of the resource lookup.
        setNlSrc(null);
    }

    /**
     * Dumps this object as pure XML without any extra processing. For this we
     * use {@link #writeAttributes}, because the attributes may be calculated at
     * any time.
     *
     * @param writer The <KBD>Writer</KBD> to use.
     * @param indent The initial indention to use.
     * @exception java.io.IOException Passed up.
     */
    public void toXML(Writer writer, String indent) throws java.io.IOException
    {
        // An internationalized element is written as an empty tag carrying only its attributes.
        // This keeps the nlsrc key in the file instead of the localized text.
        if(nlsrc == null)
        {
          super.toXML(writer,indent);
          return;
        }
        String lineSep = System.getProperty("line.separator");
        writer.write(indent + "<" + getTagName());
        writeAttributes(writer);
        writer.write("/>" + lineSep );
    }

    /**
     * Clears the nlsrc key and the cached localized text after destroying
     * the object.
     */
    public void destroy() {
        super.destroy();
        nlsrc  = null;
        m_localizedText = null;
    }

    /**
     * A copy as specified from <KBD>CmElement</KBD>.
     *
     * @return A copy of <KBD>this</KBD> element.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The superclass copy shares the fields of this element. setNlSrc also clears the clone's
        // cache.
        CmValueElement clone = (CmValueElement)super.clone();
        // Clone contents
        if(nlsrc != null) clone.setNlSrc(new String(nlsrc));
        // Cleared even when nlsrc is null, so the clone never reuses text looked up for the
        // original.
        clone.m_localizedText = null;
        return clone;
    }
}
