package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 *This class is used to encode information for the following elements:<br>
 *<UL>
 *<LI>Group</LI>
 *<LI>MultiSelect</LI>
 *<LI>Select</LI>
 *<LI>Output</LI>
 *<LI>Input</LI>
 *<LI>InputTime</LI>
 *<LI>InputDate</LI>
 *<LI>InputTimeStamp</LI>
 *<LI>Button</LI>
 *<LI>Link</LI>
 *<LI>Image</LI>
 *<LI>Variable</LI>
 *<LI>Textarea</LI>
 *<LI>Grid</LI>
 *<LI>Object</LI>
 *</UL><br>
 */

public class CmNodeElement extends CmDataElement implements CmSelectable,CmActionGroupContainer    {
/**
* This is the method used to determine the Copyright Holder
* @return java.lang.String
*/
private static String getCopyright() {
	return "(C)Copyright IBM Corp. 2000, 2001";
}
/**
* Self-contained value for Closed state
*/
public static final int        CLOSED    = 0;
/**
* Self-contained value for Opened state
*/
public static final int        OPENED    = 1;

/**
 * Static Table holding the names of the states.
 */
private static final String stateStrings[] = { "CLOSED", "OPENED" };  //dafault to 0 : CLOSED

/**
 * Used for defining the different states.
 */
private static final int LAST_STATE = CmNodeElement.OPENED;     // 0..LAST_STATE

/**
 * Current State of the Element. By default the CLOSED state(0).
 */
protected int state = CLOSED;

/**
 * Captions array that will store Meta information for Caption by state.
 * The array size depends on the LAST_STATE value.
 */
protected CmMetaElement[] captions = new CmMetaElement[CmNodeElement.LAST_STATE + 1];

/**
 * Hints array that will store Meta information for Hint by state.
 * The array size depends on the LAST_STATE value.
 */
protected CmMetaElement[] hints = new CmMetaElement[CmNodeElement.LAST_STATE + 1];

/**
 * Helps array that will store Meta information for Help by state.
 * The array size depends on the LAST_STATE value.
 */
protected CmMetaElement[] helps = new CmMetaElement[CmNodeElement.LAST_STATE + 1];

/**
 * Indicator for selected flag attribute.
 */
protected boolean selected = false;

/**
 * Element to represent Action Group for this Data Element.
 */
protected CmActionGroupElement actionGroup = null;

/**
 * Binding referred in the Data Model
 */
protected String binding = null;
/**
 * Constructs a CmNodeElement of the given type.
 */
public CmNodeElement(int type) {
    super(type);
}
/**
 * Returns whether this element can enclose an element of the given type.
 * @return boolean true if this type of element is enclosed in this element
 * or false otherwise.
 * @param otherType int which is the object type supported
 * <ul>
 *   <li>CmMetaElement</li>
 *   <li>CmHelpElement</li>
 *   <li>CmHintElement</li>
 *   <li>CmImageElement</li>
 *   <li>CmButtonElement</li>
 *   <li>CmDataItemElement</li>
 *   <li>CmObjectParamElement</li>
 *   <li>CmDataElement</li>
 *   <li>CmLeafElement</li>
 *   <li>CmNodeElement</li>
 * </ul>
 */
public static boolean canContainType(int otherType) 
{
    boolean canContain = false;
    
    // This check is static so containment can be tested by type code alone. Any code not listed,
    // including unknown ones, gives false.
    switch( otherType )
    {
    	case CmDataTags.CAPTION:
    	case CmDataTags.HINT:
    	case CmDataTags.HELP:
    	case CmDataTags.WHEN_SELECTED:
    	case CmDataTags.NODE:
    	case CmDataTags.ACTION_GROUP:
    	case CmDataTags.STRING:
    	case CmDataTags.NUMBER:
    	case CmDataTags.DATE:
    	case CmDataTags.TIME:
    	case CmDataTags.BOOLEAN:
    	case CmDataTags.IMAGE:
    	case CmDataTags.AUDIO:
    	case CmDataTags.INCLUDE:
    	case CmDataTags.ALIAS:
    		canContain = true;
    		break;
    }
    return canContain;
}


/**
 * Indicates whether this element can contain an element of the given type.
 * A convenience function used to call the static method canContainType(int).
 * @return boolean true if this type of element is enclosed in this element
 * or false otherwise.
 * @param otherType int which is the object type supported
 * <ul>
 *   <li>CmMetaElement</li>
 *   <li>CmHelpElement</li>
 *   <li>CmHintElement</li>
 *   <li>CmImageElement</li>
 *   <li>CmButtonElement</li>
 *   <li>CmDataItemElement</li>
 *   <li>CmObjectParamElement</li>
 *   <li>CmDataElement</li>
 *   <li>CmLeafElement</li>
 *   <li>CmNodeElement</li>
 * </ul>
 */
public boolean canContain(int otherType) {
	return canContainType(otherType);
}
/**
 * Returns a caption for this element in the current state.
 *
 * @return CmMetaElement the caption element for the current state.
 */
public CmMetaElement getCaptionElement()   {

  // A state with no caption of its own falls back to the superclass caption.
  if( captions[state] == null )
       return super.getCaptionElement();

   return captions[state];
}
/**
 * Returns the caption text in the current state.
 */
public String getCaptionText()    {

   if(state == CLOSED)
        return getCaptionTextForState(stateStrings[CLOSED]);

   // In OPENED state a null or blank opened caption falls back to the CLOSED text. For example,
   // opened "  " and closed "Files" gives "Files". A CLOSED node never looks at the opened text.
   String tempText = getCaptionTextForState(stateStrings[OPENED]);   
   if ((tempText == null) || (tempText.trim().equals("")))
           tempText = getCaptionTextForState(stateStrings[CLOSED]);   
   return tempText;
}
/**
 * Returns the caption text in HTML format in the current state.
 */
public String getCaptionTextInHTML()    {

   if(state == CLOSED)
        return getCaptionTextForStateInHTML(stateStrings[CLOSED]);

   // Same fallback as getCaptionText, applied to the HTML form.
   String tempText = getCaptionTextForStateInHTML(stateStrings[OPENED]);   
   if ((tempText == null) || (tempText.trim().equals("")))
           tempText = getCaptionTextForStateInHTML(stateStrings[CLOSED]);   
   return tempText;
}
/**
 * Sets a caption element for this element.  This must be one of the
 * captions in 'captions' array.
 */
public void setCaptionElement(CmMetaElement element)  {
    if( element == null ) {
        super.setCaptionElement(element);
    return;
    }

    // An element with no state is filed under CLOSED. A state string not in stateStrings gets a
    // negative index from getIndex and is rejected.
    int i = -1;
    if(element.getState() == null) {
        i=CLOSED;
    } else {
      i = CmDataTags.getIndex(stateStrings, element.getState());
    }

    if (i < 0)
        throw new IllegalArgumentException(element.getState());

    CmMetaElement caption = captions[i];

    // Only a different element already in the same slot is replaced. It is detached from the child
    // list and destroyed. A DataException from the detach is ignored so the destroy and the new
    // assignment still run. Passing the element already stored leaves it in place.
    if (caption!=null && !caption.equals(element)) {
        try {
    	        removeElement(caption);
    	} catch (DataException x) {
	   //suppress
    	}
        caption.destroy();
    }
  //this is a workarround to avoid overwriting the attributes.
  CmMetaElement oldCaption = this.caption;
  // The inherited caption field is put back after the superclass call, so it keeps its prior
  // value. Only setState(int) moves it to captions[state].
  super.setCaptionElement(element);
  this.caption = oldCaption;
  captions[i] = element;
}
/**
 * Sets a caption text for this element in the passed state.
 *
 */
public void setCaptionTextForState(String state, String text)  {

    // A state string is required here. A name not in stateStrings throws instead of creating a
    // caption.
    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement caption = captions[i];

   if(caption != null) 
	caption.setText(text);
   else {	
  	// The state is set before setCaptionElement because that method picks the slot from
  	// element.getState(). Without it the new caption would land in CLOSED.
  	caption = new CmMetaElement(CmDataTags.CAPTION);
  	caption.setState(state);
  	caption.setText(text);
  	setCaptionElement(caption);
   }
}
/**
 * Returns a caption text for the passed state.
 */
public String getCaptionTextForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement caption = captions[i];
   if( caption != null )
   	return caption.getText();

   // No caption for that state gives null. Unlike getCaptionElement, there is no fallback to the
   // superclass here.
   return null;
}
/**
 * Returns an HTML caption text for the passed state.
 */
private String getCaptionTextForStateInHTML(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement caption = captions[i];
   if( caption != null )
   	return caption.getTextInHTML();

   return null;
}
/**
 * Sets a caption image source path for this element in the passed state.
 *
 */
public void setCaptionImageSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement caption = captions[i];

   if(caption != null) 
	caption.setImageSrc(text);
   else {	
  	caption = new CmMetaElement(CmDataTags.CAPTION);
  	caption.setState(state);
  	caption.setImageSrc(text);
  	setCaptionElement(caption);
   }
}
/**
 * Returns a caption image source path for the passed state.
 */
public String getCaptionImageSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement caption = captions[i];
   if( caption != null )
   	return caption.getImageSrc();

   return null;
}
/**
 * Sets a caption audio source path for this element in the passed state.
 *
 */
public void setCaptionAudioSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement caption = captions[i];

   if(caption != null) 
	caption.setAudioSrc(text);
   else {	
  	caption = new CmMetaElement(CmDataTags.CAPTION);
  	caption.setState(state);
  	caption.setAudioSrc(text);
  	setCaptionElement(caption);
   }
}
/**
 * Returns a caption audio source path for the passed state.
 */
public String getCaptionAudioSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement caption = captions[i];
   if( caption != null )
   	return caption.getAudioSrc();

   return null;
}
/**
 * Returns a hint for this element in the current state.
 */
public CmMetaElement getHintElement()   {

   if( hints[state] == null )
       return super.getHintElement();

   return hints[state];
}
/**
 * Sets a hint element for this element.  This must be one of the
 * captions in 'hints' array.
 */
public void setHintElement(CmMetaElement element)  {
    if( element == null ) {
        super.setHintElement(element);
    return;
    }

    // Same slot rules as setCaptionElement: no state means CLOSED.
    int i = -1;
    if(element.getState() == null) {
        i=CLOSED;
    } else {
      i = CmDataTags.getIndex(stateStrings, element.getState());
    }

    if (i < 0)
        throw new IllegalArgumentException(element.getState());

    CmMetaElement hint = hints[i];

    if (hint!=null && !hint.equals(element)) {
        try {
        	removeElement(hint);
    	} catch (DataException x) {
	   //suppress
    	}
        hint.destroy();
    }
  //this is a workarround to avoid overwriting the attributes.
  CmMetaElement oldHint = this.hint;
  // Restored for the same reason as in setCaptionElement.
  super.setHintElement(element);
  this.hint = oldHint;
  hints[i] = element;
}
/**
 * Sets a hint text for this element in the passed state.
 *
 */
public void setHintTextForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement hint = hints[i];

   if (hint != null) 
	hint.setText(text);
   else {	
  	hint = new CmMetaElement(CmDataTags.HINT);
  	hint.setState(state);
  	hint.setText(text);
  	setHintElement(hint);
   }
}
/**
 * Returns a hint text for the passed state.
 */
public String getHintTextForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement hint = hints[i];
   if( hint != null )
   	return hint.getText();

   return null;
}
/**
 * Returns a hint text.
 */
public String getHintText()    {

   if(state == CLOSED)
        return getHintTextForState(stateStrings[CLOSED]);

   // Same OPENED-to-CLOSED fallback as getCaptionText.
   String tempText = getHintTextForState(stateStrings[OPENED]);   
   if ((tempText == null) || (tempText.trim().equals("")))
           tempText = getHintTextForState(stateStrings[CLOSED]);   
   return tempText;
}
/**
 * Sets a hint image source path for this element in the passed state.
 *
 */
public void setHintImageSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement hint = hints[i];

   if (hint != null) 
	hint.setImageSrc(text);
   else {	
  	hint = new CmMetaElement(CmDataTags.HINT);
  	hint.setState(state);
  	hint.setImageSrc(text);
  	setHintElement(hint);
   }
}
/**
 * Returns a hint image source path for the passed state.
 */
public String getHintImageSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement hint = hints[i];
   if( hint != null )
   	return hint.getImageSrc();

   return null;
}
/**
 * Sets a hint audio source path for this element in the passed state.
 *
 */
public void setHintAudioSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement hint = hints[i];

   if (hint != null) 
	hint.setAudioSrc(text);
   else {	
  	hint = new CmMetaElement(CmDataTags.HINT);
  	hint.setState(state);
  	hint.setAudioSrc(text);
  	setHintElement(hint);
   }
}
/**
 * Returns a hint audio source path for the passed state.
 */
public String getHintAudioSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement hint = hints[i];
   if( hint != null )
   	return hint.getAudioSrc();

   return null;
}
/**
 * Returns a help for this element in the current state.
 */
public CmMetaElement getHelpElement()   {

   if( helps[state] == null )
       return super.getHelpElement();

   return helps[state];
}
/**
 * Sets a help element for this element.  This must be one of the
 * captions in 'helps' array.
 */
public void setHelpElement(CmMetaElement element)  {
    // Unlike captions and hints, a help with no state goes to the superclass and is not stored in
    // helps. The per-state help getters never return it.
    if( element == null || element.getState() == null) {
        super.setHelpElement(element);
    return;
    }

    int i = CmDataTags.getIndex(stateStrings, element.getState());
    if (i < 0)
        throw new IllegalArgumentException(element.getState());

    CmMetaElement help = helps[i];

    if (help!= null && !help.equals(element))    {
        try {
			removeElement(help);
	    } catch (DataException x) {
	        //suppress
	    }
        help.destroy();
    }
  //this is a workarround to avoid overwriting the attributes.
  CmMetaElement oldHelp = this.help;
  super.setHelpElement(element);
  this.help = oldHelp;
  helps[i] = element;
}
/**
 * Sets a help text for this element in the passed state.
 *
 */
public void setHelpTextForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement help = helps[i];

   if(help != null) 
	help.setText(text);
   else {	
  	// The state must be set before setHelpElement. A help with no state would go to the superclass
  	// and never reach helps.
  	help = new CmMetaElement(CmDataTags.HELP);
  	help.setState(state);
  	help.setText(text);
  	setHelpElement(help);
   }
}
/**
 * Returns a help text for the passed state.
 */
public String getHelpTextForState(String state)  {
    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);
    CmMetaElement help = helps[i];
    if( help != null )
    	return help.getText();
    return null;
}

/**
 * Sets a help image source path for this element in the passed state.
 *
 */
public void setHelpImageSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement help = helps[i];

   if(help != null) 
	help.setImageSrc(text);
   else {	
  	help = new CmMetaElement(CmDataTags.HELP);
  	help.setState(state);
  	help.setImageSrc(text);
  	setHelpElement(help);
   }
}
/**
 * Returns a help image source path for the passed state.
 */
public String getHelpImageSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement help = helps[i];
   if( help != null )
   	return help.getImageSrc();

   return null;
}
/**
 * Sets a help audio source path for this element in the passed state.
 *
 */
public void setHelpAudioSrcForState(String state, String text)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

    CmMetaElement help = helps[i];

   if(help != null) 
	help.setAudioSrc(text);
   else {	
  	help = new CmMetaElement(CmDataTags.HELP);
  	help.setState(state);
  	help.setAudioSrc(text);
  	setHelpElement(help);
   }
}
/**
 * Returns a help audio source path for the passed state.
 */
public String getHelpAudioSrcForState(String state)  {

    int i = CmDataTags.getIndex(stateStrings, state);
    if( i < 0)
        throw new IllegalArgumentException(state);

   CmMetaElement help = helps[i];
   if( help != null )
   	return help.getAudioSrc();

   return null;
}
/**
 * Sets the Data Binding to use to fill up the content for this element.
 * @param Binding String containing to data extraction/insertion to be used.
 */
public void setBinding(String Binding) {
   binding = Binding;
}
/**
 * Returns the Data Binding used to fill up the content for this element.
 * The caller must validate if this binding isn't null.
 * @return String Binding used within this element.
 */
public String getBinding() {
   return binding;
}
/**
 * Allows to mark on this Informational Element if the item is Selected or not.
 * @param isSelected boolean Indicating if the Element is Selected or not.
 */
public void setSelected(boolean isSelected) {
    selected = isSelected;
}
/**
 * Allows to identify if the Informational Element is selected or not.
 * @return boolean Indicating if the Element is Selected or not.
 */
public boolean isSelected(){
    return selected;
}
/**
 * Writes the attributes of the data element.
 */
public void writeAttributes(Writer writer) throws IOException {

   super.writeAttributes(writer);
    
   if(getBinding() != null)
       writeStringAttribute(writer, CmDataTags.BINDING, getBinding());

    // CLOSED is the default state, so it is omitted. A reader that sees no STATE attribute keeps
    // CLOSED.
    if(getState() != CLOSED)
        writeStringAttribute(writer, CmDataTags.STATE, getAttribute(CmDataTags.STATE));

    // Only true is written. Absence reads back as not selected.
    if(isSelected())
       writeBooleanAttribute(writer, CmDataTags.SELECTED, isSelected());
	
}
/**
 * Allows to modify the state used during persistence for this Element.
 * The possible values to be used are described below. If invalid value
 * is used it will default to CLOSED.
 * @param       st int Index in the static array to define the state.
 * @see CmNodeElement.CLOSED
 * @see CmNodeElement.OPENED
*/
public void setState(int st) {
  // Out-of-range values become CLOSED, including the negative index handleAttribute gets for an
  // unknown state name.
  if( (st < 0) || (st > CmNodeElement.LAST_STATE))
      st = CmNodeElement.CLOSED;

  state = st;
  // The inherited fields switch to this state's entries, which may be null.
  caption = captions[st];
  hint = hints[st];
  help = helps[st];
}
/**
 * Returns the state set in the Element.
 * @return int Representing the index in the static array of states.
 * @see CmNodeElement.CLOSED
 * @see CmNodeElement.OPENED
 */
public int getState() {
    return state;
}
/**
 * Set the action group to be performed when this data item is selected.
 */
public void setActionGroup(CmActionGroupElement actionElement)
{
    if( actionElement != null )
    {
        // A group not yet among the children is only added here. actionGroup is assigned in the
        // contains branch, which handleElement(CmElement) reaches for ACTION_GROUP children.
        if (!contains(actionElement))
        {
            // add the element and don't care if it was
            // already added or not.  Clearly, it was not included.
            try
            {
                addElement(actionElement);
            }
            catch (DataException e) 
            {
                // should not occur.
            }
        }
        else
        {
            // just store it here for easy access.
            this.actionGroup = actionElement;
        }
    }
    else    
    {
        if (this.actionGroup != null)
        {
            // A group still among the children is only removed here. The field is cleared in the
            // else branch, which unhandleElement(CmElement) reaches through setActionGroup(null).
            if (contains(this.actionGroup)) 
            {
                // remove our action group element
                // if it still in this DataItemElement
                try
                {
        			    removeElement(this.actionGroup);
                }
                catch (DataException e) 
                {
                    // should not occur.
                }
            }
            else
            {
                this.actionGroup = null;
            }    
        }
    }
}
/**
 * Get the action group element
 */
public CmActionGroupElement getActionGroup()
{
    return actionGroup;
}
/**
 * Method to handle the Attributes for serializing a Node Element. The state,
 * selected and binding attributes are handled here; all others are passed
 * to the superclass.
 * @param attr int that identifies the attribute.
 * @param value String with the attribute value.
 * @return boolean true if the Attribute was handled, or false otherwise.
 * @see CmDataElement#handleAttribute(int attr,java.lang.String attrValue)
 */
public boolean handleAttribute(int attr,String value) {

  boolean handled = true;  
  switch(attr)    {
    
    case CmDataTags.STATE:
         // An unrecognised state name maps to CLOSED through setState(int) rather than throwing.
         setState( CmDataTags.getIndex( stateStrings, value ) );
         break;         
                 
    case CmDataTags.SELECTED:
         boolean aux = CmDataTags.isAttributeTrue(value,false);
         setSelected(aux);
         break;  
 
    case CmDataTags.BINDING:
         setBinding(value);
         break; 
  
    default:
         handled = super.handleAttribute(attr,value);
  }
  return handled;
}
/**
 * Allows to  obtain from this element specific attributes (the ones related
 * with this element is specializing). The state, selected and binding
 * attributes are answered here; all others by the superclass.
 * @return String attribute value requested, if doesn't find return null.
 * @param attr int which is the index on the tables that corresponds to
 *  the attribute requested.
 * @see CmDataElement#getAttribute(int)
 */
public String getAttribute(int attr) {
    String value = null;
    switch(attr)    {
    
      case CmDataTags.STATE:

           int  i= getState(); 
           value = (i >= 0) ? stateStrings[ i ] : "";  
           break;         

      case CmDataTags.SELECTED:
           value = CmDataTags.getStringValue(isSelected());
           break;  
 
      case CmDataTags.BINDING:
           value = getBinding();
           break;             
		
      default:
           value = super.getAttribute(attr);
    }  
   
    return value;
}
/**
 * Indicates whether this element can handle the passed element.
 * @param element CmElement
 */
public boolean handleElement(CmElement element)
{
    switch (element.getType())
    {
       case CmDataTags.ACTION_GROUP:
            setActionGroup((CmActionGroupElement)element);
            return true;

       default:
            return super.handleElement(element);
    }
}
/**
 * Dissociates the passed in element from the CmNodeElement.
 * @param element CmElement to dissociate.
 * @return boolean true if this Element was effectively disociated.
 * @see CmNodeElement#handleElement(CmElement)
 */
public boolean unhandleElement(CmElement element)
{
    boolean result = true;

    switch (element.getType())
    {
        case CmDataTags.ACTION_GROUP:
            setActionGroup(null);
            break;

        default:
            result = super.unhandleElement(element);
            break;
    }

    return result;
}
/**
 * Appends the specified element to the end of this element's child list.  Overridden method to handle Read-only attribute.
 */
public void addElement(CmElement e) throws DataException {
	// The superclass add runs first, so an element it rejects with DataException is left
	// unchanged. Data items and images become read-only unless read-only was already set
	// explicitly.
	super.addElement(e);
	if (e instanceof CmDataItemElement){
		if (!((CmDataItemElement)e).isReadOnlySet()){
			((CmDataItemElement)e).setReadOnly(true);
		}
	}else if (e instanceof CmImageElement){
		if (!((CmImageElement)e).isReadOnlySet()){
			((CmImageElement)e).setReadOnly(true);
		}
	}
}
/**
 * Inserts the specified element into this element's child list at the
 * given index.  Overridden method to handle Read-only attribute.
 */
public void insertElementAt(CmElement e, int index) throws DataException {
	// Same order and read-only default as addElement.
	super.insertElementAt(e,index);
	if (e instanceof CmDataItemElement){
		if (!((CmDataItemElement)e).isReadOnlySet()){
			((CmDataItemElement)e).setReadOnly(true);
		}
	}else if (e instanceof CmImageElement){
		if (!((CmImageElement)e).isReadOnlySet()){
			((CmImageElement)e).setReadOnly(true);
		}
	}
}
/**
 * Cleans the information of this object.
 */
public void destroy()    {
        
    super.destroy();    
    
    binding = null;

    if(actionGroup != null)     {
        actionGroup.destroy();
        actionGroup = null;
    }
  
    // After destroy the per-state arrays are null, so any per-state getter or setter throws
    // NullPointerException.
    captions = null;
    hints = null;
    helps = null;
}
/**
 * Returns a clone of this element.  Overridden to clone metated data.
 */
public Object clone() throws CloneNotSupportedException
{
	CmNodeElement nd = (CmNodeElement)super.clone();
	// Fresh arrays are needed. If the clone shared the original's arrays, the setters below would
	// find the original's entry in each slot, and a clone that is not equal to it would make them
	// remove and destroy the original's meta element.
	nd.captions = new CmMetaElement[CmNodeElement.LAST_STATE + 1];
	nd.hints = new CmMetaElement[CmNodeElement.LAST_STATE + 1];
	nd.helps = new CmMetaElement[CmNodeElement.LAST_STATE + 1];
    
	// A destroyed original has null arrays and gives a clone with empty slots.
	if (captions!=null)
	{
		// Each copy goes through the setter so it is filed under its own state. The new slots are
		// empty, so nothing is removed or destroyed on the way.
		for (int i=0; i<(CmNodeElement.LAST_STATE + 1); i++)
			if (captions[i]!=null)
				nd.setCaptionElement((CmMetaElement)captions[i].clone());
    }
		
	if (hints!=null)
	{
		for (int i=0; i<(CmNodeElement.LAST_STATE + 1); i++)
			if (hints[i]!=null)
				nd.setHintElement((CmMetaElement)hints[i].clone());
    }
    
    if (helps!=null)
    {
        for (int i=0; i<(CmNodeElement.LAST_STATE + 1); i++)
            if (helps[i]!=null)
                nd.setHelpElement((CmMetaElement)helps[i].clone());
    }
    
	return nd;
}
}
