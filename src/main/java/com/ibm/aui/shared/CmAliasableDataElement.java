package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * The CmAliasableDataElement is the super class of all aliasable element classes in
 * the data model.
 *
 * @see         CmDataElement
 */


public class CmAliasableDataElement extends CmDataElement {

	/**
	 * Variable <code>aliasElement</code> is the element that this element "aliases" to.
	 * 
	 * A <code>aliasElement</code> value of <code>null</code> (the default) denotes an element
	 * in its own right.  A non-null value points to the element that this instance
	 * "aliases to" and, in most cases, derives all of its attributes and child elements
	 * from.
	 */

	protected CmAliasableDataElement aliasElement = null;

	/**
	 * Variable <code>aliasReferences</code> is a collection of all aliases 
	 * referencing this element.
	 */

	protected Vector aliasReferences;
    
/**
 * CmAliasableDataElement constructor.  NOTE:  Use the createElement method on the data 
 * model to create elements.
 *
 * @param	type	the element type, one of the element type constants in the <code>DataTypeElement</code> class.
 */
public CmAliasableDataElement (int type ) {
 	// This builds an element in its own right, with no alias target.
 	super(type);
}

/**
 * Test to see if an item is of a particular element type
 *
 * @param	type	a element type to test for
 *
 * @return			<code>true</code> if the element is of the specified element type, <code>false</code> otherwise.
 */
public boolean isOfType (int type) {

	// 202 is the aliasable data element type
	if (type == CmDataTags.ALIASABLE) {
		// Every aliasable subclass answers true for ALIASABLE, in addition to the types its
		// superclass accepts.
		return true;
	} else {
		return super.isOfType(type);
	}
}

/**
 * CmAliasableDataElement constructor.  NOTE:  Use the createElement method on the data 
 * model to create elements.
 *
 * @param	type	the element type, one of the element type constants in the <code>DataTypeElement</code> class.
 * @param	aliasElement	the element this element aliases to.
 */
public CmAliasableDataElement (int type, CmAliasableDataElement aliasElement) {
 	// The target must not be null. It is stored before this element registers in the target's
 	// reference list.
 	super(type);
 	this.aliasElement = aliasElement;
 	aliasElement.addReference(this);
}

/**
 * Add an item to the alias references collection.
 *
 * @param	element		a CmAliasableDataElement that is not an alias element.
 *
 */
public void addReference(CmAliasableDataElement element) {
	// The list is created on first use, so an element nobody aliases has none.
	if (aliasReferences == null) {
		aliasReferences = new Vector();
	}
	// Duplicates are kept: adding the same element twice lists it twice, and destroy removes only
	// one entry.
	aliasReferences.add(element);
}

/**
 * Get an array of all references to this item.
 *
 * @return	array	all references to this alias
 */
public CmAliasableDataElement[] getReferences() {
	// This returns a fresh array, empty when there are no references; changing the array does not
	// change the list.
	CmAliasableDataElement[] array = new CmAliasableDataElement[0];
	if (aliasReferences != null) {
		array = new CmAliasableDataElement[aliasReferences.size()];
		aliasReferences.copyInto(array);
	}
	return array;
}

/**
 * Get an Enumeration of the list of attributes this element has.
 *
 * @return	an attribute enumeration to access the attribute names
 *		    and their values.
 */
 public Enumeration attributes() {
 	Enumeration list = null;
 	
 	// Delegation goes through the target's own override, so an alias of an alias resolves down to
 	// the first element that is not an alias.
 	if (aliasElement != null) {
 		list = aliasElement.attributes();
	} else {
 		list = super.attributes();
 	}
 	
	return list;
}

/**
 * Returns a list of the child elements for this element.
 * This is the list of elements accessed through the enumeration "elements()"
 *
 * @return      an array of child elements
 */
public CmElement[] getChildElements() {
	CmElement[] children = null;
	
	if (aliasElement != null) {
	    children = aliasElement.getChildElements();
	} else {
	    children = super.getChildElements();
	}
	
	return children;
}

/**
 * Returns the list of child elements for this element.
 * This is the list of elements accessed through the enumeration "elements()"
 *
 * @return      a Vector of child elements
 */
public Vector getChildren() {
	Vector children = null;
	
	if (aliasElement != null) {
	    children = aliasElement.getChildren();
	} else {
	    children = super.getChildren();
	}
	
	return children;
}

/**
 * Get an Enumeration of the list of elements this element has.
 *
 * @return	an enumeration to access the child list
 */
public Enumeration elements() {
	Enumeration list = null;
	
	if (aliasElement != null) {
	    list = aliasElement.elements();
	} else {
	    list = super.elements();
	}

	return list;
}

/**
 * Add a child element.
 *
 * @param	element		the element to be added to this element.
 *
 * @exception DataException Thrown if an error occurs adding the specified element.
 */
public void addElement(CmElement element) throws DataException {
	// Children of an alias live on the target, so adding here adds to the target, and the child
	// shows up through every alias of it.
	if (aliasElement != null) {
	    aliasElement.addElement(element);
	} else {
	    super.addElement(element);
	}
}

/**
 * Returns whether a specific child element currently exists within this element.
 *
 *	@param	child	the CmDataElement being checked for.
 *
 *	@return		true if the element is a child, false if otherwise.
 */
public boolean contains (CmDataElement child) {
	boolean present = false;
	
	if (aliasElement != null) {
		present = aliasElement.contains(child);
	} else {
	    present = super.contains(child);
	}
	
	return present;
}

/**
 * Remove a child element.
 *
 * @param	element		the element to be removed
 *
 * @exception DataException Thrown if an error occurs removing the specified element.
 */
public void removeElement(CmDataElement element) throws DataException {
	// Removal likewise acts on the target's children.
	if (aliasElement != null) {
	    aliasElement.removeElement(element);
	} else {
	    super.removeElement(element);
	}
}

/**
 * Get the element's name as used to identify itself in the document;
 * that is, a concatenation of the element
 *	type and NAME attribute, if present using parentheses.
 *
 * @return the name of the element in the current context.
 */
public String getName() {
	// An alias reports the target's name; toXML relies on this to write ITEM-NAME.
	if (aliasElement != null) {
			return aliasElement.getName();
	} else {
			return super.getName();
	}
}

/**
 * Get the caption text
 *
 * @return the caption text
 */
public String getCaptionText() {
	// This caption accessor and the help and hint accessors below all read and write the target
	// when aliased, so an edit made through any alias is shared by the target and all its aliases.
	if (aliasElement != null) {
		return aliasElement.getCaptionText();
	} else {
		return super.getCaptionText();
	}
}

/**
 * Set the caption text
 *
 * @param	value	the new caption text
 */
public void setCaptionText(String value) {
	if (aliasElement != null) {
		aliasElement.setCaptionText(value);
	} else {
		super.setCaptionText(value);
	}
}

/**
 * Get the caption text as HTML
 *
 * @return the text as returned by calling getCaptionText() formatted as HTML
 */
public String getCaptionTextInHTML() {
	if (aliasElement != null) {
		return aliasElement.getCaptionTextInHTML();
	} else {
		return super.getCaptionTextInHTML();
	}
}

/**
 * Get the caption image name (or URL)
 *
 * @return the caption image name (or URL)
 */
public String getCaptionImageSrc() {
	if (aliasElement != null) {
		return aliasElement.getCaptionImageSrc();
	} else {
		return super.getCaptionImageSrc();
	}
}

/**
 * Set the caption image name (or URL)
 *
 * @param	value	the new caption image name (or URL)
 */
public void setCaptionImageSrc(String value) {
	if (aliasElement != null) {
		aliasElement.setCaptionImageSrc(value);
	} else {
		super.setCaptionImageSrc(value);
	}
}

/**
 * Get the caption audio name (or URL)
 *
 * @return the caption audio name (or URL)
 */
public String getCaptionAudioSrc() {
	if (aliasElement != null) {
		return aliasElement.getCaptionAudioSrc();
	} else {
		return super.getCaptionAudioSrc();
	}
}

/**
 * Set the caption audio name (or URL)
 *
 * @param	value	the new caption audio name (or URL)
 */
public void setCaptionAudioSrc(String value) {
	if (aliasElement != null) {
		aliasElement.setCaptionAudioSrc(value);
	} else {
		super.setCaptionAudioSrc(value);
	}
}

/**
 * Get the caption element value
 *
 * @return the caption element value
 */
public CmMetaElement getCaptionElement() {
	if (aliasElement != null) {
		return aliasElement.getCaptionElement();
	} else {
		return super.getCaptionElement();
	}
}

/**
 * Set the caption element
 *
 * @param	value	The new caption element.
 */
public void setCaptionElement(CmMetaElement value) {
	if (aliasElement != null) {
		aliasElement.setCaptionElement(value);
	} else {
		super.setCaptionElement(value);
	}
}

/**
 * Returns the help text for this element.
 *
 * @return  the help text value of this element
 */
public String getHelpText () {
	if (aliasElement != null) {
		return aliasElement.getHelpText();
	} else {
		return super.getHelpText();
	}
}

/**
 * Sets the element's help text.
 *
 * @param	value	a new help text
 */
public void setHelpText (String value) {
	if (aliasElement != null) {
		aliasElement.setHelpText(value);
	} else {
		super.setHelpText(value);
	}
}

/**
 * Returns the help image source for this element.
 *
 * @return  the help image source value of this element
 */
public String getHelpImageSrc () {
	if (aliasElement != null) {
		return aliasElement.getHelpImageSrc();
	} else {
		return super.getHelpImageSrc();
	}
}

/**
 * Sets the element's help image source.
 *
 * @param	value	a new help image source
 */
public void setHelpImageSrc (String value) {
	if (aliasElement != null) {
		aliasElement.setHelpImageSrc(value);
	} else {
		super.setHelpImageSrc(value);
	}
}

/**
 * Returns the help audio source for this element.
 *
 * @return  the help audio source value of this element
 */
public String getHelpAudioSrc () {
	if (aliasElement != null) {
		return aliasElement.getHelpAudioSrc();
	} else {
		return super.getHelpAudioSrc();
	}
}

/**
 * Sets the element's help audio source.
 *
 * @param	value	a new help audio source
 */
public void setHelpAudioSrc (String value) {
	if (aliasElement != null) {
		aliasElement.setHelpAudioSrc(value);
	} else {
		super.setHelpAudioSrc(value);
	}
}

/**
 * Returns the help element for this element.
 *
 * @return  the help element value of this element
 */
public CmMetaElement getHelpElement () {
	if (aliasElement != null) {
		return aliasElement.getHelpElement();
	} else {
		return super.getHelpElement();
	}
}

/**
 * Sets the help element value.
 *
 * @param	value	the new help element.
 */
public void setHelpElement (CmMetaElement value) {
	if (aliasElement != null) {
		aliasElement.setHelpElement(value);
	} else {
		super.setHelpElement(value);
	}
}

/**
 * Returns the hint element for this element.
 *
 * @return  the hint element value of this element
 */
public CmMetaElement getHintElement () {
	if (aliasElement != null) {
		return aliasElement.getHintElement();
	} else {
		return super.getHintElement();
	}
}

/**
 * Sets the hint element value.
 *
 * @param	value	the new hint element.
 */
public void setHintElement (CmMetaElement value) {
	if (aliasElement != null) {
		aliasElement.setHintElement(value);
	} else {
		super.setHintElement(value);
	}
}

/**
 * Returns the hint text for this element.
 *
 * @return  the hint text value of this element
 */
public String getHintText () {
	if (aliasElement != null) {
		return aliasElement.getHintText();
	} else {
		return super.getHintText();
	}
}

/**
 * Sets the hint text value.
 *
 * @param	value	the new hint text.
 */
public void setHintText (String value) {
	if (aliasElement != null) {
		aliasElement.setHintText(value);
	} else {
		super.setHintText(value);
	}
}

/**
 * Returns the hint image source for this element.
 *
 * @return  the hint image source value of this element
 */
public String getHintImageSrc () {
	if (aliasElement != null) {
		return aliasElement.getHintImageSrc();
	} else {
		return super.getHintImageSrc();
	}
}

/**
 * Sets the hint image source.
 *
 * @param	value	the new hint image source
 */
public void setHintImageSrc (String value) {
	if (aliasElement != null) {
		aliasElement.setHintImageSrc(value);
	} else {
		super.setHintImageSrc(value);
	}
}

/**
 * Returns the hint audio source for this element.
 *
 * @return  the hint audio source value of this element
 */
public String getHintAudioSrc() {
	if (aliasElement != null) {
		return aliasElement.getHintAudioSrc();
	} else {
		return super.getHintAudioSrc();
	}
}

/**
 * Sets the hint audio source.
 *
 * @param	value	the new hint audio source
 */
public void setHintAudioSrc (String value) {
	if (aliasElement != null) {
		aliasElement.setHintAudioSrc(value);
	} else {
		super.setHintAudioSrc(value);
	}
}

/**
 * Get the user object.
 *
 * @return	the user object attached to this element, if any
 */
public Object getUserObject() {
	// The user object is shared too: setting it on an alias sets it on the target.
	if (aliasElement != null) {
			return aliasElement.getUserObject();
	} else {
			return super.getUserObject();
	}
}

/**
 * Set the user object.
 *
 * @param	userObject	the user object attached to this element
 */
public void setUserObject(Object userObject) {
	if (aliasElement != null) {
			aliasElement.setUserObject(userObject);
	} else {
			super.setUserObject(userObject);
	}
}

/**
 * Get the reserved object.
 *
 * @return	the reserved object attached to this element, if any
 */
public Object getReservedObject() {
	// The reserved object is shared with the target in the same way.
	if (aliasElement != null) {
			return aliasElement.getReservedObject();
	} else {
			return super.getReservedObject();
	}
}

/**
 * Set the reserved object.
 *
 * @param	reservedObject	the reserved object attached to this element
 */
public void setReservedObject(Object reservedObject) {
	if (aliasElement != null) {
			aliasElement.setReservedObject(reservedObject);
	} else {
			super.setReservedObject(reservedObject);
	}
}

/**
 * Writes out the XML for the element.
 *
 * @param	w			the writer
 * @param	indent		the indent String
 *
 * @exception IOException Thrown if an error occurs writing the XML.
 */
public void toXML(Writer w, String indent)
	throws IOException {

	if (aliasElement==null) {
		super.toXML(w,indent);
	} else {
		// An alias writes a single empty ALIAS element naming its target, with none of its own
		// attributes or children. The line ends with the platform line separator.
		w.write (indent + "<ALIAS ITEM-NAME=\"" + escapeAttribute(aliasElement.getName()) + "\"/>" + System.getProperty("line.separator"));
	}
}

public void destroy() {
	super.destroy();
	// This unregisters from the target before the link is dropped; once aliasElement is null, the
	// target's entry can no longer be reached from here.
	if (aliasElement != null && aliasElement.aliasReferences != null)
		aliasElement.aliasReferences.remove(this);
	aliasElement = null;
}

/**
 * Clone this data element.
 *
 * @return an Object which is a copy of this data element and assigned to the
 *  parent data element passed to it.
 *
 * @exception CloneNotSupportedException	If an object cannot be clonned.
 */
public Object clone ()
	throws CloneNotSupportedException {

	CmAliasableDataElement newElement = (CmAliasableDataElement) super.clone();

	// The clone starts with no references of its own, so aliases of the original stay registered
	// only with the original.
	newElement.aliasReferences = null;
	// A cloned alias registers with its target, which then lists both the original and the clone.
	if (newElement.aliasElement != null)
		newElement.aliasElement.addReference(newElement);
	
	return newElement;
}

}
