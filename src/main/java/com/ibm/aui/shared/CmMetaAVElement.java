package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * The AUID interface for an Meta Image or Audio Element. <p>
 * &lt;!DOCTYPE IMAGE:> <p>&nbsp;<br>
 * &lt;!ELEMENT IMAGE: NULL > <p>
 * &lt;!ATTLIST IMAGE:
 *     SRC CDATA #IMPLIED
 *     NLSRC CDATA #IMPLIED
 *     CONDITION CDATA #IMPLIED > 
 *
 * &nbsp;<br>
 * &lt;!DOCTYPE AUDIO:> <p>&nbsp;<br>
 * &lt;!ELEMENT AUDIO: NULL > <p>
 * &lt;!ATTLIST AUDIO:
 *     SRC CDATA #IMPLIED
 *     NLSRC CDATA #IMPLIED
 *     CONDITION CDATA #IMPLIED > 
 * 
 * @see CmDataElement
 */
public class CmMetaAVElement extends CmDataElement {
  /** @return a String representing the copyright */
  private static String getCopyright() {
    return "(C)Copyright IBM Corp. 2000, 2001";
  };

  protected String nlsrc = null;
  protected String src = null;

  /**
   * Create an instance of this object for a given subType.
   * @param tagNr the tag number associated with this object type.
   */
  public CmMetaAVElement(int tagNr) {
    super(tagNr);
  }
  /** 
   * Return whether the object is able to contain a given element type.
   * @param aType the type of element to be contained.
   * @return boolean true if the object can contain the given type; false, otherwise.
   */
  public static boolean canContainType(int aType) {
    // Every type reaches the default branch, so IMAGE and AUDIO never accept children, matching
    // their NULL content model.
    boolean result;
    switch(aType) {
      default:
        result=false;
    }
    return result;
  }
  /** 
   * Return whether the object can contain a given type of element.
   * @return boolean true if the object can contain the given element type; false, otherwise.
   */
  public boolean canContain(int aType) {
    return canContainType(aType);
  }

  /** Set this element's attributes into a pre-defined XML tag.<br>
   * This method calls <CODE>super</CODE>.writeAttributes(w);<br>
   * Per the DTD <p>
   * &lt;!ELEMENT IMAGE: NULL > <p>
   * &lt;!ATTLIST IMAGE:
   *     SRC CDATA #IMPLIED
   *     NLSRC CDATA #IMPLIED
   *     CONDITION CDATA #IMPLIED > 
   * @param w the Writer to which the attributes are written
   * @throws IOException if a problem occurs with the Writer
   */
  public void writeAttributes( Writer w )
    throws IOException {
    super.writeAttributes( w );
    // getSrc() here can trigger the nlsrc lookup, so a resolved value is written as SRC as well as
    // NLSRC.
    if (getNlSrc() != null)
      writeStringAttribute( w, CmDataTags.NLSRC, getNlSrc() );
    if (getSrc() != null)
      writeStringAttribute( w, CmDataTags.SRC, getSrc() );
  }
  /** 
   * Set the location of a translated text.
   * @param str String which indicates the location in which the text is contained.
   */
  public void setNlSrc(String str) {
    nlsrc=str;
  }
  /** 
   * Return the location of a translated text.
   * @return String which indicates the location in which the text is contained.
   */
  public String getNlSrc() {
    return nlsrc;
  }
  /** 
   * Set the location of the meta information.
   * @param str String which indicates the location in which the text is contained.
   */
  public void setSrc(String str) {
    src=str;
  }
  /** 
   * Return the location of the meta information.
   * @return String which indicates the location in which the text is contained.
   */
  public String getSrc() {
    // Resolves src from nlsrc only while src is unset, then keeps the result in src. setNlSrc does
    // not clear src, so after the first lookup a new nlsrc or a changed user locale is not looked
    // up again.
    if (nlsrc != null && src == null) {
      // With no user attached, a null locale is passed to the lookup.
      Locale l = (user != null) ? user.getLocale() : null;
      src = CmResourceSupplier.getTextResource(m_resourceName,l,nlsrc);
    }
    return src;
  }
  /**
   * @param aname the name of the attribute
   * @param avalue the value to assign to the attribute
   * @return boolean true if the attribute was set
   */
  public boolean handleAttribute(int aname, String avalue) {
    boolean result=true;
    switch(aname) {
      case CmDataTags.NLSRC:
        setNlSrc(avalue);
        break;
      case CmDataTags.SRC:
        setSrc(avalue);
        break;
      default :
        result = super.handleAttribute(aname,avalue);
    }
    return result;
  }
  /**
   * @param aname the name of the attribute
   * @return the value representing an attribute
   */
  public String getAttribute(int aname) {
    String result=null;
    switch(aname) {
      case CmDataTags.NLSRC:
        result = getNlSrc();
        break;
      case CmDataTags.SRC:
        // Reading SRC can run the same resource lookup as getSrc().
        result = getSrc();
        break;
      default :
        result=super.getAttribute(aname);
    }
    return result;
  }
  /** 
   * Destroy the current instance and its children.
   */
  public void destroy() {
    super.destroy();
    nlsrc=null;
    src=null;
  }
  /** 
   * Return a copy of this instance.
   * @return Object a copy of this object.
   * @throws java.lang.CloneNotSupportedException if this object cannot be cloned. Will not be thrown in this class.
   */
  public Object clone() throws java.lang.CloneNotSupportedException {
    // If src was already resolved from nlsrc, the copy receives that resolved value too.
    CmMetaAVElement copy = (CmMetaAVElement)super.clone();
    if (nlsrc!=null)
      copy.setNlSrc(new String(nlsrc));
    if (src!=null)
      copy.setSrc(new String(src));
    return copy;
  }
}
