package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * The AUID interface for an LIST element. <p>
 * &lt;!DOCTYPE LIST:> <p>&nbsp;<br>
 * &lt;!ELEMENT LIST:  (CAPTION: | HINT: | HELP: | OPTION: |
 *                     GROUP: | CA: | SCRIPT: | PROPERTY:)* > <p>
 * &lt;!ATTLIST LIST: 
 *     NAME CDATA   #REQUIRED
 *     ALIAS CDATA  #IMPLIED
 *     SHOWN  (YES|NO) 'YES'
 *     ENABLED  (YES|NO) 'YES'
 *     THEMEREF CDATA #IMPLIED
 *     XML:LANG CDATA #IMPLIED
 *     NOTIFYSELECTION (YES|NO) 'NO'
 *     OPTIMUM-FIELDSIZE CDATA #IMPLIED
 *     BINDING CDATA #IMPLIED
 *     CONDITION CDATA #IMPLIED  > 
 */
public class CmListElement extends CmDataElement implements CmEnablable, CmShowable, CmClassable {
  /** @return a String representing the copyright */
  private static String getCopyright() {
    return "(C)Copyright IBM Corp. 2000, 2001";
  };

// Attributes
  /** Convenience attribute to give significance to the onSelect event */
  protected boolean notifySelection = false;
  /** enable flag */
  protected boolean enabled = true;
  /** shown flag */
  protected boolean shown = true;
  /** data object name */
  protected String binding = null;
  /** selection cardinality */
  public static final int SINGLE = 0;
  public static final int SINGLE_RANGE = 1;
  public static final int MULTIPLE = 2;
  public static final int NONE = 3;

  /**
   * Indexed by SINGLE, SINGLE_RANGE, MULTIPLE and NONE, so entry order must follow their values:
   * MULTIPLE (2) maps to "MULTIPLE".
   */
  public static final String[] selectionPolicyStrings =
  {"SINGLE", "SINGLE-RANGE", "MULTIPLE", "NONE"};

  /** The selection policy of the list */
  protected int selectionPolicy = SINGLE;

  /**
   * Cascading Style Sheet class.
   */
  protected String m_class;
  /**
   * Create an instance of this object for a given subType.
   * @param tagNr the tag number associated with this object type.
   */
  public CmListElement(int tagNr) {
    super(tagNr);
  }

  /** 
   * Return whether the object is of a given type.
   * @return boolean true if the object is of the specified type, false if not.
   */
  public boolean isOfType(int tagNr) {
    // Answers true for LIST and for every type the superclass accepts.
    if (tagNr == CmDataTags.LIST)
      return true;
    return super.isOfType(tagNr);
  }
  
// Attribute accessors
  /** 
   * Set the enable flag.
   * @param aBool true if enabled
   */
  public void setEnabled(boolean aBool) {
    // Only the local flag is stored; isEnabled can still report false through the parent.
    if (enabled != aBool) {
      enabled=aBool;
    }
  }
  /** 
   * Return the enable flag.
   * @return boolean true if enabled; false, otherwise.
   */
  public boolean isEnabled() {
    // The list counts as enabled only if its own flag and every enablable ancestor say so. A false
    // local flag returns at once without asking the parent. A true flag under a disabled parent
    // returns false.
    if (enabled && m_parent!=null && (m_parent instanceof CmEnablable)) {
      return ((CmEnablable )m_parent).isEnabled();
    }
    else
      return enabled;
  }
  /** 
   * Set the shown flag.
   * @param aBool true if the element has been shown
   */
  public void setShown(boolean aBool) {
    if (shown != aBool) {
      shown=aBool;
    }
  }
  /** 
   * Return the shown flag.
   * @return boolean true if the element has been shown; false, otherwise.
   */
  public boolean isShown() {
    return shown;
  }
  /** 
   * Set the notify selection flag.
   * @param aBool true if onSelect methods should be called when an element is selected
   */
  public void setNotifySelection(boolean aBool) {
    notifySelection=aBool;
  }
  /** 
   * Return the notify selection flag.
   * @return boolean true if onSelect methods should be called when an element is selected; false, otherwise.
   */
  public boolean isNotifySelection() {
    return notifySelection;
  }
  /** 
   * Set the element's data binding.
   * @param str String specifying the name of the binding
   */
  public void setBinding(String str) {
    binding=str;
  }
  /** 
   * Return the element's name in the data object.
   * @return String specifying the name of the binding.
   */
  public String getBinding() {
    return binding;
  }
  /** 
   * Set the optimum field size.
   * @param aSize int specifying the optimum field size.
   */
  public void setOptimumSize(int aSize) {
    // Kept as the style property "OPTIMUM-SIZE", not as a field of this class.
    setIntStyleProperty("OPTIMUM-SIZE", aSize);
  }
  /** 
   * Return the optimum field size.
   * @return int specifying the optimum field size.
   */
  public int getOptimumSize() {
    // Returns -1 when no optimum size has been set.
    return getIntStyleProperty("OPTIMUM-SIZE", -1);
  }
  /** 
   * Set the element's selection policy.
   * @param aPolicy the selection policy
   */
  public void setSelectionPolicy(int aPolicy) {
    selectionPolicy = aPolicy;
  }
  /** 
   * Return the element's selection policy.
   * @return int specifying the selection policy.
   */
  public int getSelectionPolicy() {
    return selectionPolicy;
  }
  /** 
   * Set the element's style class.
   * @param name The new style class.
   */
  public void setStyleClass(String name) {
    m_class = name;
  }
  /** 
   * Return the element's style class.
   * @return String The style class.
   */
  public String getStyleClass() {
    return m_class;
  }
  /**
   * @param aname the name of the attribute
   * @param avalue the value to assign to the attribute
   * @return boolean true if the attribute was set
   */
  public boolean handleAttribute(int aname, String avalue) {
    boolean result=true;
    switch(aname) {
      case CmDataTags.SHOWN:
        // The second argument lines up with the DTD defaults: YES for SHOWN and ENABLED, NO for
        // NOTIFYSELECTION.
        setShown(CmDataTags.isAttributeTrue(avalue, true));
        break;
      case CmDataTags.ENABLED:
        setEnabled(CmDataTags.isAttributeTrue(avalue, true));
        break;
      case CmDataTags.NOTIFY_SELECTION:
        setNotifySelection(CmDataTags.isAttributeTrue(avalue, false));
        break;
      case CmDataTags.BINDING:
        setBinding(avalue);
        break;
      case CmDataTags.SELECTION_POLICY:
        // The looked-up index is stored as is; getAttribute turns any negative policy into ""
        // instead of indexing the array.
        setSelectionPolicy(CmDataTags.getIndex(CmDataTags.selectionPolicyStrings, avalue));
        break;
      case CmDataTags.CLASS:
        setStyleClass(avalue);
        break;
      default :
        result=super.handleAttribute(aname,avalue);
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
      case CmDataTags.SHOWN:
        result = CmDataTags.getStringValue(isShown());
        break;
      case CmDataTags.ENABLED:
        result = CmDataTags.getStringValue(isEnabled());
        break;
      case CmDataTags.NOTIFY_SELECTION:
        result = CmDataTags.getStringValue(isNotifySelection());
        break;
      case CmDataTags.BINDING:
        result = getBinding();
        break;
      case CmDataTags.SELECTION_POLICY:
        int selPolicy = getSelectionPolicy();
        // A negative policy gives "" rather than an array lookup.
        result = (selPolicy<0) ? "" : CmDataTags.selectionPolicyStrings[selPolicy];
        break;
      case CmDataTags.CLASS:
        result = getStyleClass();
        break;
      default :
        result=super.getAttribute(aname);
    }
    return result;
  }
  /** Set this element's attributes into a pre-defined XML tag.
   * This method calls <CODE>super</CODE>.writeAttributes(w);<br>
   * Per the DTD <p>
   * &lt;!ATTLIST LIST: 
   *     NAME CDATA   #REQUIRED
   *     ALIAS CDATA  #IMPLIED
   *     SHOWN  (YES|NO) 'YES'
   *     ENABLED  (YES|NO) 'YES'
   *     THEMEREF CDATA #IMPLIED
   *     XML:LANG CDATA #IMPLIED
   *     NOTIFYSELECTION (YES|NO) 'NO'
   *     OPTIMUM-FIELDSIZE CDATA #IMPLIED
   *     BINDING CDATA #IMPLIED
   *     CONDITION CDATA #IMPLIED  > 
   * @param w the Writer to which the attributes are written
   * @throws IOException if a problem occurs with the Writer
   */
  public void writeAttributes( Writer w )
    throws IOException {
    super.writeAttributes( w );
    // Reads the field rather than isEnabled(), so a list disabled only through its parent does not
    // write ENABLED itself.
    if( !enabled )
      writeBooleanAttribute( w, CmDataTags.ENABLED, false );
    // Only non-default values are written: SHOWN and ENABLED when false, NOTIFYSELECTION when
    // true, the policy when not "SINGLE".
    if( !isShown() )
      writeBooleanAttribute( w, CmDataTags.SHOWN, false );
    if( isNotifySelection() )
      writeBooleanAttribute( w, CmDataTags.NOTIFY_SELECTION, true );
    if( getBinding() != null )
      writeStringAttribute( w, CmDataTags.BINDING, getBinding() );
    // A negative policy reads back as "", which is not "SINGLE", so it is written as an empty
    // SELECTION_POLICY value.
    if (!getAttribute(CmDataTags.SELECTION_POLICY).equals("SINGLE"))
      writeStringAttribute( w, CmDataTags.SELECTION_POLICY, getAttribute(CmDataTags.SELECTION_POLICY) );
    if (getStyleClass() != null)
      writeStringAttribute( w, CmDataTags.CLASS, getStyleClass() );
  }
  /** 
   * Destroy the current instance and its children.
   */
  public void destroy() {
    super.destroy();
    // References are cleared after super.destroy() has run.
    binding=null;
    m_class=null;
  }
  /** 
   * Return a copy of this instance.
   * @return Object a copy of this object.
   * @throws java.lang.CloneNotSupportedException if this object cannot be cloned. Will not be thrown in this class.
   */
  public Object clone() throws java.lang.CloneNotSupportedException {
    // new String gives the copy its own String instances for binding and class; null values are
    // left as super.clone set them.
    CmListElement copy = (CmListElement)super.clone();
    if (binding!=null)
      copy.setBinding(new String(binding));
    if (m_class!=null)
      copy.setStyleClass(new String(m_class));
    return copy;
  }
}
