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
    return nType == 200 || super.isOfType(nType);
  }

  // Check to see if the type given can be contained by this container
  public static boolean canContainType(int type) {

    boolean result = false;

    switch(type) {
    case 0:
    case 1:
    case 2:
    case 9:
    case 10:
    case 22:
    case 32:
    case 34:
        result = true;
    }

    return result;
  }


  public boolean canContain(int type) { return canContainType(type); }

  // Value getter/setters -----------------------------------------------------
  public void setValue(String valueStr) {
    if (value == null) {
      CmValueElement elem = new CmValueElement(9);
      setValue(elem);
    }
    value.setText(valueStr);
  }

  public String getValue() {
    return (value == null) ? "" : value.getText();
  }

  public void setValue(CmValueElement elem) {
    if (elem != null) {
      if (!contains(elem)) {
        try {
          addElement(elem);
        } catch (DataException de) {}
      }
      else
        value = elem;
    }
    else {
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
    super.writeAttributes(writer);

    if (!enabled)
      writeBooleanAttribute(writer, 5, enabled);
    if (!isShown())
      writeBooleanAttribute(writer, 4, isShown());
    if (isReadOnly())
      writeBooleanAttribute(writer, 20, isReadOnly());
    if (isSelected())
      writeBooleanAttribute(writer, 6, isSelected());
    if (isMandatory())
      writeBooleanAttribute(writer, 21, isMandatory());
    if (!isValid())
      writeBooleanAttribute(writer, 9, isValid());
    if (getBinding() != null)
      writeStringAttribute(writer, 13, getBinding());
    if (getFormatBinding() != null)
      writeStringAttribute(writer, 22, getFormatBinding());
    if (isNotifyComplete())
      writeBooleanAttribute(writer, 10, isNotifyComplete());
    if (getStyleClass() != null)
      writeStringAttribute(writer, 38, getStyleClass());

  }

  // Action group operations --------------------------------------------------
  // Set the given actionGroup as this container's action group
  public void setActionGroup(CmActionGroupElement actionGroup) {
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

    switch(id) {
    case 4:
      setShown(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case 5:
      setEnabled(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case 20:
      setReadOnly(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case 6:
      setSelected(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case 21:
      setMandatory(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case 9:
      setValid(CmDataTags.isAttributeTrue(attrValue, true));
      break;
    case 13:
      setBinding(attrValue);
      break;
    case 10:
      setNotifyComplete(CmDataTags.isAttributeTrue(attrValue, false));
      break;
    case 22:
      setFormatBinding(attrValue);
      break;
    case 38:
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
    case 4:
      attrValue = CmDataTags.getStringValue(isShown());
      break;
    case 5:
      attrValue = CmDataTags.getStringValue(isEnabled());
      break;
    case 20:
      attrValue = CmDataTags.getStringValue(isReadOnly());
      break;
    case 6:
      attrValue = CmDataTags.getStringValue(isSelected());
      break;
    case 21:
      attrValue = CmDataTags.getStringValue(isMandatory());
      break;
    case 9:
      attrValue = CmDataTags.getStringValue(isValid());
      break;
    case 13:
      attrValue = getBinding();
      break;
    case 10:
      attrValue = CmDataTags.getStringValue(isNotifyComplete());
      break;
    case 22:
      attrValue = getFormatBinding();
      break;
    case 38:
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
    case 9:
      setValue((CmValueElement)elem);
      break;
    case 22:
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
    case 9:
      setValue((CmValueElement)null);
      break;
    case 22:
      setActionGroup(null);
      break;
    default:
      result = super.unhandleElement(elem);
    }

    return result;
  }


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
