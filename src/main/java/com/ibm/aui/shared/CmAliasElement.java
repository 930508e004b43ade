package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 *
 * The CmAliasElement class is a DataElement that corresponds to an item's
 * alias in the Cm_Data file.<br>
 * <br>
 * Element Defaults:
 * <ul>
 *  <li>ITEM-NAME: NONE</li>
 * </ul>
 * </p>
 *
 * @see         CmDataElement
 */


public class CmAliasElement extends CmDataElement {

private static String getCopyright() { return "(C)Copyright IBM Corp. 2000, 2001"; }

	/**
	 * Variable <code>m_itemName</code> holds item name
	 */
	protected String m_itemName = null;
    
/**
 * CmAliasElement constructor.  NOTE:  Use the createElement method on the data model to
 * create elements.
 *
 * @param	type	the element type, one of the DataElementTypes constants.
 */
public CmAliasElement (int type ) {
 	super(type);
}

/**
 * Determine whether we can contain the specified element type
 *
 * @param	elementType	the element type to test for containment
 *
 * @return	<code>true</code> if the element can contain the specified element type, <code>false</code> otherwise.
 */
public static boolean canContainType(int elementType) {
	// An alias element never holds child elements.
	return false;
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
 * Write the AUI to the specified writer.
 *
 * @param	w		the writer to the file
 *
 * @exception IOException Thrown if an error occurs writing to an XML file.
 */
public void writeAttributes (Writer w)
	throws IOException {

	super.writeAttributes(w);

	// ITEM-NAME is passed on every write, whatever its value.
	writeStringAttribute(w,CmDataTags.ITEM_NAME,getItemName());
	
}

/**
 * Set the itemName for this element
 *
 * @param	value    the new item name
 */
public void setItemName(String value) {
	m_itemName = value;
}

/**
 * Get the element's ITEM-NAME attribute.
 *
 * @return the ITEM-NAME attribute.
 */
public String getItemName() {
	return m_itemName;
}

/**
 * Handle the specified attribute for this element.
 *
 *	@param	tag		integer tag value that identifies the attribute. 
 *	@return		<code>true</code> if the attribute is handled, <code>false</code> otherwise
 */
public boolean handleAttribute (int tag, String value) {

	switch (tag) {
	case CmDataTags.ITEM_NAME:
		setItemName(value);
		return true;
	default:	
		// Other attributes are not passed on to the superclass; they report unhandled.
		return false;
	}
	
}

/**
 * Get the element's String formatted attribute based on attribute type. 
 *
 *	@param	tag		integer tag value that identifies the attribute. 
 *	@return		a String attribute value.
 */
public String getAttribute (int tag) {
	String value = null;
	
	// Every tag other than ITEM_NAME reads as null, and the superclass is not consulted.
	switch (tag) {
	case CmDataTags.ITEM_NAME:
		value = getItemName();
		break;
	}
	
	return value;
}

public void destroy() {
	super.destroy();
	m_itemName = null;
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

	CmAliasElement newElement = (CmAliasElement) super.clone();

	// A null item name stays null; otherwise the clone gets its own String instance.
	if (m_itemName != null) {
		newElement.setItemName (new String (m_itemName));
	}

	return newElement;
}

}
