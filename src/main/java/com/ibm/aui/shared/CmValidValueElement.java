package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 * Implements a class which allows the specification of valid values for
 * a particular object, for example, to provide data entry for a list of string.
 */
 
public class CmValidValueElement extends CmDataElement implements CmValueContainer,CmSelectable {

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

    // The value element of this valid value
    protected CmValueElement value = null;

    // Indicates whether this valid value is the default value for the property of which it is associated.
    protected boolean selected = false;

    // Public constructor
    public CmValidValueElement(int type) {
        super(type);
    }

    /**
    * Static method to determine whether a particular element type can be
    * contained by instances of this particular class.  This is a convenience method,
    * and is equivalent to the <code>canContain()</code> method.
    * @see CmNode#canContain(int) canContain
    */
    public static boolean canContainType(int type) {
        // Only value and when-selected children are accepted.
        boolean canContain = false;
        switch (type) {
            case CmDataTags.VALUE:
            case CmDataTags.WHEN_SELECTED:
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
        // Selected is written only when true, so a missing attribute means not selected.
        if (isSelected())
            writeBooleanAttribute(writer,CmDataTags.SELECTED,isSelected());
    }
    
    public void setValue(String value) {
        if (this.value == null)
            setValue(new CmValueElement(CmDataTags.VALUE));
        this.value.setText(value);
    }

    public String getValue() {
        return(value == null ? null : value.getText());
    }

    public void setValue(CmValueElement value) {
        if (value != null) {
            // The field is assigned only when the element is already a child. Otherwise it is
            // first added with addElement.
            if (!contains(value)) {
                try {
                    addElement(value);
                } catch (DataException e) {
                }
            } else {
        this.value = value;
            }
        } else if (this.value != null) {
            // A current value that is still a child is removed. The field is cleared only once it
            // is no longer a child.
            if (contains(this.value)) {
                try {
                    removeElement(this.value);
                } catch (DataException e) {
                }
            } else {
                this.value = null;
            }
        }
    }

    public void setSelected(boolean value) {
        selected = value;
    }
    
    public boolean isSelected() {
        return(selected);
    }
    
    public boolean handleAttribute(int id, String value) {
        switch (id) {
            case CmDataTags.SELECTED: setSelected(CmDataTags.isAttributeTrue(value,false)); return(true);
            default: return(super.handleAttribute(id,value));
        }
    }

    public String getAttribute(int id) {
        String result = null;
        switch (id) {
            case CmDataTags.SELECTED: result = CmDataTags.getStringValue(isSelected()); break;
            default: result = super.getAttribute(id); break;
        }
        return(result);
    }

    /**
    * Used to handle (un)handled elements aggregated within a valid value element.
    * Only value elements are handled here; others are passed to the superclass.
    */    
    
    public boolean handleElement(CmElement child) {
        boolean handled = false;
        switch (child.getType()) {
            // A parsed VALUE child becomes this element's value. The child must be a
            // CmValueElement.
            case CmDataTags.VALUE: setValue((CmValueElement)child); handled = true; break;
            default: handled = super.handleElement(child); break;
        }
        return(handled);

    }
    public boolean unhandleElement(CmElement child)
    {
        boolean handled = false;
        switch (child.getType()) {
            // The cast selects the CmValueElement overload of setValue, since a bare null would be
            // ambiguous with setValue(String).
            case CmDataTags.VALUE: setValue((CmValueElement)null); handled = true; break;
            default: handled = super.unhandleElement(child); break;
        }
        return(handled);
    }


    public void destroy() {
        super.destroy();
        // Only the reference is dropped; the value element is not destroyed here.
        value = null;
    }

}
