package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * CmItemEventElement
 This element defines an item and its associated changes when a user selects.

 */
public class CmItemEventElement extends CmDataElement
{
  /**
   * One numbering covers all three actions, but each setter accepts only its own pair plus
   * DO_NOTHING; for example, setEnableAction(SHOW) throws.
   */
  public static final int ENABLE      = 0;
  public static final int DISABLE     = 1;
  public static final int SELECT      = 2;
  public static final int DESELECT    = 3;
  public static final int SHOW        = 4;
  public static final int HIDE        = 5;
  public static final int DO_NOTHING  = 6;

  /**
   * DO_NOTHING is the default for each action and writes no attribute.
   */
  protected int         m_enableAction  = DO_NOTHING;
  protected int         m_showAction    = DO_NOTHING;
  protected int         m_selectAction  = DO_NOTHING;

  protected String itemName = null;


	public CmItemEventElement(int type)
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
   * super.writeAttributes is not called, so only ITEM_NAME is written, plus the three action
   * attributes for CHANGE_ITEM elements. An action left at DO_NOTHING writes nothing.
   */
  public void writeAttributes(Writer w) throws IOException
  {
	writeStringAttribute(w, CmDataTags.ITEM_NAME, getItemName());

	if (getType() == CmDataTags.CHANGE_ITEM)
	{
		if (m_enableAction == ENABLE)
			writeBooleanAttribute(w, CmDataTags.ENABLED, true);
		else if (m_enableAction == DISABLE)
			writeBooleanAttribute(w, CmDataTags.ENABLED, false);

		if (m_showAction == SHOW)
			writeBooleanAttribute(w, CmDataTags.SHOWN, true);
		else if (m_showAction == HIDE)
			writeBooleanAttribute(w, CmDataTags.SHOWN, false);

		if (m_selectAction == SELECT)
			writeBooleanAttribute(w, CmDataTags.SELECTED, true);
		else if (m_selectAction == DESELECT)
			writeBooleanAttribute(w, CmDataTags.SELECTED, false);
	}
  }


  /**
   * Set the enable action for this item.
   * @param action - the enable action for this item.
   * Valid values are: ENABLE DISABLE DO_NOTHING
   */
  public void setEnableAction(int action)
  {
	if ((action == ENABLE) || (action == DISABLE) || (action == DO_NOTHING))
		m_enableAction = action;
	else
		throw new RuntimeException(CmResourceSupplier.format("badArgForSetEnableActionMethod", null));
  }


  /**
   * Get the enable action for this item.
   * @return one of the following values:
   * ENABLE   DISABLE DO_NOTHING
   */
  public int getEnableAction()
  {
    return m_enableAction;
  }


  /**
   * Set the show action for this item.
   * @param action - the show action for this item.
   * Valid values are: SHOW HIDE DO_NOTHING
   */
  public void setShowAction(int action)
  {
	  if ((action == SHOW) || (action == HIDE) || (action == DO_NOTHING))
		m_showAction = action;
	else
		throw new RuntimeException(CmResourceSupplier.format("badArgForSetShowActionMethod", null));
  }


  /**
   * Get the show action for this item.
   * @return one of the following values:
   * SHOW   HIDE DO_NOTHING
   */
  public int getShowAction()
  {
    return m_showAction;
  }


  /**
   * Set the select action for this item.
   * @param action - the select action for this item.
   * Valid values are: SELECT DESELECT DO_NOTHING
   */
  public void setSelectAction(int action)
  {
	if ((action == SELECT) || (action == DESELECT) || (action == DO_NOTHING))
		m_selectAction = action;
	else
		throw new RuntimeException(CmResourceSupplier.format("badArgForSetSelectActionMethod", null));
  }


  /**
   * Get the select action for this item.
   * @return one of the following values:
   * SELECT   DESELECT DO_NOTHING
   */
  public int getSelectAction()
  {
    return m_selectAction;
  }


  /**
   * Set the name of the item affected by this event.
   *
   * @param itemName String - itemName.
   */
  public void setItemName(String itemName)
  {
    this.itemName = itemName;
  }


  /**
   * Get the name of the item affected by this event.
   *
   * @return String - itemName.
   */
  public String getItemName()
  {
    return itemName;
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
    boolean  handled = true;

    switch (id)
    {
	  case CmDataTags.ITEM_NAME:
		setItemName(value);
		break;

	  case CmDataTags.ENABLED:
		// value must be non-null. The match ignores case, so "true" and "True" both give ENABLE,
		// and any other text gives DO_NOTHING.
		if (value.equalsIgnoreCase("TRUE"))
			setEnableAction(ENABLE);
		else if (value.equalsIgnoreCase("FALSE"))
			setEnableAction(DISABLE);
		else 
			setEnableAction(DO_NOTHING);

		break;

	  case CmDataTags.SELECTED:
		// TRUE -> SELECT 
		// FALSE -> DESELECT
		// any other value -> DO_NOTHING

		if (value.equalsIgnoreCase("TRUE"))
			setSelectAction(SELECT);
		else if (value.equalsIgnoreCase("FALSE"))
			setSelectAction(DESELECT);
		else 
			setSelectAction(DO_NOTHING);

		break;

	  case CmDataTags.SHOWN:
		// TRUE -> SHOW
		// FALSE -> HIDE
		// any other value -> DO_NOTHING
	
		if (value.equalsIgnoreCase("TRUE"))
			setShowAction(SHOW);
		else if (value.equalsIgnoreCase("FALSE"))
			setShowAction(HIDE);
		else 
			setShowAction(DO_NOTHING);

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

	  // DO_NOTHING reads back as null, the same as an absent attribute, which handleAttribute
	  // never produces from text.
	  case CmDataTags.SHOWN:
		if (m_showAction == SHOW)
			value = "TRUE";
		else if (m_showAction == HIDE)
			 value = "FALSE";

		break;

	  case CmDataTags.ENABLED:
		if (m_enableAction == ENABLE)
			value = "TRUE";
		else if (m_enableAction == DISABLE)
			value = "FALSE";

		break;

	  case CmDataTags.SELECTED:
		if (m_selectAction == SELECT)
			value = "TRUE";
		else if (m_selectAction == DESELECT)
			value = "FALSE";     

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
	itemName = null;
  }



  /**
   * itemName gets a new String copy; the three action codes are as super.clone left them.
   */
  public Object clone() throws CloneNotSupportedException
  {
    CmItemEventElement  element = (CmItemEventElement)super.clone();

	if (itemName != null)
    {
		element.setItemName(new String(itemName));
    }

    return element;
  }
}
