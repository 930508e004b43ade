package com.ibm.aui.shared;

import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.Writer;

/**
 *
 * The CmAcceleratorElement class defines accelerator key combinations that may be supplied for various actions.<br>
 * <br>
 * This is a non-logical element that is referenced in other elements to allow the user to access functionality via
 * key presses.
 * <p>
 * Element Defaults:
 * <ul>
 *  <li>KEY: NONE</li>
 *  <li>MODIFIER: NONE</li>
 * </ul>
 * </p>
 *
 * @see         CmDataElement
 */


public class CmAcceleratorElement extends CmDataElement {

private static String getCopyright() { return "(C)Copyright IBM Corp. 2000, 2001"; }

	/**
	 * Variable <code>key</code> holds the key value
	 */
	protected String key = null;

	/**
	 * no modifier
	 */
	public static final int NONE = 0;
	
	/**
	 * Control key
	 */
	public static final int CTRL = 1;
	
	/**
	 * Alt key
	 */
	public static final int ALT = 2;
	
	/**
	 * Shift key
	 */
	public static final int SHIFT = 3;
	
	/**
	 * combination of Ctrl and Alt keys
	 */
	public static final int CTRL_ALT = 4;
	
	/**
	 * combination of Ctrl and Shift keys
	 */
	public static final int CTRL_SHIFT = 5;
	
	/**
	 * combination of Alt and Shift keys
	 */
	public static final int ALT_SHIFT = 6;
	
	/**
	 * combination of Ctrl, Alt, and Shift keys
	 */
	public static final int CTRL_ALT_SHIFT = 7;
	
	/**
	 * The position of each string must equal the value of its modifier constant, from NONE at 0 to
	 * CTRL_ALT_SHIFT at 7. handleAttribute turns text into that index and getAttribute turns it
	 * back.
	 */
	private static final String[] modifierStrings = {
			"none", "ctrl", "alt", "shift", "ctrl-alt", "ctrl-shift", "alt-shift", "ctrl-alt-shift" };

	/**
	 * This array runs parallel to modifierStrings and is indexed by the same constants, so
	 * CTRL_SHIFT (5) maps to CTRL_MASK | SHIFT_MASK.
	 */
	private static final int modifierMasks[] = {
			0, InputEvent.CTRL_MASK, InputEvent.ALT_MASK, InputEvent.SHIFT_MASK, 
			(InputEvent.CTRL_MASK | InputEvent.ALT_MASK), (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), 
			(InputEvent.ALT_MASK | InputEvent.SHIFT_MASK), (InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.SHIFT_MASK) };
							
	/**
	 * Variable <code>modifier</code> holds the modifier key
	 */
	protected int modifier = NONE;
	
/**
 * CmAcceleratorElement constructor.  NOTE:  Use the createElement method on the data model to create elements.
 *
 * @param	type	the element type, one of the <code>DataElementTypes</code> constants.
 */
public CmAcceleratorElement (int type) {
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
	// An accelerator never holds child elements, whatever type is asked about.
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
 * Set the key value.
 *
 * @param	value	a new key
 */
public void setKey (String value) {
	key = value;
}

/**
 * Get the element's KEY attribute.
 *
 * @return the KEY attribute.
 */
public String getKey () {
	return key;
}

/**
 * Set the modifier key value.
 *
 * @param	value	a new modifier
 */
public void setModifier (int value) {
	modifier = value;
}

/**
 * Get the element's MODIFIER attribute.
 *
 * @return the MODIFIER attribute, which identifies whether the control, alt or shift key is pressed
 */
public int getModifier () {
	return modifier;
}

/**
 * Get the input event modifier mask that represents this accelerator's modifier.
 *
 * @return the modifier mask, or 0 if the modifier is out of range.
 */
public int getModifierMask () {
	int	mask = 0;
	
	// setModifier stores any int unchecked, so a negative value or one above 7 falls through to a
	// mask of 0 instead of throwing.
	try {
		mask = modifierMasks[modifier];
	} catch (ArrayIndexOutOfBoundsException ex) {
	}
	
	return mask;
}

/**
 * Handle the specified attribute for this element.
 *
 * @param	tag		the attribute tag value
 * @return		<code>true</code=> if the attribute is handled, <code>false</code> otherwise
 */
public boolean handleAttribute (int tag, String value) {

	switch (tag) {
	case CmDataTags.KEY:
		setKey(value);
		break;
	case CmDataTags.MODIFIER:
		// The stored modifier is the position of the text within modifierStrings, as found by
		// getIndex; "ctrl-alt" gives 4.
		setModifier(CmDataTags.getIndex(modifierStrings,value));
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
	case CmDataTags.KEY:
		value = getKey();
		break;
	case CmDataTags.MODIFIER:
		int	_modifier = getModifier();
		// A negative modifier reads back as an empty string, and 0 to 7 give the matching text.
		value = (_modifier < 0) ? "" : modifierStrings[_modifier];
		break;
	default:	
		value = super.getAttribute(tag);
		break;
	}
	
	return value;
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
	
	// KEY is passed on every write, unlike MODIFIER below, which is left out at its default.
	writeStringAttribute(w,CmDataTags.KEY, getKey());
	
	// the modifier is only written out if it isn't the default.
	if (getModifier() != NONE) {
		writeStringAttribute(w,CmDataTags.MODIFIER,getAttribute(CmDataTags.MODIFIER));
	}

}

public void destroy() {
	super.destroy();
	// The key is cleared after the superclass has done its own teardown.
	key = null;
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

	CmAcceleratorElement newElement = (CmAcceleratorElement) super.clone();

	// A null key stays null; otherwise the clone gets its own String instance.
	if (key!=null) {
		newElement.setKey(new String(key));
	}
	
	return newElement;
}

}
