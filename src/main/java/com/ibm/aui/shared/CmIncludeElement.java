package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * CmIncludeElement
 This data object contains a reference to a shared content item.
 
 * @see CmDataElement
 */
public class CmIncludeElement extends CmDataElement
{
  protected String m_itemName = null;


	public CmIncludeElement(int type)
	{
		super(type);
	}


  
  /*
   * Indicates whether this element type can contain elements of the
   * given type. This element type contains no other elements.
   *
   * @param type - the element type to be checked.
   * @return boolean - true if we can contain elements of type "type".
   */
  public static boolean canContainType(int type)
  {
    // No type is allowed; the empty switch leaves allowed false for every input.
    boolean allowed = false;
    
    switch (type)
    {
      default:
        break;
    }
    
    return allowed;
  }


  /*
   * Indicates whether this element can contain elements of the given type.
   *
   * @param type - the element type to be checked.
   * @return boolean - true if we can contain elements of type "type".
   */
  public boolean canContain(int type)
  {
    return canContainType(type);
  }



  /**
   * Write all the attributes of this element.
   *
   * @param w - a Writer object on which to write.
   * @exception java.io.IOException - if the writer throws an IOException.
   */
  public void writeAttributes(Writer w) throws IOException
  {
    // ITEM_NAME is written every time, with no null check, unlike the optional attributes of other
    // elements.
    super.writeAttributes(w);
    writeStringAttribute(w, CmDataTags.ITEM_NAME, getItemName());
  }
  

  /**
   * Set the shared content item reference.
   *
   * @param itemName String - itemName.
   */
  public void setItemName(String itemName)
  {
    m_itemName = itemName;
  }
  

  /**
   * Get the shared content item reference.
   *
   * @return String - itemName.
   */
  public String getItemName()
  {
    return m_itemName;
  }
  

  /**
   * Handle an attribute for this element.
   *
   * @param id int - the reference id of the attribute.
   * @param value String - the value of the attribute.
   * @see CmDataTags
   */
  public boolean handleAttribute(int id, String value)
  {
    // Unlisted ids fall through to the superclass, and its answer becomes the return value.
    boolean  handled = true;
    
    switch (id)
    {
      case CmDataTags.ITEM_NAME:
        setItemName(value);
        break;
        
      default:
        handled = super.handleAttribute(id, value);
        break;
    }
    
    return handled;
  }
  

  /**
   * Get the specified attribute of this element.
   *
   * @param id int - the id of the attribute.
   * @see CmDataTags
   */
  public String getAttribute(int id)
  {
    String value = null;
    
    switch (id)
    {
      case CmDataTags.ITEM_NAME:
        value = getItemName();
        break;
        
      default:
        value = super.getAttribute(id);
        break;
        
    }
    
    return value;
  }
  

  

  public void destroy()
  {
    super.destroy();
    m_itemName = null;
  }
  

  /**
   * itemName gets a new String copy; the rest is as super.clone left it.
   */
  public Object clone() throws CloneNotSupportedException
  {
    CmIncludeElement  element = (CmIncludeElement)super.clone();
    
    if (m_itemName != null)
    {
      element.setItemName(new String(m_itemName));
    }
    
    return element;
  }
}
