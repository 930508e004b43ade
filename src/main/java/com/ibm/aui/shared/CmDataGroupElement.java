package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * Data group element that keeps, besides its children, a separate list of the children that are
 * action groups. Attributes are written only when they differ from the field initializers below.
 */
public class CmDataGroupElement extends CmDataElement implements CmValidatable, CmClassable {

  private static String getCopyright() {
    return "(C)Copyright Example Software 2000, 2001";
  }

  // Fields
  protected boolean valid         = true;
  protected boolean notifyComplete = false;
  protected String m_initialBinding;
  protected String m_class;
  protected Vector actionGroups = new Vector();

  /**
   * Style values index CmDataTags.STYLEStrings; SINGLE is the default and is never stored as a
   * property.
   */
  public final static int SINGLE   = 0;
  public final static int DUAL     = 1;
  public final static int SERIAL   = 2;
  public final static int SELECTABLE = 3;

  // Constructor
  public CmDataGroupElement(int type) {
    super(type);
  }

  // Check to see if the type given can be contained by this container
  public static boolean canContainType(int type) {

    // Only these child types are accepted; any other type, including VALUE, gives false.
    boolean result = false;

    switch(type) {
    case CmDataTags.CAPTION:
    case CmDataTags.HINT:
    case CmDataTags.HELP:
    case CmDataTags.GROUP:
    case CmDataTags.CHOICE:
    case CmDataTags.TABLE:
    case CmDataTags.TREE:
    case CmDataTags.ACTION_GROUP:
    case CmDataTags.ACTION:
    case CmDataTags.STRING:
    case CmDataTags.NUMBER:
    case CmDataTags.DATE:
    case CmDataTags.TIME:
    case CmDataTags.BOOLEAN:
    case CmDataTags.IMAGE:
    case CmDataTags.AUDIO:
    case CmDataTags.INCLUDE:
    case CmDataTags.ALIAS:
        result = true;
    }

    return result;
  }


  public boolean canContain(int type) { return canContainType(type); }

  /**
   * Only non-default values are written (valid when false, notifyComplete when true, strings when
   * non-null), so reading the output back depends on the same initial values.
   */
  public void writeAttributes(Writer writer) throws IOException {
    super.writeAttributes(writer);

    // If this element is not valid, write that out
    if (!isValid())
        writeBooleanAttribute(writer, CmDataTags.VALID, isValid());

    // If we were told to notify completion, write that as well
    if (isNotifyComplete())
        writeBooleanAttribute(writer, CmDataTags.NOTIFY_COMPLETE, isNotifyComplete());

    // Write the initial binding
    if (getInitialBinding() != null)
        writeStringAttribute(writer, CmDataTags.INITIAL_BINDING, getInitialBinding());

    // Write the style class
    if (getStyleClass() != null)
        writeStringAttribute(writer, CmDataTags.CLASS, getStyleClass());

  }

  //-----------------------------------------------------------------------
  // Validatable Interface
  //-----------------------------------------------------------------------

  /** Sets the element's validity state
   * @param valid the new state
   */
  public void setValid(boolean valid) { this.valid = valid; }

  /** Returns <i>true</i> if the element is in a valid state
   * @return <i>true</i> if the element is in a valid state; <i>false</i> otherwise
   */
  public boolean isValid() { return valid; }

  // Notify complete Getters/Setters ------------------------------------------
  public void setNotifyComplete(boolean notifyComplete) {
    this.notifyComplete = notifyComplete;
  }
  public boolean isNotifyComplete() {
    return notifyComplete;
  }

  // Initial Binding Getters/Setters ------------------------------------------
  public void setInitialBinding(String initialBinding) {
    this.m_initialBinding = initialBinding;
  }

  public String getInitialBinding() {
    return m_initialBinding;
  }

  // Class Getters/Setters ----------------------------------------------------
  public void setStyleClass(String styleClass) {
    this.m_class = styleClass;
  }
  public String getStyleClass() {
    return m_class;
  }

  // Style Getters/Setters ----------------------------------------------------
  public void setStyle(int style) {
    // SINGLE clears the property instead of storing it, so getStyle falls back to SINGLE. Any
    // other value must be a valid index into STYLEStrings, or the array lookup throws.
    if (style != SINGLE)
      setStyleProperty("STYLE", CmDataTags.STYLEStrings[style]);
    else
      removeStyleProperty("STYLE");
  }

  public int getStyle() {
    String s = getStyleProperty("STYLE");
    // A missing STYLE property means SINGLE.
    return (s != null) ? CmDataTags.getIndex(CmDataTags.STYLEStrings, s) : SINGLE;
  }
  
  //--------------------------------------------
  // Action group accessor methods
  //--------------------------------------------

  /** Returns an <code>CmActionGroupElement[]</code> containing all children in the group
   * that are instances of <code>CmActionGroupElement</code>
   * @return the list of <code>CmActionGroupElement</code>s
   */
  public CmActionGroupElement[] getActionGroups() {
    // After destroy the list is null and this returns an empty array, never null.
    CmActionGroupElement[] agElements = new CmActionGroupElement[0];
    if (actionGroups != null) {
      agElements = new CmActionGroupElement[actionGroups.size()];
      actionGroups.copyInto(agElements);
    }
    return agElements;
  }

  /** Adds the given <code>CmActionGroupElement</code> to the list of <code>CmActionGroupElement</code>
   * @param ag the <code>CmActionGroupElement</code> to add
   */
  public void addActionGroup(CmActionGroupElement ag) {
    // The list is appended to only when ag is already a child. A new ag is only added as a child
    // here, so its list entry depends on a later call taking the else branch, as handleElement
    // does for ACTION_GROUP. If addElement throws, the exception is dropped and ag is neither a
    // child nor listed.
    if (ag != null) {
      if (!contains(ag)) {
        try {
          addElement(ag);
        } catch (DataException de) {}
      }
      else {
        // Recreated because destroy leaves the list null.
        if (actionGroups == null)
          actionGroups = new Vector();
        actionGroups.add(ag);
      }
    }
  }

  /** Removes the given <code>CmActionGroupElement</code> from the list of <code>CmActionGroupElement</code>
   * @param ag the <code>CmActionGroupElement</code> to remove
   */
  public void removeActionGroup(CmActionGroupElement ag) {
    if (ag != null) {
      // A child is removed from the children only. Its list entry goes when a later call reaches
      // the else branch, as unhandleElement does.
      if (contains(ag)) {
        try {
          removeElement(ag);
        } catch (DataException de) {}
      }
      else {
        if (actionGroups != null)
          actionGroups.remove(ag);
      }
    }
  }

  // Attribute management methods
  public boolean handleAttribute(int id, String attrValue) {

    switch(id) {
    case CmDataTags.VALID:
      // The values passed here match the field initializers: true for VALID, false for
      // NOTIFY_COMPLETE.
      setValid(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case CmDataTags.NOTIFY_COMPLETE:
      setNotifyComplete(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case CmDataTags.INITIAL_BINDING:
      setInitialBinding(attrValue);
      break;
    case CmDataTags.CLASS:
      setStyleClass(attrValue);
      break;
    default:
      return super.handleAttribute(id, attrValue);
    }

    return true;
  }

  // Attribute management methods
  public String getAttribute(int id) {

    String attrValue = null;

    switch(id) {
    case CmDataTags.VALID:
      attrValue = CmDataTags.getStringValue(isValid());
      break;
    case CmDataTags.NOTIFY_COMPLETE:
      attrValue = CmDataTags.getStringValue(isNotifyComplete());
      break;
    case CmDataTags.INITIAL_BINDING:
      attrValue = getInitialBinding();
      break;
    case CmDataTags.CLASS:
      attrValue = getStyleClass();
      break;
    default:
      attrValue = super.getAttribute(id);
    }

    return attrValue;
  }

  // Element management methods
  public boolean handleElement(CmElement elem) {

    boolean result = true;

    switch(elem.getType()) {
    case CmDataTags.ACTION_GROUP:
      // The cast relies on ACTION_GROUP elements being CmActionGroupElement instances, which the
      // SAX handler creates for that tag.
      addActionGroup((CmActionGroupElement)elem);
      break;
    default:
      result = super.handleElement(elem);
    }

    return result;
  }

  public boolean unhandleElement(CmElement elem) {

    boolean result = true;

    switch(elem.getType()) {
    case CmDataTags.ACTION_GROUP:
      removeActionGroup((CmActionGroupElement)elem);
      break;
    default:
      result = super.unhandleElement(elem);
    }

    return result;
  }


  //-----------------------------------------------------------------------
  //  Misc operations
  //-----------------------------------------------------------------------
  
  public void destroy() {
    // After this, getActionGroups returns an empty array and addActionGroup builds a new list.
    super.destroy();
    m_initialBinding = null;
    m_class = null;
    if (actionGroups != null) {
      actionGroups.clear();
      actionGroups = null;
    }    
  }

  public Object clone() throws CloneNotSupportedException {
    CmDataGroupElement e = (CmDataGroupElement)super.clone();
           
    if (m_initialBinding != null)
      e.m_initialBinding = new String(m_initialBinding);
    if (m_class != null)
      e.m_class = new String(m_class);
      
    // Rebuild the action group list from the clone's own children
    e.actionGroups = null;
    
    CmElement[] children = e.getChildElements();
    for (int i=0;i<children.length;i++)
      if (children[i] instanceof CmActionGroupElement)
        e.addActionGroup((CmActionGroupElement)children[i]);    
    
    return e;
  }

  // Creates a new group, copies this group's contents into it, and returns it
  CmGroupElement convertToGroup() {
    CmGroupElement group = new CmGroupElement(CmDataTags.GROUP);
    fieldCopy(group);
    return group;
  }

  // Copy this element's members into the given element
  void fieldCopy(CmGroupElement group) {
    super.fieldCopy(group);
    // Fields are set directly rather than through setters; this is reachable because the protected
    // fields are in the same package.
    group.valid = valid;
    group.notifyComplete = notifyComplete;
    group.m_initialBinding = m_initialBinding;
    group.m_class = m_class;
  }



}
