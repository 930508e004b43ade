package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The AUID interface for an META Element/ Specifies meta data for the 
 * parent object with an &lt;!ELEMENT META:> tag. <p>
 * &lt;!DOCTYPE META:> <p>&nbsp;<br>
 * &lt;!ELEMENT META:
 *  (CAPTION: | HELP: | HINT: | PLSTYLE: | TEXT: | IMAGE: | AUDIO:)*  > <p>
 * &lt;!ATTLIST META:
 *     STATE CDATA '' 
 *    XML:LANG CDATA #IMPLIED
 *    CONDITION CDATA #IMPLIED > 
 * @see CmDataElement
 */
public class CmMetaElement extends CmAliasableDataElement {
  /** @return a String representing the copyright */
  private static String getCopyright() {
    return "(C)Copyright IBM Corp. 2000, 2001";
  };
  /** State to which this instance is associated */
  protected String state = null;
  /** 
   * The CmTextElement of the META element
   * @see com.ibm.aui.shared.CmTextElement
   */
  protected CmTextElement metaTextElement = null;
  /** 
   * The CmMetaAVElement of the META element
   * @see com.ibm.aui.shared.CmMetaAVElement
   */
  protected CmMetaAVElement metaImageElement = null;
  /** 
   * The CmMetaAVElement of the META element
   * @see com.ibm.aui.shared.CmMetaAVElement
   */
  protected CmMetaAVElement metaAudioElement = null;

  /**
   * Create an instance of this object for a given subType.
   * @param tagNr the tag number associated with this object type.
   */
  public CmMetaElement(int tagNr) {
    super(tagNr);
  }
  /**
   * Create an instance of this object which is an alias for the same for a given tag.
   * @param tagNr the tag number associated with this object type.
   * @param copy the referenced instance.
   */
  public CmMetaElement(int tagNr, CmMetaElement copy) {
    super(tagNr,copy);
  }
  
  /** 
   * Return whether the object is able to contain a given element type.
   * @param aType the type of element to be contained.
   * @return boolean true if the object can contain the given type; false, otherwise.
   */
  public static boolean canContainType(int aType) {
    // Only TEXT, IMAGE and AUDIO are accepted as child types here.
    boolean result=false;
    switch (aType) {
      case CmDataTags.META_TEXT:
      case CmDataTags.META_IMAGE:
      case CmDataTags.META_AUDIO:
        result=true;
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
   * This method calls <CODE>super</CODE>.writeAttributes(str);<br>
   * Per the DTD
   * &lt;!ATTLIST META:
   *     STATE CDATA #REQUIRED  
   *    XML:LANG CDATA #IMPLIED
   *    CONDITION CDATA #IMPLIED > 
   * @param str the Writer to which the attributes are written
   * @throws IOException if a problem occurs with the Writer
   */
  public void writeAttributes(Writer str) throws IOException {
    super.writeAttributes(str);
    // getState() follows the alias, so an alias writes its referenced element's state.
    if (getState() != null)
      writeStringAttribute(str, CmDataTags.STATE, getState());
  }

  /** 
   * Convenience method to return the DataObject PresentationName
   * within which data is stored.
   * @return String A String containing the name of the DataObject.
   * This method calls CmDataElement#getPresentationName() on the parent, and then appends its own tag name for structure: 
   * parent#getPresentationName().tagName
   */ 
  public String getPresentationName() {
    // The parent must be a non-null CmDataElement. A parent name of "order" yields "order."
    // followed by this tag name; a null parent name returns null.
    String parentName = ((CmDataElement)getParentElement()).getPresentationName();
    // Combine the parent's name with the tag name of this element
    if (parentName != null) {
      parentName=parentName+".";
      parentName=parentName+getTagName();
    }
    return parentName;
  }
  /** 
   * Set the META text object.
   * @param txt CmTextElement
   */
  public void setMetaTextElement(CmTextElement txt) {
    // When this META is an alias, the call goes to the referenced element and this instance's
    // fields stay untouched. A new child is not assigned here: addElement calls back through
    // handleElement, and on that second pass contains() is true, so the field is set. A null
    // argument goes through removeElement and the matching unhandleElement re-entry clears it. If
    // a DataException occurs, the field keeps its old value.
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setMetaTextElement(txt);
    else
      if (txt != null) {
        if (!contains(txt)) {
          try {
            addElement(txt);
          }
          catch (DataException e) {
            return;
          }
        }
        else
          metaTextElement=txt;
      }
      else
        if (metaTextElement != null) {
          if (contains(metaTextElement)) {
            try {
              removeElement(metaTextElement);
            }
            catch (DataException e) {
              return;
            }
          }
          else
            metaTextElement=null;
        }
  }
  /** 
   * Return the META's text object.
   * @return CmTextElement
   */
  public CmTextElement getMetaTextElement() {
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getMetaTextElement() : metaTextElement;
  }
  /** 
   * Set the META image object.
   * @param image CmMetaAVElement
   */
  public void setMetaImageElement(CmMetaAVElement image) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setMetaImageElement(image);
    else
      if (image != null) {
        if (!contains(image)) {
          try {
            addElement(image);
          }
          catch (DataException e) {
            return;
          }
        }
        else
          metaImageElement=image;
      }
      else
        if (metaImageElement != null) {
          if (contains(metaImageElement)) {
            try {
              removeElement(metaImageElement);
            }
            catch (DataException e) {
              return;
            }
          }
          else
            metaImageElement=null;
        }
  }
  /** 
   * Return the META's image object.
   * @return CmMetaAVElement
   */
  public CmMetaAVElement getMetaImageElement() {
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getMetaImageElement() : metaImageElement;
  }
  /** 
   * Set the META audio object.
   * @param audio CmMetaAVElement
   */
  public void setMetaAudioElement(CmMetaAVElement audio) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setMetaAudioElement(audio);
    else
      if (audio != null) {
        if (!contains(audio)) {
          try {
            addElement(audio);
          }
          catch (DataException e) {
            return;
          }
        }
        else
          metaAudioElement=audio;
      }
      else
        if (metaAudioElement != null) {
          if (contains(metaAudioElement)) {
            try {
              removeElement(metaAudioElement);
            }
            catch (DataException e) {
              return;
            }
          }
          else
            metaAudioElement=null;
        }
  }
  /** 
   * Return the META's audio object.
   * @return CmMetaAVElement
   */
  public CmMetaAVElement getMetaAudioElement() {
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getMetaAudioElement() : metaAudioElement;
  }
  /** 
   * Set the state of the META element.
   * @param str String
   */
  public void setState(String str) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setState(str);
    else
      state=str;
  }
  /** 
   * Return the state of the META element.
   * @return String
   */
  public String getState() {
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getState() : state;
  }
  /** 
   * Set plain text data (without tags).
   */
  public void setText(String str) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setText(str);
    else {
      // The next line relies on setMetaTextElement having assigned the field through the
      // addElement round trip.
      if (metaTextElement == null)
        setMetaTextElement( (CmTextElement)new CmTextElement(CmDataTags.META_TEXT) );
      metaTextElement.setText(str);
    }
  }
  /**
   * Return plain text data with any tags removed.
   * If the TEXT child has no non-blank text, the inherited text is returned.
   * @return the text data
   */
  public String getText() {
    // A TEXT child holding null, "" or only whitespace does not count, so the inherited text is
    // returned instead.
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getText() :
      (metaTextElement != null && metaTextElement.getText()!=null && !metaTextElement.getText().trim().equals("")) ? metaTextElement.getText() :
      super.getText();
  }
  /**
   * Return text data with HTML tags.
   * If the TEXT child has no non-blank HTML, the inherited plain text is returned.
   * @return the text data
   */
  public String getTextInHTML() {
    // The fallback is the inherited plain text, not HTML.
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getTextInHTML() :
      (metaTextElement != null && metaTextElement.toHTML()!=null && !metaTextElement.toHTML().trim().equals("")) ? metaTextElement.toHTML() :
      super.getText();
  }
  /** 
   * Set the URL of the source of an image associated with the META element.
   * @param url String
   */
  public void setImageSrc(String url) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setImageSrc(url);
    else {
      // The next line relies on setMetaImageElement having assigned the field through the
      // addElement round trip.
      if (metaImageElement==null)
        setMetaImageElement( (CmMetaAVElement)new CmMetaAVElement(CmDataTags.META_IMAGE) );
      metaImageElement.setSrc(url);
    }
  }
  /** 
   * Return the URL of the source of an image associated with the META element.
   * @return String
   */
  public String getImageSrc() {
    // Null when there is no image child; src may be resolved from nlsrc on this call.
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getImageSrc() :
      (metaImageElement==null) ? null : metaImageElement.getSrc();
  }
  /** 
   * Set the URL of the source of an audio file associated with the META element.
   * @param url String
   */
  public void setAudioSrc(String url) {
    if (aliasElement != null)
      ((CmMetaElement)aliasElement).setAudioSrc(url);
    else {
      // The next line relies on setMetaAudioElement having assigned the field through the
      // addElement round trip.
      if (metaAudioElement==null)
        setMetaAudioElement( (CmMetaAVElement)new CmMetaAVElement(CmDataTags.META_AUDIO) );
      metaAudioElement.setSrc(url);
    }
  }
  /** 
   * Return the URL of the source of an audio file associated with the META element.
   * @return String
   */
  public String getAudioSrc() {
    // Null when there is no audio child; src may be resolved from nlsrc on this call.
    return (aliasElement != null) ? ((CmMetaElement)aliasElement).getAudioSrc() :
      (metaAudioElement==null) ? null : metaAudioElement.getSrc();
  }

  /** Navigates an element's heirarchy from the lowest level and outputing the
   *  content to a stream. Ideally overridden by each element.<br>
   * @param str the Writer to output to
   * @param indent the indentation to use
   */
  public void toXML(Writer str, String indent) throws IOException {
    // An alias writes the referenced element's XML in its place.
    if (aliasElement != null)
      aliasElement.toXML(str,indent);
    else {
      CmDataElement element = (CmDataElement)getParentElement();
      // A META inside a node is only written when it is the node's caption, hint or help
      boolean constructMetaForNode = (element instanceof CmNodeElement
               && element.getCaptionElement()!=this 
               && element.getHintElement()!=this 
               && element.getHelpElement()!=this);
      // Under a parent that is not a CmNodeElement, the META is always written.
      if (!constructMetaForNode) {
          super.toXML(str,indent);
      }
    }
  }
  /**
   * @param aname the name of the attribute
   * @param avalue the value to assign to the attribute
   * @return boolean true if the attribute was set
   */
  public boolean handleAttribute(int aname, String avalue) {
    boolean result=true;
    switch (aname) {
      case CmDataTags.STATE:
        setState(avalue);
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
    switch (aname) {
      case CmDataTags.STATE:
        result = getState();
        break;
      default :
        result=super.getAttribute(aname);
    }
    return result;
  }
  /**
   * Accept a child element during construction. Called from the {@link CmDataElement#addElement addElement} method.
   * @return true if the child is handled by this element
   */
  public boolean handleElement(CmElement element) {
    boolean result=true;
    // The casts assume the tag matches the class: a META_TEXT child must be a CmTextElement, and
    // META_IMAGE or META_AUDIO children must be CmMetaAVElement.
    switch (element.getType()) {
// META accepts TEXT, IMAGE and AUDIO elements
      case CmDataTags.META_TEXT:
        setMetaTextElement((CmTextElement)element);
        break;
      case CmDataTags.META_IMAGE:
        setMetaImageElement((CmMetaAVElement)element);
        break;
      case CmDataTags.META_AUDIO:
        setMetaAudioElement((CmMetaAVElement)element);
        break;
      default :
        result=super.handleElement(element);
    }
    return result;
  }
  /**
   * Unassign a child element from the aggregation.
   */
  public boolean unhandleElement(CmElement element) {
    // Passing null lets the setter remove the child only if it is still contained, or else just
    // clear the field.
    boolean result=true;
    switch(element.getType()) {
      case CmDataTags.META_TEXT:
        setMetaTextElement(null);
        break;
      case CmDataTags.META_IMAGE:
        setMetaImageElement(null);
        break;
      case CmDataTags.META_AUDIO:
        setMetaAudioElement(null);
        break;
      default :
        result=super.unhandleElement(element);
    }
    return result;
  }
  /** 
   * Enumerate through the children elements of this node in order from the lowest level to the highest.
   * @return an enumeration of the children
   */
  public Enumeration elements() {
    // Without an own child list the enumeration is empty, even for an alias.
    Vector children = new Vector();
    if (m_children == null)
      return children.elements();
    // Order is TEXT, IMAGE, AUDIO first, then the remaining children in stored order. Children
    // already added are skipped, so none appears twice.
    CmDataElement[] metaChildren = new CmDataElement[3];
    metaChildren[0] = getMetaTextElement();
    metaChildren[1] = getMetaImageElement();
    metaChildren[2] = getMetaAudioElement();
    for (int i=0; i<metaChildren.length; i++)
      if (metaChildren[i] != null)
        children.add(metaChildren[i]);
    for (int i=0; i<m_children.size(); i++) {
      Object child = m_children.elementAt(i);
      if (!children.contains(child))
        children.add(child);
    }
    return children.elements();
  }
  /** 
   * Destroy the current instance and its children.
   */
  public void destroy() {
    // The meta children are destroyed after super.destroy(), then state is cleared.
    super.destroy();
    if (metaAudioElement != null)
        metaAudioElement.destroy();
    if (metaImageElement != null)
        metaImageElement.destroy();
    if (metaTextElement != null)
        metaTextElement.destroy();
    state=null;
  }
  /** 
   * Return a copy of this instance.
   * @return Object a copy of this object.
   * @throws java.lang.CloneNotSupportedException if this object cannot be cloned. Will not be thrown in this class.
   */
  public Object clone() throws java.lang.CloneNotSupportedException {
    // Only state gets its own String; the meta child fields are left as super.clone set them.
    CmMetaElement copy = (CmMetaElement)super.clone();
    if (state!=null)
      copy.setState(new String(state));
    return copy;
  }
}
