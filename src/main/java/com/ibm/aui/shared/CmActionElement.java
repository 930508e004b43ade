package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 *
 * The CmActionElement class corresponds to an action that may be performed by a user interface element.<br>
 * <br>
 * Element Defaults:
 * <ul>
 *  <li>ACTION-TYPE: ACTION</li>
 *  <li>BINDING: NONE</li>
 *  <li>DEFAULT-ACTION: 0</li>
 *  <li>ENABLED: 1</li>
 *  <li>SELECTED: 0</li>
 *  <li>SHOWN: 1</li>
 * </ul>
 * </p>
 *
 * @see         CmAliasableDataElement
 */


public class CmActionElement extends CmAliasableDataElement 
	implements CmSelectable, CmEnablable, CmShowable {

private static String getCopyright() { return "(C)Copyright IBM Corp. 2000, 2001"; }

	/**
	 * Indicates whether the action is enabled.
	 */
	protected boolean enabled = true;

	/**
	 * Indicates whether the action is shown.
	 */
	protected boolean shown = true;

	/**
	 * Indicates whether the action is assigned as the default action.
	 */
	protected boolean defaultAction = false;

	/**
	 * Indicates whether the action is selected
	 */
	protected boolean selected = false;

	/**
	 * Identifies the resource that this action is bound to
	 */

	protected String binding = null;

	/**
	 * complete the window/wizard
	 */
	public static final int COMPLETE=0;

	/**
	 * abort the window/wizard
	 */
	public static final int CANCEL=1;

	/**
	 * open a dialog
	 */
	public static final int OPEN=2;

	/**
	 * represents any action that is not included in the other ranges
	 */
	public static final int ACTION=3;

	/**
	 * open the help system
	 */
	public static final int HELP=4;

	/**
	 * The order must match the action type constants, COMPLETE at 0 through HELP at 4, since the
	 * type is stored as an index into this array and written back from it.
	 */
	private static final String[] actionTypeStrings = {
		"COMPLETE", "CANCEL", "OPEN", "ACTION", "HELP" };

	/**
	 * Holds the action type.
	 */
	protected int actionType = ACTION;
	
	/**
	 * accelerator
	 */
	protected CmAcceleratorElement accelerator;

/**
 * CmActionElement constructor.  NOTE:  Use the createElement method on the data model 
 * to create elements.
 *
 * @param	type	the element type, one of the element type constants in the <code>DataTypeElement</code> class.
 */
public CmActionElement (int type ) {
 	super(type);
}

/**
 * This builds an alias of another action. Binding, action type and default-action state are then
 * read from and written to that target, while enabled, shown, selected and the accelerator stay on
 * this instance.
 */
public CmActionElement (int type, CmActionElement aliasElement ) {
 	super(type,aliasElement);
}

/**
 * Determine whether we can contain the specified element type
 *
 * @param	elementType	the element type to test for containment
 *
 * @return	<code>true</code> if the element can contain the specified element type, <code>false</code> otherwise.
 */
public static boolean canContainType(int elementType) {
	boolean	result = false;
	
	switch (elementType) {
	case CmDataTags.CAPTION:
	case CmDataTags.HINT:
	case CmDataTags.HELP:
	// ACCELERATOR is the only child type here beyond caption, hint and help.
	case CmDataTags.ACCELERATOR:
		result = true;
		break;
	}
	
	return result;
}

/**
 * Perform containment test on this element.
 *
 * @param	elementType	the element type to test for containment
 *
 * @return	<code>true</code> if the element can contain the specified element type, <code>false</code> otherwise.
 */
public boolean canContain(int elementType) {
	return canContainType(elementType);
}

/**
 * Get the action's accelerator.
 *
 * @return	the action's accelerator.
 */
public CmAcceleratorElement getAccelerator () {
	return accelerator;
}

/**
 * Set the action's accelerator value.
 *
 * @param	accelerator	the action's accelerator.
 */
public void setAccelerator (CmAcceleratorElement accelerator) {

	// The field is assigned only when the accelerator is already a child. A new accelerator is
	// first added through addElement, and handleElement passes accelerator children back into this
	// method, which then finds it contained. On an alias, contains and addElement act on the alias
	// target's children.
	if (accelerator!=null) {
		if (!contains(accelerator)) {
			// A DataException is ignored, leaving the previous accelerator in place.
			try {
				addElement(accelerator);
			} catch (DataException ex) {
			}
		} else {
	 		this.accelerator = accelerator;
		}
	} else {
		// Null detaches. A current accelerator that is still a child is removed first, and the
		// field is cleared only once it no longer is; unhandleElement calls back here with null
		// for that. A failed removal leaves the field unchanged.
		if (this.accelerator!=null) {
			if (contains(this.accelerator)) {
				try {
					removeElement(this.accelerator);
				} catch (DataException ex) {
				}
			} else {
	 			this.accelerator = null;
			}
		}
	}
}

/**
 * Handle the specified element for this element.
 *
 * @param	element		 the element to be added to this element.
 * @return		<code>true</code=> if the element is handled, <code>false</code> otherwise
 */
public boolean handleElement (CmElement element) {

	switch (element.getType()) {
	case CmDataTags.ACCELERATOR:
		// Elements of type ACCELERATOR must be CmAcceleratorElement instances, or this cast
		// throws.
		setAccelerator((CmAcceleratorElement)element);
		return true;
	}

	return super.handleElement(element);
}

/**
 * Unhandle the specified element for this element.
 *
 * @param	element		 the element to be removed from this element.
 * @return	<code>true</code=> if the element is unhandled, <code>false</code> otherwise
 *
 */
public boolean unhandleElement (CmElement element) {

	switch (element.getType()) {
	case CmDataTags.ACCELERATOR:
		// Removing any accelerator child clears the current one, not only the element passed in.
		setAccelerator(null);
		return true;
	}

	return super.unhandleElement(element);
}

/**
 * Write the AUI to the specified writer.
 *
 * @param	w		the writer to the file
 *
 * @exception IOException Thrown if an error occurs writing to an XML file.
 */
public void writeAttributes (Writer w)
	throws IOException {
     
	super.writeAttributes(w);
	
	// all attributes have a default value, so we only write them out if 
	// they aren't equal to the default.

	if (!enabled) {
		// This uses the field rather than isEnabled(), so a parent's disabled state is never
		// written as this action's own.
		writeBooleanAttribute(w,CmDataTags.ENABLED,enabled);
	}

	if (!isShown()) {
		writeBooleanAttribute(w,CmDataTags.SHOWN,isShown());
	}

	if (isSelected()) {
		writeBooleanAttribute(w,CmDataTags.SELECTED,isSelected());
	}
	
	// The type is compared as text. A negative type reads as "" and so is written as an empty
	// TYPE.
	if (!getAttribute(CmDataTags.TYPE).equals(actionTypeStrings[ACTION])) {
		writeStringAttribute(w,CmDataTags.TYPE,getAttribute(CmDataTags.TYPE));
	}
	
	if (isDefaultAction()) {
		writeBooleanAttribute(w,CmDataTags.DEFAULT,isDefaultAction());
	}
	
	if (getBinding()!=null) {
		writeStringAttribute(w,CmDataTags.BINDING,getBinding());
	}
		
}

/**
 * Set whether the enabled indicator is set.
 *
 * @param	value	true if the element is enabled, and false other wise.
 */
public void setEnabled (boolean value) {
	if (enabled != value) {
	 	enabled = value;
	 }
}

/**
 * Gets the enabled state of the action.
 *
 * @return	true if the action is enabled, and false otherwise.
 */
public boolean isEnabled () {
	boolean result = enabled;
	
	// A disabled enablable parent makes this action report disabled even while its own flag is
	// true. A parent that is missing or not enablable leaves the flag as it is.
	if (result && (m_parent != null) && (m_parent instanceof CmEnablable)) {
		result = ((CmEnablable)m_parent).isEnabled();
	}
	
	return result;
}

/**
 * Set whether this action is shown.
 *
 * @param	value	true if the action is shown, false otherwise.
 */
public void setShown (boolean value) {
	if (shown != value) {
	 	shown = value;
	 }
}

/**
 * Gets the shown state of the action.
 *
 * @return	true if the action is shown, and false otherwise.
 */
public boolean isShown () {
	return shown;
}

/**
 * Set the action to be selected.
 *
 * @param	value	true if the action is selected, and false otherwise.
 */
public void setSelected (boolean value) {
 	selected = value;
}

/**
 * Get the selection state of the action.
 *
 * @return	true if the action is selected, and false otherwise.
 */
public boolean isSelected () {
	return selected;
}

/**
 * Set the action binding value.
 *
 * @param	value	an action binding.
 */
public void setBinding (String value) {

	// On an alias the binding lives on the target, so setting it here changes the target and every
	// other alias of it.
	if (aliasElement!=null) {
		((CmActionElement)aliasElement).setBinding(value);
	} else {
		binding = value;
	}
}

/**
 * Get the action binding value.
 *
 * @return	the action binding.
 */
public String getBinding () {

	if (aliasElement!=null) {
		return ((CmActionElement)aliasElement).getBinding();
	} else {
		return binding;
	}
	 
}

/**
 * Set the element's ACTION-TYPE attribute.
 *
 * @param	value	The new ACTION-TYPE attribute, one of the ACTION-TYPE constants in this class.
 *
 * @see		#COMPLETE
 * @see		#CANCEL
 * @see		#OPEN
 * @see		#ACTION
 * @see		#HELP
 */
public void setActionType (int value) {

	if (aliasElement!=null) {
		((CmActionElement)aliasElement).setActionType(value);
	} else {
		actionType = value;
	 }
}

/**
 * Get the element's ACTION-TYPE attribute.
 *
 * @return the ACTION-TYPE attribute, one of the ACTION-TYPE constants in this class.
 *
 * @see		#COMPLETE
 * @see		#CANCEL
 * @see		#OPEN
 * @see		#ACTION
 * @see		#HELP
 */
public int getActionType () {

	if (aliasElement!=null) {
		return ((CmActionElement)aliasElement).getActionType();
	} else {
		return actionType;
	}
}

/**
 * Sets a flag that indicates whether the action element represents the default action.
 *
 * @param	value	<code>true</code> if this is the default action, <code>false</code> otherwise.
 */
public void setDefaultAction (boolean value) {

	if (aliasElement!=null) {
		((CmActionElement)aliasElement).setDefaultAction(value);
	} else {
		defaultAction = value;
	}
}

/**
 * Gets a flag that indicates whether this action element represents the default action.
 *
 * @return	<code>true</code> if this is the default action, <code>false</code> otherwise.
 */
public boolean isDefaultAction () {

	if (aliasElement!=null) {
		return ((CmActionElement)aliasElement).isDefaultAction();
	} else {
		return defaultAction;
	}
}

/**
 * Handle the specified attribute for this element.
 *
 * @param	tag		the attribute tag value
 * @return		<code>true</code=> if the attribute is handled, <code>false</code> otherwise
 */
public boolean handleAttribute (int tag, String value) {

	switch (tag) {
	case CmDataTags.BINDING:
		setBinding(value);
		break;
	case CmDataTags.SHOWN:
		// The second argument to isAttributeTrue is each attribute's documented default: shown and
		// enabled true, selected and default-action false.
		setShown(CmDataTags.isAttributeTrue(value,true));
		break;
	case CmDataTags.ENABLED:
		setEnabled(CmDataTags.isAttributeTrue(value,true));
		break;
	case CmDataTags.SELECTED:
		setSelected(CmDataTags.isAttributeTrue(value,false));
		break;
	case CmDataTags.DEFAULT: // DEFAULT-ACTION
		setDefaultAction(CmDataTags.isAttributeTrue(value,false));
		break;
	case CmDataTags.TYPE: // ACTION-TYPE
		// This stores the position of the text within actionTypeStrings; "OPEN" gives 2.
		setActionType(CmDataTags.getIndex(actionTypeStrings,value));
		break;
	default:
		return super.handleAttribute(tag,value);
	}
	
	return true;
}	

/**
 * Get the element's String formatted attribute based on attribute type. 
 *
 *	@param	tag		integer tag value that identifies the attribute. 
 *	@return		a String attribute value.
 */
public String getAttribute (int tag) {
	String value = null;
	
	switch (tag) {
	case CmDataTags.BINDING:
		value = getBinding();
		break;
	case CmDataTags.ENABLED:
		// This reports the effective state, which includes the parent, while writeAttributes
		// checks only this action's own flag.
		value = CmDataTags.getStringValue(isEnabled());
		break;
	case CmDataTags.SHOWN:
		value = CmDataTags.getStringValue(isShown());
		break;
	case CmDataTags.SELECTED:
		value = CmDataTags.getStringValue(isSelected());
		break;
	case CmDataTags.DEFAULT: // DEFAULT-ACTION
		value = CmDataTags.getStringValue(isDefaultAction());
		break;
	case CmDataTags.TYPE: // ACTION-TYPE
		int	_actionType = getActionType();
		// A negative type reads as an empty string.
		value = (_actionType < 0) ? "" : actionTypeStrings[_actionType];
		break;
	default:	
		value = super.getAttribute(tag);
		break;
	}
	
	return value;
}

public void destroy() {
	super.destroy();
	binding = null;
	// The references are dropped after the superclass teardown.
	accelerator = null;
}

/**
 * Clone this data element and submits to all validation tests.
 *
 * @return an Object which is a copy of this data element and assigned to the
 *  parent data element passed to it.
 *
 * @exception CloneNotSupportedException	If an object cannot be clonned.
 */
public Object clone ()
	throws CloneNotSupportedException {

	CmActionElement newElement = (CmActionElement) super.clone();

	// binding is read from this instance's field, not through getBinding, so a binding an alias
	// gets from its target is not copied onto the clone.
	if (binding != null) {
		newElement.setBinding(new String(binding));
	}

	return newElement;
}

}
