/*
 * Represents a data item that holds state flags (enabled, shown, read-only, selected, mandatory,
 * valid, notify-complete), two binding strings, a style class, and at most one value child and one
 * action-group child. Attributes come in through handleAttribute, are read back by getAttribute,
 * and writeAttributes writes out only the values that differ from their defaults. The value and
 * actionGroup fields follow the element's child list. The setters call addElement or removeElement
 * when the child's membership must change, and they assign the field only once the element's
 * containment already matches. handleElement and unhandleElement route VALUE and ACTION_GROUP
 * children back into those setters.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

public class CmDataItemElement extends CmDataElement implements CmSelectable, CmValueContainer, CmValidatable, CmActionGroupContainer, CmEnablable, CmShowable, CmClassable {

  private static String getCopyright() {
    return "(C)Copyright Example Software 2000, 2001";
  }

  // Member variables
  protected CmValueElement value       = null;
  protected boolean enabled            = true;
  protected boolean shown              = true;
  protected boolean notifyComplete     = false;
  protected boolean valid              = true;
  protected boolean selected           = false;
  protected boolean readOnly           = false;
  protected boolean readOnlySet        = false;
  protected boolean mandatory          = false;
  protected String binding             = null;
  protected String formatBinding       = null;
  protected String m_class;
  protected CmActionGroupElement actionGroup = null;

  // Constructor
  public CmDataItemElement(int type) {
    super(type);
  }

  // Override isOfType
  public boolean isOfType(int nType) {
    return nType == CmDataTags.DATA_ITEM || super.isOfType(nType);
  }

  // Check to see if the type given can be contained by this container
  public static boolean canContainType(int type) {

    boolean result = false;

    switch(type) {
    case CmDataTags.CAPTION:
    case CmDataTags.HINT:
    case CmDataTags.HELP:
    case CmDataTags.VALUE:
    case CmDataTags.WHEN_SELECTED:
    case CmDataTags.ACTION_GROUP:
    case CmDataTags.INCLUDE:
    case CmDataTags.ALIAS:
        result = true;
    }

    return result;
  }


  public boolean canContain(int type) { return canContainType(type); }

  // Value getter/setters -----------------------------------------------------
  public void setValue(String valueStr) {
    // Creates an empty value child on first use, so a string can be set on an item that has no
    // value element yet.
    if (value == null) {
      CmValueElement elem = new CmValueElement(CmDataTags.VALUE);
      setValue(elem);
    }
    // Relies on the nested setValue having assigned value by this point. That assignment happens
    // only through the branch where the element is already contained, which handleElement reaches
    // by calling setValue again.
    value.setText(valueStr);
  }

  public String getValue() {
    // With no value element this returns an empty string rather than null, so callers can treat a
    // missing value the same as a blank one.
    return (value == null) ? "" : value.getText();
  }

  public void setValue(CmValueElement elem) {
    if (elem != null) {
      // An element that is not yet a child is added first. The field itself is assigned only on a
      // later call, made once the element is contained. A DataException from addElement is
      // swallowed, so a rejected add leaves value unchanged.
      if (!contains(elem)) {
        try {
          addElement(elem);
        } catch (DataException de) {}
      }
      else
        value = elem;
    }
    else {
      // Passing null removes the current value child if it is still contained. The field is
      // cleared only when setValue(null) runs after the removal, as unhandleElement does.
      if (value != null) {
        if (contains(value)) {
          try {
            removeElement(value);
          } catch (DataException de) {}
        }
        else
          value = null;
      }
    }
  }

  // Enabled Getters/Setters --------------------------------------------------
  public void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
    }
  }
  public boolean isEnabled() {
    // Returns the effective state. It is false whenever the item's own flag is false; otherwise it
    // defers to an enablable parent. For example, an item with enabled true under a disabled
    // enablable parent reports false.
    return (enabled && m_parent != null && m_parent instanceof CmEnablable) ? ((CmEnablable)m_parent).isEnabled() : enabled;
  }

  // Shown Getters/Setters ----------------------------------------------------
  public void setShown(boolean shown) {
    if (this.shown != shown) {
      this.shown = shown;
    }
  }
  public boolean isShown() {
    return shown;
  }

  // Notify complete Getters/Setters ------------------------------------------
  public void setNotifyComplete(boolean notifyComplete) {
    this.notifyComplete = notifyComplete;
  }
  public boolean isNotifyComplete() {
    return notifyComplete;
  }

  // Valid Getters/Setters ----------------------------------------------------
  public void setValid(boolean valid) {
    this.valid = valid;
  }
  public boolean isValid() {
    return valid;
  }

  // Selected Getters/Setters -------------------------------------------------
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  public boolean isSelected() {
    return selected;
  }

  // Read/write Getters/Setters -----------------------------------------------
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    // Records that read-only was set explicitly, even to false, so isReadOnlySet can tell an
    // explicit false from the default.
    this.readOnlySet = true;
  }
  public boolean isReadOnly() {
    return readOnly;
  }

  public boolean isReadOnlySet() {
    return readOnlySet;
  }

  // Mandatory Getters/Setters ------------------------------------------------
  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }
  public boolean isMandatory() {
    return mandatory;
  }

  // Binding Getters/Setters --------------------------------------------------
  public void setBinding(String binding) {
    this.binding = binding;
  }

  public String getBinding() {
    return binding;
  }

  // FormatBinding Getters/Setters --------------------------------------------
  public void setFormatBinding(String formatBinding) {
    this.formatBinding = formatBinding;
  }
  public String getFormatBinding() {
    return formatBinding;
  }

  // Class Getters/Setters ----------------------------------------------------
  public void setStyleClass(String styleClass) {
    this.m_class = styleClass;
  }
  public String getStyleClass() {
    return m_class;
  }

  // ---------------------------------------------------------------
  public void writeAttributes(Writer writer) throws IOException {
    // Each flag is written only when it differs from its initial value (true for enabled, shown
    // and valid; false for the rest), and each string only when it is non-null.
    super.writeAttributes(writer);

    // Uses the raw field rather than isEnabled, so a disablement inherited from the parent is not
    // written as this item's attribute.
    if (!enabled)
      writeBooleanAttribute(writer, CmDataTags.ENABLED, enabled);
    if (!isShown())
      writeBooleanAttribute(writer, CmDataTags.SHOWN, isShown());
    if (isReadOnly())
      writeBooleanAttribute(writer, CmDataTags.READ_ONLY, isReadOnly());
    if (isSelected())
      writeBooleanAttribute(writer, CmDataTags.SELECTED, isSelected());
    if (isMandatory())
      writeBooleanAttribute(writer, CmDataTags.MANDATORY, isMandatory());
    if (!isValid())
      writeBooleanAttribute(writer, CmDataTags.VALID, isValid());
    if (getBinding() != null)
      writeStringAttribute(writer, CmDataTags.BINDING, getBinding());
    if (getFormatBinding() != null)
      writeStringAttribute(writer, CmDataTags.FORMAT_BINDING, getFormatBinding());
    if (isNotifyComplete())
      writeBooleanAttribute(writer, CmDataTags.NOTIFY_COMPLETE, isNotifyComplete());
    if (getStyleClass() != null)
      writeStringAttribute(writer, CmDataTags.CLASS, getStyleClass());

  }

  // Action group operations --------------------------------------------------
  // Set the given actionGroup as this container's action group
  public void setActionGroup(CmActionGroupElement actionGroup) {
    // Follows the same add-then-assign pattern as setValue. The field changes only once
    // containment matches, and a DataException from add or remove is swallowed.
    if (actionGroup != null) {
      if (!contains(actionGroup)) {
        try {
          addElement(actionGroup);
        } catch (DataException de) {
        }
      }
      else
        this.actionGroup = actionGroup;
    }
    else {
      if (this.actionGroup != null) {
        if (contains(this.actionGroup)) {
          try {
            removeElement(this.actionGroup);
          } catch (DataException de) {   
          }
        }
        else
          this.actionGroup = null;
      }
    }
  }

  public CmActionGroupElement getActionGroup() {
    return actionGroup;
  }

  // Attribute management methods
  public boolean handleAttribute(int id, String attrValue) {

    // The fallback passed to isAttributeTrue matches each field's initial value: true for shown,
    // enabled and valid, false for the others. Ids not listed here go to the superclass, whose
    // result is returned.
    switch(id) {
    case CmDataTags.SHOWN:
      setShown(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case CmDataTags.ENABLED:
      setEnabled(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case CmDataTags.READ_ONLY:
      setReadOnly(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case CmDataTags.SELECTED:
      setSelected(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case CmDataTags.MANDATORY:
      setMandatory(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case CmDataTags.VALID:
      setValid(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case CmDataTags.BINDING:
      setBinding(attrValue);
      break;
    case CmDataTags.NOTIFY_COMPLETE:
      setNotifyComplete(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case CmDataTags.FORMAT_BINDING:
      setFormatBinding(attrValue);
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
    case CmDataTags.SHOWN:
      attrValue = CmDataTags.getStringValue(isShown());
      break;
    case CmDataTags.ENABLED:
      // Reports the effective state from isEnabled, so this can read false even though the stored
      // flag is true.
      attrValue = CmDataTags.getStringValue(isEnabled());
      break;
    case CmDataTags.READ_ONLY:
      attrValue = CmDataTags.getStringValue(isReadOnly());
      break;
    case CmDataTags.SELECTED:
      attrValue = CmDataTags.getStringValue(isSelected());
      break;
    case CmDataTags.MANDATORY:
      attrValue = CmDataTags.getStringValue(isMandatory());
      break;
    case CmDataTags.VALID:
      attrValue = CmDataTags.getStringValue(isValid());
      break;
    case CmDataTags.BINDING:
      attrValue = getBinding();
      break;
    case CmDataTags.NOTIFY_COMPLETE:
      attrValue = CmDataTags.getStringValue(isNotifyComplete());
      break;
    case CmDataTags.FORMAT_BINDING:
      attrValue = getFormatBinding();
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

    // Dispatches on the type tag and casts, so an element tagged VALUE or ACTION_GROUP must be an
    // instance of the matching class or a ClassCastException follows.
    switch(elem.getType()) {
    case CmDataTags.VALUE:
      setValue((CmValueElement)elem);
      break;
    case CmDataTags.ACTION_GROUP:
      setActionGroup((CmActionGroupElement)elem);
      break;
    default:
      result = super.handleElement(elem);
    }

    return result;
  }

  public boolean unhandleElement(CmElement elem) {

    boolean result = true;

    switch(elem.getType()) {
    case CmDataTags.VALUE:
      // The cast selects the CmValueElement overload; a bare null would be ambiguous between
      // setValue(String) and setValue(CmValueElement).
      setValue((CmValueElement)null);
      break;
    case CmDataTags.ACTION_GROUP:
      setActionGroup(null);
      break;
    default:
      result = super.unhandleElement(elem);
    }

    return result;
  }


  /**
   * The action group is destroyed along with this item, while the value element is only
   * dereferenced here.
   */
  public void destroy() {
    super.destroy();
    value = null;
    binding = null;
    formatBinding = null;
    m_class = null;
    if (actionGroup != null) {
      actionGroup.destroy();
      actionGroup = null;
    }
  }

  /**
   * Only the three strings are copied explicitly. value and actionGroup are not touched here, so
   * they keep whatever super.clone leaves in them.
   */
  public Object clone() throws CloneNotSupportedException {
    CmDataItemElement e = (CmDataItemElement)super.clone();

    if (binding != null)
      e.setBinding(new String(binding));
    if (formatBinding != null)
      e.setFormatBinding(new String(formatBinding));
    if (m_class != null)
      e.setStyleClass(new String(m_class));

    return e;
  }

}
