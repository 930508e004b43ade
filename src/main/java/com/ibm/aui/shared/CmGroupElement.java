package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 * CmGroupElement
	A data object to hold attributes with group data

 */
public class CmGroupElement extends CmDataElement implements CmSelectable,
															 CmValueContainer,
															 CmValidatable,
															 CmActionGroupContainer,
															 CmEnablable,
															 CmShowable,
															 CmClassable
{
	protected boolean enabled = true;
	protected boolean shown = true;
	protected CmActionGroupElement actionGroup = null;
	protected CmValueElement value = null;
	protected boolean notifyComplete = false;
	protected boolean notifySelection = false;
	protected boolean valid = true;
	protected boolean selected = false;
	protected String m_initialBinding;

  public static final int SELECTED = 0;
  public static final int ENABLED = 1;
  public static final int SHOWN = 2;
  public static final int VALID = 3;
  public static final int VALUE = 4;
  private static final String[] testStrings = {"SELECTED", "ENABLED", "SHOWN", "VALID", "VALUE"};

  public static final int TRUE = 0;
  public static final int FALSE = 1;
  public static final int EQ = 2;
  public static final int NE = 3;
  public static final int GT = 4;
  public static final int GE = 5;
  public static final int LT = 6;
  public static final int LE = 7;
  public static final int CONTAINS = 8;
  private static final String[] conditionStrings = {"TRUE", "FALSE", "EQ", "NE", "GT", "GE", "LT", "LE", "CONTAINS"};
  protected String itemName = null;
  protected int test = SELECTED;
  protected int condition = TRUE;
  protected String m_class; // style class name

  public static final int SINGLE     = 0;
  public static final int DUAL       = 1;
  public static final int SERIAL     = 2;
  public static final int SELECTABLE = 3;
  public static final int VERTICAL   = 0;
  public static final int HORIZONTAL = 1;
  private static final String[] orientationStrings = {"VERTICAL", "HORIZONTAL"};


	public CmGroupElement(int type)
	{
		super(type);
	}


  
  /*
   * Indicates whether this element type can contain elements of the
   * given type.
   *
   * @param type - the element type to be checked.
   * @return boolean - true if we can contain elements of type "type". 
   */
  public static boolean canContainType(int type)
  {
    boolean allowed = false;
    
    switch (type)
    {
      case 0:
      case 1:
      case 2:
      case 9:
      case 15:
      case 16:
      case 17:
      case 20:
      case 22:
      case 23:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 34:
        allowed = true;
        break;
        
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

  

  public void writeAttributes(Writer w) throws IOException
  {
    super.writeAttributes(w);
    
		if (!enabled)
    {
      writeBooleanAttribute(w, 5, enabled);
    }
    
		if (!isShown())
    {
      writeBooleanAttribute(w, 4, isShown());
    }
    
		if (!isValid())
    {
      writeBooleanAttribute(w, 9, isValid());
    }
    
		if (isNotifyComplete())
    {
      writeBooleanAttribute(w, 10, isNotifyComplete());
    }
    
		if (isNotifySelection())
    {
      writeBooleanAttribute(w, 11, isNotifySelection());
    }
    
		if (isSelected())
    {
      writeBooleanAttribute(w, 6, isSelected());
    }
    
		if (getInitialBinding() != null)
    {
      writeStringAttribute(w, 34, getInitialBinding());
    }
    
		if (getItemName() != null)
    {
      writeStringAttribute(w, 3, getItemName());
    }
    
		if (!getAttribute(12).equals("SELECTED"))
    {
      writeStringAttribute(w, 12, getAttribute(12));
    }
    
		if (!getAttribute(2).equals("TRUE"))
    {
      writeStringAttribute(w, 2, getAttribute(2));
    }
    
		if (getStyleClass() != null)
    {
      writeStringAttribute(w, 38, getStyleClass());
    }
  }
  

  public void setEnabled(boolean enabled)
  {
    if (this.enabled != enabled)
    {
      this.enabled = enabled;
    }
  }

  

  public boolean isEnabled()
  {
    boolean enabled = this.enabled;

    if (enabled && m_parent != null && m_parent instanceof CmEnablable)
    {
      enabled = ((CmEnablable)m_parent).isEnabled();
    }
    
    return enabled;
  }
  

  public void setShown(boolean shown)
  {
    if (this.shown != shown)
    {
      this.shown = shown;
    }
  }

  

  public boolean isShown()
  {
    return shown;
  }
  

  public void setValue(String value)
  {
    if (this.value == null)
    {
      setValue(new CmValueElement(9));
    }
    
    this.value.setText(value);
  }
  

  public String getValue()
  {
    return value == null ? null : value.getText();
  }
  

  public void setValue(CmValueElement value)
  {
    if (value != null)
    {
      if (!contains(value))
      {
        try
        {
        addElement(value);
        }
        catch(DataException e)
        {
        }
      }
      else
      {
        this.value = value;
      }
    }
    else if (this.value != null)
    {
      if (contains(this.value))
      {
        try
        {
        removeElement(this.value);
        }
        catch(DataException e)
        {
        }
      }
      else
      {
        this.value = null;
      }
    }
  }
  

  public void setNotifyComplete(boolean notifyComplete)
  {
    this.notifyComplete = notifyComplete;
  }
  

  public boolean isNotifyComplete()
  {
    return notifyComplete;
  }
  

  public void setNotifySelection(boolean notifySelection)
  {
    this.notifySelection = notifySelection;
  }
  

  public boolean isNotifySelection()
  {
    return notifySelection;
  }
  

  public void setValid(boolean valid)
  {
    this.valid = valid;
  }
  

  public boolean isValid()
  {
    return valid;
  }
  

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  

  public boolean isSelected()
  {
    return selected;
  }
  

  public void setInitialBinding(String initialBinding)
  {
    this.m_initialBinding = initialBinding;
  }
  

  public String getInitialBinding()
  {
    return m_initialBinding;
  }
  

  public void setItemName(String itemName)
  {
    this.itemName = itemName;
  }
  

  public String getItemName()
  {
    return itemName;
  }
  

  public void setTest(int test)
  {
    this.test = test;
  }
  

  public int getTest()
  {
    return test;
  }
  

  public void setCondition(int condition)
  {
    this.condition = condition;
  }
  

  public int getCondition()
  {
    return condition;
  }
  

  public void setStyleClass(String m_class)
  {
    this.m_class = m_class;
  }
  

  public String getStyleClass()
  {
    return m_class;
  }
  

  public void setStyle(int style)
  {
	if (style != SINGLE)
      setStyleProperty("STYLE", CmDataTags.STYLEStrings[style]);
	else
      removeStyleProperty("STYLE");
  }
  

  public int getStyle()
  {
	int style = SINGLE;
    String s = getStyleProperty("STYLE");
    
	if (s != null)
    {
	    style = CmDataTags.getIndex(CmDataTags.STYLEStrings, s);
    }
    
	return style;
	}
  

  public void setOrientation(int orientation)
  {
	if (orientation != VERTICAL)
      setStyleProperty("ORIENTATION", orientationStrings[orientation]);
	else
      removeStyleProperty("ORIENTATION");
  }
  

  
  public int getOrientation()
	{
	int orientation = VERTICAL;
	String s = getStyleProperty("ORIENTATION");
	if (s != null)
		orientation = CmDataTags.getIndex(orientationStrings, s);
	return orientation;
	}
  

  public void setActionGroup(CmActionGroupElement actionGroup)
  {
    if (actionGroup != null)
    {
      if (!contains(actionGroup))
      {
        try
        {
        addElement(actionGroup);
        }
        catch(DataException e)
        {
        }
      }
      else
      {
        this.actionGroup = actionGroup;
      }
    }
    else if (this.actionGroup != null)
    {
      if (contains(this.actionGroup))
      {
        try
        {
        removeElement(this.actionGroup);
        }
        catch (DataException e)
        {
        }
      }
      else
      {
        this.actionGroup = null;
      }
    }
  }
  

  public CmActionGroupElement getActionGroup()
  {
    return actionGroup;
  }
  

  

  public boolean handleAttribute(int id, String value)
  {
    switch (id)
    {
      case 2:
        setCondition(CmDataTags.getIndex(conditionStrings, value));
        break;
      case 3:
        setItemName(value);
        break;
      case 4:
        setShown(CmDataTags.isAttributeTrue(value, true));
        break;
      case 5:
        setEnabled(CmDataTags.isAttributeTrue(value, true));
        break;
      case 6:
        setSelected(CmDataTags.isAttributeTrue(value, false));
        break;
      case 9:
        setValid(CmDataTags.isAttributeTrue(value, true));
        break;
      case 10:
        setNotifyComplete(CmDataTags.isAttributeTrue(value, false));
        break;
      case 11:
        setNotifySelection(CmDataTags.isAttributeTrue(value, false));
        break;
      case 12:
        setTest(CmDataTags.getIndex(testStrings, value));
        break;
      case 34:
        setInitialBinding(value);
        break;
      case 38:
        setStyleClass(value);
        break;
      default:
        return super.handleAttribute(id, value);
    }
    return true;
  }
  

  public String getAttribute(int id)
  {
    String value = null;
    
    switch (id)
    {
      case 2:
        int condition = getCondition();
        if (condition < 0)
        {
          value = "";
        }
        else
        {
          value = conditionStrings[condition];
        }
        break;
        
      case 3:
        value = getItemName();
        break;
        
      case 4:
        value = CmDataTags.getStringValue(isShown());
        break;
        
      case 5:
        value = CmDataTags.getStringValue(isEnabled());
        break;
        
      case 6:
        value = CmDataTags.getStringValue(isSelected());
        break;
        
      case 9:
        value = CmDataTags.getStringValue(isValid());
        break;
        
      case 10:
        value = CmDataTags.getStringValue(isNotifyComplete());
        break;
        
      case 11:
        value = CmDataTags.getStringValue(isNotifySelection());
        break;
        
      case 12:
        int test = getTest();
        if (test < 0)
        {
          value = "";
        }
        else
        {
          value = testStrings[test];
        }
        break;
        
      case 34:
        value = getInitialBinding();
        break;
        
      case 38:
        value = getStyleClass();
        break;
        
      default:
        value = super.getAttribute(id);
        break;
    }
    
    return value;
  }
  

  

  public boolean handleElement(CmElement element)
  {
    switch (element.getType())
    {
      case 22:
        setActionGroup((CmActionGroupElement)element);
        break;
        
      case 9:
        setValue((CmValueElement)element);
        break;
        
      default:
        return super.handleElement(element);
    }
    
    return true;
  }
  

  

  public boolean unhandleElement(CmElement element)
  {
    switch (element.getType())
    {
      case 22:
        setActionGroup((CmActionGroupElement)null);
        break;
        
      case 9:
        setValue((CmValueElement)null);
        break;
        
      default:
        return super.unhandleElement(element);
    }
    
    return true;
  }
  

  

  public void destroy()
  {
    super.destroy();

    if (actionGroup != null)
    {
      actionGroup.destroy();
      actionGroup = null;
    }

    value = null;

    m_initialBinding = null;
    itemName = null;
    m_class = null;
  }
  

  public Object clone() throws CloneNotSupportedException
  {
    CmGroupElement element = (CmGroupElement)super.clone();

    if (m_initialBinding != null)
    {
      element.setInitialBinding(new String(m_initialBinding));
    }

    if (itemName != null)
    {
      element.setItemName(new String(itemName));
    }

    if (m_class != null)
    { 
      element.setStyleClass(new String(m_class));
    }

    return element;
  }
}
