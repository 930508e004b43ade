package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 *
 * The CmActionGroupElement class associates one or more actions with a resource.<br>
 * <br>
 * Element Defaults:
 * <ul>
 *  <li>BINDING: NONE</li>
 *  <li>OPEN: 0</li>
 *  <li>SELECTION-POLICY: NONE</li>
 *  <li>STYLE: EXPANDABLE</li>
 *  <li>STYLE-CLASS: NONE</li>
 * </ul>
 * </p>
 * @see         CmAliasableDataElement
 */


public class CmActionGroupElement extends CmAliasableDataElement implements CmClassable {

private static String getCopyright() { return "(C)Copyright IBM Corp. 2000, 2001"; }

	/**
	 * Identifies the resource that this action group is bound to
	 */

	protected String binding = null;

	/**
	 * Holds the selection policy.
	 */
	protected int selectionPolicy = CmDataTags.NONE;

	/**
	 * Holds the style class.
	 */
	protected String m_class;
	
	/**
	 * Indicates whether the selection is closed or open.  True if open.
	 */
	protected boolean open = false;

	/**
	 * expandable list style
	 */
	public static final int EXPANDABLE=4;
	
	/**
	 * static list style
	 */
	public static final int STATIC=5;
	
/**
 * CmActionGroupElement constructor.  NOTE:  Use the createElement method on the data model to create elements.
 *
 * @param	type	the element type, one of the DataElementTypes constants.
 */
public CmActionGroupElement (int type ) {
 	super(type);
}

/**
 * This builds an alias whose binding, open state and style are read from and written to the target
 * element.
 */
public CmActionGroupElement (int type, CmActionGroupElement aliasElement ) {
 	super(type,aliasElement);
}

/**
 * Set the action group binding value.
 *
 * @param	value	an action group binding.
 */
public void setBinding (String value) {

	if (aliasElement!=null) {
		((CmActionGroupElement)aliasElement).setBinding(value);
	} else {
		binding = value;	
	}
}

/**
 * Get the action group binding value.
 *
 * @return	the action group binding.
 */
public String getBinding () {

	if (aliasElement!=null) {
		return ((CmActionGroupElement)aliasElement).getBinding();
	} else {
		return binding;
	}
	 
}

/**
 * Set the Selection Policy.
 *
 * @param	newPolicy	the new selection policy.
 */
public void setSelectionPolicy (int newPolicy) {
	// The policy is an index into CmDataTags.selectionPolicyStrings. Unlike binding, open and
	// style, the policy and the style class are kept per instance even on an alias.
	selectionPolicy = newPolicy;
}

/**
 * Get the SelectionPolicy.
 *
 * @return	SelectionPolicy.
 */
public int getSelectionPolicy () {
	return selectionPolicy;
}	

/**
 * Set the style class of the element.
 *
 * @param	value	a class for the element.
 */
public void setStyleClass (String value) {
	m_class = value;
}

/**
 * Get the style class of the element.
 *
 * @return	a class for the element.
 */
public String getStyleClass () {
	return m_class;
}

/**
 * Set the 'open/close' state of this action group.
 *
 * @param	value	<code>true</code> if the element is open, <code>false</code> otherwise
 */
public void setOpen (boolean value) {

	if (aliasElement!=null) {
		((CmActionGroupElement)aliasElement).setOpen(value);
	} else {
		open = value;
	}
}

/**
 * Get the 'open/close' state of this action group.
 *
 * @return	<code>true</code> if the element is open, <code>false</code> otherwise
 */
public boolean isOpen () {

	if (aliasElement!=null) {
		return ((CmActionGroupElement)aliasElement).isOpen();
	} else {
		return open;
	}
}

/**
 * Set the element's STYLE attribute.
 *
 * @param	value		The new style attribute, either EXPANDABLE, or STATIC.
 *
 * @see		#EXPANDABLE
 * @see		#STATIC
 */
public void setStyle (int value) {

	if (aliasElement!=null) {
		((CmActionGroupElement)aliasElement).setStyle(value);
	} else {
		// EXPANDABLE is the default and is stored as the absence of the STYLE property, so only
		// other styles are saved, as their text from CmDataTags.STYLEStrings. The value must be a
		// valid index into that array.
		if (value != EXPANDABLE) {
			setStyleProperty("STYLE", CmDataTags.STYLEStrings[value]);
		} else {
			removeStyleProperty("STYLE");
		}
	}
}

/**
 * Gets the STYLE attribute.
 *
 * @return		The style attribute, either EXPANDABLE, or STATIC.
 *
 * @see		#EXPANDABLE
 * @see		#STATIC
 */
public int getStyle () {

	if (aliasElement!=null) {
		return ((CmActionGroupElement)aliasElement).getStyle();
	} else {
		// A missing STYLE property means EXPANDABLE; a present one is turned back into its index
		// in STYLEStrings.
		String	style = getStyleProperty("STYLE");
		if (style != null) {
			return CmDataTags.getIndex(CmDataTags.STYLEStrings, style);
		} else {
			return EXPANDABLE;
		}
	}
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

	if (getBinding()!=null) {
		writeStringAttribute(w,CmDataTags.BINDING,getBinding());
	}

	// The policy is written only when its text differs from "NONE". A negative policy reads as ""
	// and is therefore written.
	if (!getAttribute(CmDataTags.SELECTION_POLICY).equals("NONE")) {
		writeStringAttribute(w,CmDataTags.SELECTION_POLICY,getAttribute(CmDataTags.SELECTION_POLICY));
	}

	if (getStyleClass()!=null) {
		writeStringAttribute(w,CmDataTags.CLASS,getStyleClass());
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
	case CmDataTags.SELECTION_POLICY:
		// This stores the position of the text within CmDataTags.selectionPolicyStrings.
		setSelectionPolicy(CmDataTags.getIndex(CmDataTags.selectionPolicyStrings,value));
		break;
	case CmDataTags.CLASS: // STYLE-CLASS
		setStyleClass(value);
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
	case CmDataTags.CLASS: // STYLE-CLASS
		value = getStyleClass();
		break;
	case CmDataTags.SELECTION_POLICY:
		int	_selectionPolicy = getSelectionPolicy();
		// A negative policy reads as an empty string.
		value = (_selectionPolicy < 0) ? "" : CmDataTags.selectionPolicyStrings[_selectionPolicy];
		break;
	default:	
		value = super.getAttribute(tag);
		break;
	}
	
	return value;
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
	// Groups can nest further action groups, as well as actions, includes and aliases.
	case CmDataTags.ACTION_GROUP:
	case CmDataTags.ACTION:
	case CmDataTags.INCLUDE:
	case CmDataTags.ALIAS:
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

public void destroy() {
	super.destroy();
	binding = null;	
	m_class = null;	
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

	CmActionGroupElement newElement = (CmActionGroupElement) super.clone();

	// The binding and style class are taken from this instance's fields, not through the
	// alias-aware getters.
	if (binding != null) {
		newElement.setBinding(new String(binding));
	}

	if (m_class != null) {
		newElement.setStyleClass(new String(m_class));
	}

	return newElement;
}

/**
 * Return whether an element type is logical.
 *
 * @param	elementType		A constant
 *
 * @return 		<code>true</code> if an element is logical, <code>false</code> else 
 */
public boolean isLogical(int elementType) {    
	// Only caption, hint and help count as non-logical. Every other type, including ones this
	// group cannot contain, is treated as logical.
	switch(elementType) {
	case CmDataTags.CAPTION:
	case CmDataTags.HINT:
	case CmDataTags.HELP:
		return false;
	default:
		return true;
	}
}

}
