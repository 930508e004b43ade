package com.ibm.aui;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/**
 * DataDefinition serves as a container for an interconnected collection of
 * data elements. A single root data element exists for this data definition.
 * Elements are created, destroyed and queried through this interface, as is
 * the state attached to them: captions, hints, help, values, attributes,
 * selection, validity and style properties.
 *
 * @see DataElement
 */
public interface DataDefinition {

  /**
   * Returns the root data element for this DataDefinition.
   * @return a DataElement
   */
  public DataElement getRootElement();

  /**
   * Returns a data element corresponding to the specified id.
   * @param id a unique id string for the data element.
   * @return a DataElement, or null if not found
   */
  public DataElement getElement(String id);

  /**
   * Returns the parent data element for the specified data element.
   * @param element DataElement to get parent for.
   * @return The parent DataElement, or null for the root element.
   */
  public DataElement getParentElement(DataElement element);

  /**
   * Returns an array of child data elements defined in this element
   * structure.
   * @param group the group data element to fetch the children of.
   * @return An Array of child data elements or an empty array if no children exist.
   */ 
  public DataElement[] getChildElements(DataElement group);


  // Data element creation and deletion 

  /** 
   * Returns the when elements associated with the specified data element.
   * @param element the associated data element
   * @return WhenElement []
   * @throws DataException Failed to get the when elements.
   */
  public WhenElement []getWhenElements(DataElement element) throws DataException;


  /**
   * Creates a String data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createStringElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a String data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createStringElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Number data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createNumberElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Number data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createNumberElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Date data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createDateElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Date data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createDateElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Time data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createTimeElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Time data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param element The DataElement to create this new data element before.
   * @param group The DataGroupElement to add this element to.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createTimeElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Boolean data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createBooleanElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Boolean data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createBooleanElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Image data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createImageElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an image data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createImageElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Audio data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createAudioElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Audio data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createAudioElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Row data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createRowElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Row data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createRowElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Node data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createNodeElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates a Node data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createNodeElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Action data element and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createActionElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Action data element and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createActionElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;

  /**
   * Creates an Action data element group and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createActionGroupElementAfter(DataElement group, DataElement element, String name) 
    throws DataException;
  /**
   * Creates an Action data element group and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param name The caption text to use for this element.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createActionGroupElementBefore(DataElement group, DataElement element, String name) 
    throws DataException;
  /**
   * Creates a data element group and adds it into the specified
   * data element group so that it immediately follows the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element after.
   * @param structureLabel The caption text to use for this element.
   * @param structureType The structure data element for the new group.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createGroupElementAfter(DataElement group, DataElement element, DataElement structureType, String structureLabel) 
    throws DataException;

  /**
   * Creates a data element group and adds it into the specified
   * data element group so that it immediately precedes the specified element
   * within the specified group.
   * @param group The DataGroupElement to add this element to.
   * @param element The DataElement to create this new data element before.
   * @param structureLabel The caption text to use for this element.
   * @param structureType  The structure data element for the new group.
   * @return The data element that was created.
   * @throws DataException Failed to create requested element.
   */
  public DataElement createGroupElementBefore(DataElement group, DataElement element, DataElement structureType, String structureLabel) 
    throws DataException;

  /** 
   * createValidValueBefore-inserts a new valid value into a list of string data element.
   * @param element the data element
   * @param referenceElement the reference element before which the new element is inserted.
   * @param value the value.
   * @param text the label 
   * @return the new element.
   * @throws DataException Failed to create the valid value.
   */
  public DataElement createValidValueBefore(DataElement element, DataElement referenceElement, String value, String text) 
    throws DataException;

  /** 
   * createValidValueAfter-inserts a new valid value into a list of string data element.
   * @param element the data element
   * @param referenceElement the reference element after which the new element is inserted.
   * @param value the value.
   * @param text the label 
   * @return the new element.
   * @throws DataException Failed to create the valid value.
   */
  public DataElement createValidValueAfter(DataElement element, DataElement referenceElement, String value, String text) 
    throws DataException;

  /**
   * Creates a row structure element for the specified group element.
   * @param group A group data element.
   * @return a row structure element
   * @throws DataException Failed to create requested element.
   */
  public DataElement createRowStructureElement(DataElement group) throws DataException;

  /**
   * Returns the row structure element for the specified group element.
   * @param group A group data element.
   * @return a row structure element
   * @throws DataException Failed to obtain the requested row structure element.
   */
  public DataElement getRowStructureElement(DataElement group) throws DataException;

  /**
   * Removes the data element from this data definition.
   * @param element The data element to delete.
   * @exception DataException Failed to delete the data element
   */
  public void destroyDataElement(DataElement element) throws DataException;

  /** createWhenElement: adds a when element to a data element
   * @param element the data element to have a when element associated with
   * @exception DataException Failed to create the when element.
   * @return WhenElement object
   */
  public WhenElement createWhenElement(DataElement element) throws DataException;

  /** destroyWhenElement: removes the when element from the data element association
   */  
  public void destroyWhenElement(WhenElement whenEle);

  /**
   * Specifies the state of the caption text for this data element.
   * @param element The data element.
   * @param captionText The value of the caption text.
   * @exception DataException Failed to set caption text.
   */
  public void setCaptionText(DataElement element, String captionText) throws DataException;

  /**
   * Specifies the state of the caption text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param captionText The value of the caption text.
   * @exception DataException Failed to set caption text.
   */
  public void setCaptionTextForState(DataElement element, String state, String captionText) throws DataException;

  /**
   * Returns the current state value of the caption text.
   * @param element The data element.
   * @return The caption text.
   * @exception DataException Failed to get caption text. 
   */
  public String getCaptionText(DataElement element) throws DataException;

  /**
   * Returns the current state value of the caption text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The caption text.
   * @exception DataException Failed to get caption text.
   */
  public String getCaptionTextForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the caption image source.
   * @param element The data element.
   * @param captionImageSource The value of the caption image source.
   * @exception DataException Failed to set caption image source.
   */
  public void setCaptionImageSource(DataElement element, String captionImageSource) throws DataException;

  /**
   * Specifies the caption image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param captionImageSource The value of the caption image source.
   * @exception DataException Failed to set caption image source.
   */
  public void setCaptionImageSourceForState(DataElement element, String state, String captionImageSource) throws DataException;

  /**
   * Returns the current state value of the caption image source.
   * @param element The data element.
   * @return The caption image source.
   * @exception DataException Failed to get caption image source.
   */
  public String getCaptionImageSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the caption image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The caption image source.
   * @exception DataException Failed to get caption image source.
   */
  public String getCaptionImageSourceForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the caption audio source.
   * @param element The data element.
   * @param captionAudioSource The value of the caption audio source.
   * @exception DataException Failed to set caption audio source.
   */
  public void setCaptionAudioSource(DataElement element, String captionAudioSource) throws DataException;

  /**
   * Specifies the caption audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param captionAudioSource The value of the caption audio source.
   * @exception DataException Failed to set caption audio source.
   */
  public void setCaptionAudioSourceForState(DataElement element, String state, String captionAudioSource) throws DataException;

  /**
   * Returns the current state value of the caption audio source.
   * @param element The data element.
   * @return The caption audio source.
   * @exception DataException Failed to get caption audio source.
   */
  public String getCaptionAudioSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the caption audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The caption audio source.
   * @exception DataException Failed to get caption audio source.
   */
  public String getCaptionAudioSourceForState(DataElement element, String state) throws DataException;


  /**
   * Specifies the state of the hint text for this data element.
   * @param element The data element.
   * @param hintText The value of the hint text.
   * @exception DataException Failed to set hint text.
   */
  public void setHintText(DataElement element, String hintText) throws DataException;

  /**
   * Specifies the state of the hint text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param hintText The value of the hint text.
   * @exception DataException Failed to set hint text.
   */
  public void setHintTextForState(DataElement element, String state, String hintText) throws DataException;

  /**
   * Returns the current state value of the hint text.
   * @param element The data element.
   * @return The hint text string.
   * @exception DataException Failed to get hint text.
   */
  public String getHintText(DataElement element) throws DataException;

  /**
   * Returns the current state value of the hint text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The hint text string.
   * @exception DataException Failed to get hint text.
   */
  public String getHintTextForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the hint image source.
   * @param element The data element.
   * @param hintImageSource The value of the hint image source.
   * @exception DataException Failed to set hint image source.
   */
  public void setHintImageSource(DataElement element, String hintImageSource) throws DataException;

  /**
   * Specifies the hint image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param hintImageSource The value of the hint image source.
   * @exception DataException Failed to set hint image source.
   */
  public void setHintImageSourceForState(DataElement element, String state, String hintImageSource) throws DataException;

  /**
   * Returns the current state value of the hint image source.
   * @param element The data element.
   * @return The hint image source.
   * @exception DataException Failed to get hint image source.
   */
  public String getHintImageSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the hint image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The hint image source.
   * @exception DataException Failed to get hint image source.
   */
  public String getHintImageSourceForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the hint audio source.
   * @param element The data element.
   * @param hintAudioSource The value of the hint audio source.
   * @exception DataException Failed to set hint audio source.
   */
  public void setHintAudioSource(DataElement element, String hintAudioSource) throws DataException;

  /**
   * Specifies the hint audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param hintAudioSource The value of the hint audio source.
   * @exception DataException Failed to set hint audio source.
   */
  public void setHintAudioSourceForState(DataElement element, String state, String hintAudioSource) throws DataException;

  /**
   * Returns the current state value of the hint audio source.
   * @param element The data element.
   * @return The hint audio source.
   * @exception DataException Failed to get hint audio source.
   */
  public String getHintAudioSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the hint audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The hint audio source.
   * @exception DataException Failed to get hint audio source.
   */
  public String getHintAudioSourceForState(DataElement element, String state) throws DataException;


  /**
   * Specifies the state of the help text for this data element.
   * @param element The data element.
   * @param helpText The value of the help text.
   * @exception DataException Failed to set help text.
   */
  public void setHelpText(DataElement element, String helpText) throws DataException;

  /**
   * Specifies the state of the help text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param helpText The value of the help text.
   * @exception DataException Failed to set help text.
   */
  public void setHelpTextForState(DataElement element, String state, String helpText) throws DataException;

  /**
   * Returns the current state value of the help text.
   * @param element The data element.
   * @return The help text string.
   * @exception DataException Failed to get help text.
   */
  public String getHelpText(DataElement element) throws DataException;

  /**
   * Returns the current state value of the help text for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The help text string.
   * @exception DataException Failed to get help text.
   */
  public String getHelpTextForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the help image source.
   * @param element The data element.
   * @param helpImageSource The value of the help image source.
   * @exception DataException Failed to set help image source.
   */
  public void setHelpImageSource(DataElement element, String helpImageSource) throws DataException;

  /**
   * Specifies the help image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param helpImageSource The value of the help image source.
   * @exception DataException Failed to set help image source.
   */
  public void setHelpImageSourceForState(DataElement element, String state, String helpImageSource) throws DataException;

  /**
   * Returns the current state value of the help image source.
   * @param element The data element.
   * @return The help image source.
   * @exception DataException Failed to get help image source.
   */
  public String getHelpImageSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the help image source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The help image source.
   * @exception DataException Failed to get help image source.
   */
  public String getHelpImageSourceForState(DataElement element, String state) throws DataException;

  /**
   * Specifies the help audio source.
   * @param element The data element.
   * @param helpAudioSource The value of the help audio source.
   * @exception DataException Failed to set help audio source.
   */
  public void setHelpAudioSource(DataElement element, String helpAudioSource) throws DataException;

  /**
   * Specifies the help audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @param helpAudioSource The value of the help audio source.
   * @exception DataException Failed to set help audio source.
   */
  public void setHelpAudioSourceForState(DataElement element, String state, String helpAudioSource) throws DataException;

  /**
   * Returns the current state value of the help audio source.
   * @param element The data element.
   * @return The help audio source.
   * @exception DataException Failed to get help audio source.
   */
  public String getHelpAudioSource(DataElement element) throws DataException;

  /**
   * Returns the current state value of the help audio source for the specified state on this data element.
   * @param element The data element.
   * @param state A state string.
   * @return The help audio source.
   * @exception DataException Failed to get help audio source.
   */
  public String getHelpAudioSourceForState(DataElement element, String state) throws DataException;


  /**
   * Sets the data element's data value.
   * @param element The data element.
   * @param value The value String.
   * @exception DataException Failed to change the value of the data element.
   */
  public void setValue(DataElement element, String value) throws DataException;

  /**
   * Returns the current value of the data element.
   * @param element the data element.
   * @return The current value of the data element.
   * @exception DataException Failed to get the value of the data element.
   */
  public String getValue(DataElement element) throws DataException;

  /**
   * Sets the attribute's value on this data element.
   * @param element The data element.
   * @param attribute The attribute to set the value.
   * @param value The attribute value.
   * @exception DataException Failed to change the value of the attribute.
   */
  public void setAttribute(DataElement element, String attribute, String value) throws DataException;

  /**
   * Returns the current state value of the specified attribute.
   * @param element The data element.
   * @param attribute The attribute to retrieve the value for.
   * @return The current value of the specified attribute.
   * @exception DataException Failed to get value for the specified attribute.
   */
  public String getAttribute(DataElement element, String attribute) throws DataException;

  /**
   * Sets the selected state of the data element.
   * @param element The data element.
   * @param state true to select the data element, false to unselect it.
   * @exception DataException Failed to set the selected state of a data element.
   */
  public void setSelected(DataElement element, boolean state) throws DataException;

  /**
   * Returns the selected state value of the data element.
   * @param element The data element.
   * @exception DataException Failed to get the selected state of a data element.
   * @return current state of the data element
   */
  public boolean isSelected(DataElement element) throws DataException;


  /**
   * Sets the valid state of a data element.
   * @param element The data element
   * @param state The validation state to set (true - has valid value, or false - invalid value).
   * @exception DataException Failed to set the valid state of the data element.
   */
  public void setValid(DataElement element, boolean state) throws DataException;

  /**
   * Returns the valid state of the data element.
   * @param element The data element.
   * @exception DataException If the validation state of the data element cannot be determined.
   * @return the valid state of the data element
   */
  public boolean isValid(DataElement element) throws DataException;

  /**
   * Returns the value of the specified style property for the data element.
   * @param element The Data element to get a specific style property for
   * @param property the style property name.
   * @return the value of the style property.
   */
  public String getStyleProperty(DataElement element, String property);

  /**
   * Sets the value of the specified style property for the data element.
   * @param element The Data element to set a specific style property for
   * @param property the style property name.
   * @param value the value to associate with the style property.
   * @exception DataException Failed to set the style property.
   */
  public void setStyleProperty(DataElement element, String property, String value) throws DataException;

  /**
   * Returns the names of the style properties set for the data element.
   */
  public Enumeration getStylePropertyNames(DataElement element);

  /** returns enumeration of elements marked as selected
    * @param element the DataElement element
    * @return Enumerator to enumerated elements
    */
   public Enumeration selectedElements(DataElement element) throws DataException;

   /** returns number of elements marked as selected
     * @param element the DataElement element
     * @return int
     */
    public int getSelectedElementCount (DataElement element) throws DataException;

   /** returns enumeration of elements marked as selectable
     * @param element the DataElement element
     * @return Enumerator to enumerated elements
     */
    public Enumeration selectableElements(DataElement element) throws DataException;

    /** returns number of elements marked as selectable
      * @param element the DataElement element
      * @return int
      */
     public int getSelectableElementCount (DataElement element) throws DataException;

     /** returns selectable element at indexed position
       * @param element the DataElement element
       * @param index of requested selectable item
       * @return DataElement
       */
      public DataElement getSelectableElementAt(DataElement element, int index) throws DataException;
     
  /**
   * Writes this data definition as XML to the specified writer.
   *
   * @param sWriter The writer that receives the data definition.
   * @exception IOException Failed to write out the data definition.
   */
  public void writeXML (Writer sWriter) throws IOException;

  
  /**
   * Serializes this data definition.
   */
  public void serialize() throws IOException;
  

}
