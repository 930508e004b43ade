/*
 * Models a group node in a tree of data elements, holding state flags, a test and condition pair
 * with an item name, a style class, and optional VALUE and ACTION_GROUP children. Attributes
 * arrive as id and string pairs through handleAttribute and are read back as strings through
 * getAttribute. writeAttributes serializes only values that differ from their initial defaults.
 * Children reach the typed fields through handleElement and leave through unhandleElement, so
 * setValue and setActionGroup keep each field in step with the child list. Style and orientation
 * live as style properties rather than fields, and are absent when set to their zero default.
 */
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
	/**
	 * Mirrors the ACTION_GROUP child; it is assigned and cleared in setActionGroup and nulled by
	 * destroy.
	 */
	protected CmActionGroupElement actionGroup = null;
	/**
	 * Mirrors the VALUE child that holds the text returned by getValue; it is assigned and cleared
	 * in setValue.
	 */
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
  /**
   * Indexed by the test constants above, so testStrings[VALID] is "VALID"; handleAttribute and
   * getAttribute convert between names and indexes through it.
   */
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
  /**
   * Indexed by the condition constants, so conditionStrings[GE] is "GE"; the order must match
   * those constants.
   */
  private static final String[] conditionStrings = {"TRUE", "FALSE", "EQ", "NE", "GT", "GE", "LT", "LE", "CONTAINS"};
  protected String itemName = null;
  /**
   * Holds an index into testStrings; getAttribute renders a negative value as an empty string.
   */
  protected int test = SELECTED;
  protected int condition = TRUE;
  protected String m_class; // style class name

  /**
   * Style values are used as indexes into CmDataTags.STYLEStrings by setStyle; SINGLE is the
   * default and is stored as an absent property.
   */
  public static final int SINGLE     = 0;
  public static final int DUAL       = 1;
  public static final int SERIAL     = 2;
  public static final int SELECTABLE = 3;
  /**
   * Orientation values index orientationStrings. VERTICAL shares the value 0 with SINGLE but
   * belongs to a separate style property, and is also stored as absent.
   */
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
    // Whitelist of child tag types; any type not listed, such as WHEN_SELECTED, falls to default
    // and is refused.
    boolean allowed = false;
    
    switch (type)
    {
      case CmDataTags.CAPTION:
      case CmDataTags.HINT:
      case CmDataTags.HELP:
      case CmDataTags.VALUE:
      case CmDataTags.GROUP:
      case CmDataTags.CHOICE:
      case CmDataTags.TABLE:
      case CmDataTags.TREE:
      case CmDataTags.ACTION_GROUP:
      case CmDataTags.ACTION:
      case CmDataTags.STRING:
      case CmDataTags.NUMBER:
      case CmDataTags.DATE:
      case CmDataTags.TIME:
      case CmDataTags.BOOLEAN:
      case CmDataTags.IMAGE:
      case CmDataTags.AUDIO:
      case CmDataTags.INCLUDE:
      case CmDataTags.ALIAS:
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
    // Superclass attributes come first. Each attribute below is written only when it differs from
    // its field's initial value, so a group left at its defaults adds nothing here.
    super.writeAttributes(w);
    
		// Reads the field rather than isEnabled, so a group disabled only through its parent
		// writes no ENABLED attribute.
		if (!enabled)
    {
      writeBooleanAttribute(w, CmDataTags.ENABLED, enabled);
    }
    
		if (!isShown())
    {
      writeBooleanAttribute(w, CmDataTags.SHOWN, isShown());
    }
    
		if (!isValid())
    {
      writeBooleanAttribute(w, CmDataTags.VALID, isValid());
    }
    
		if (isNotifyComplete())
    {
      writeBooleanAttribute(w, CmDataTags.NOTIFY_COMPLETE, isNotifyComplete());
    }
    
		if (isNotifySelection())
    {
      writeBooleanAttribute(w, CmDataTags.NOTIFY_SELECTION, isNotifySelection());
    }
    
		if (isSelected())
    {
      writeBooleanAttribute(w, CmDataTags.SELECTED, isSelected());
    }
    
		if (getInitialBinding() != null)
    {
      writeStringAttribute(w, CmDataTags.INITIAL_BINDING, getInitialBinding());
    }
    
		if (getItemName() != null)
    {
      writeStringAttribute(w, CmDataTags.ITEM_NAME, getItemName());
    }
    
		// Compares the rendered name with the default "SELECTED". With test = VALID, "VALID" is
		// written; a negative test index renders as "" and is written as an empty value.
		if (!getAttribute(CmDataTags.TEST).equals("SELECTED"))
    {
      writeStringAttribute(w, CmDataTags.TEST, getAttribute(CmDataTags.TEST));
    }
    
		// Same default check for the condition: TRUE is omitted, while GT writes "GT".
		if (!getAttribute(CmDataTags.CONDITION).equals("TRUE"))
    {
      writeStringAttribute(w, CmDataTags.CONDITION, getAttribute(CmDataTags.CONDITION));
    }
    
		if (getStyleClass() != null)
    {
      writeStringAttribute(w, CmDataTags.CLASS, getStyleClass());
    }
  }
  

  public void setEnabled(boolean enabled)
  {
    if (this.enabled != enabled)
    {
      this.enabled = enabled;
    }
  }

  

  /**
   * Combines the own flag with the parent chain. With enabled true and a CmEnablable parent
   * reporting false, the result is false; with enabled false, the parent is not consulted.
   */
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
    // Creates a VALUE child on first use so the text has a holder; later calls only replace its
    // text.
    if (this.value == null)
    {
      setValue(new CmValueElement(CmDataTags.VALUE));
    }
    
    this.value.setText(value);
  }
  

  public String getValue()
  {
    return value == null ? null : value.getText();
  }
  

  /**
   * Keeps the field in step with the child list. An element that is not yet a child is added
   * through addElement. The field is assigned only in the contains branch, which handleElement
   * reaches for VALUE children.
   */
  public void setValue(CmValueElement value)
  {
    if (value != null)
    {
      if (!contains(value))
      {
        // A DataException from addElement is ignored, leaving the field unchanged.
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
      // With null, a recorded child that is still contained is removed through removeElement; the
      // field itself is cleared only in the else branch, once the element is no longer contained.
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
	// SINGLE removes the STYLE property instead of storing it, so getStyle falls back to SINGLE.
	// Other values index CmDataTags.STYLEStrings; SERIAL (2), for example, stores STYLEStrings[2].
	if (style != SINGLE)
      setStyleProperty("STYLE", CmDataTags.STYLEStrings[style]);
	else
      removeStyleProperty("STYLE");
  }
  

  public int getStyle()
  {
	// An absent STYLE property means SINGLE; a present one is mapped back to its position in
	// STYLEStrings.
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
	// HORIZONTAL stores "HORIZONTAL" and VERTICAL removes the property. Any other value indexes
	// outside orientationStrings and throws ArrayIndexOutOfBoundsException.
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
  

  /**
   * Same pattern as setValue. A new action group is added as a child, and the field is assigned
   * only once it is contained, which handleElement reaches for ACTION_GROUP children. Null removes
   * the current child or clears the field.
   */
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
      case CmDataTags.CONDITION:
        // The condition name is converted through conditionStrings by CmDataTags.getIndex;
        // getAttribute indexes the stored int back into that array.
        setCondition(CmDataTags.getIndex(conditionStrings, value));
        break;
      case CmDataTags.ITEM_NAME:
        setItemName(value);
        break;
      case CmDataTags.SHOWN:
        // The second argument of isAttributeTrue matches each field's initial value: true for
        // SHOWN, ENABLED and VALID, and false for the selection and notify flags.
        setShown(CmDataTags.isAttributeTrue(value, true));
        break;
      case CmDataTags.ENABLED:
        setEnabled(CmDataTags.isAttributeTrue(value, true));
        break;
      case CmDataTags.SELECTED:
        setSelected(CmDataTags.isAttributeTrue(value, false));
        break;
      case CmDataTags.VALID:
        setValid(CmDataTags.isAttributeTrue(value, true));
        break;
      case CmDataTags.NOTIFY_COMPLETE:
        setNotifyComplete(CmDataTags.isAttributeTrue(value, false));
        break;
      case CmDataTags.NOTIFY_SELECTION:
        setNotifySelection(CmDataTags.isAttributeTrue(value, false));
        break;
      case CmDataTags.TEST:
        setTest(CmDataTags.getIndex(testStrings, value));
        break;
      case CmDataTags.INITIAL_BINDING:
        setInitialBinding(value);
        break;
      case CmDataTags.CLASS:
        setStyleClass(value);
        break;
      default:
        // Ids not handled here go to the superclass, and its result is returned; every id handled
        // here returns true.
        return super.handleAttribute(id, value);
    }
    return true;
  }
  

  public String getAttribute(int id)
  {
    String value = null;
    
    switch (id)
    {
      case CmDataTags.CONDITION:
        int condition = getCondition();
        // Guards the array lookup, so a negative condition index yields an empty string rather
        // than an exception.
        if (condition < 0)
        {
          value = "";
        }
        else
        {
          value = conditionStrings[condition];
        }
        break;
        
      case CmDataTags.ITEM_NAME:
        value = getItemName();
        break;
        
      case CmDataTags.SHOWN:
        value = CmDataTags.getStringValue(isShown());
        break;
        
      case CmDataTags.ENABLED:
        // Uses isEnabled, so this reports the inherited state, which can differ from what
        // writeAttributes writes.
        value = CmDataTags.getStringValue(isEnabled());
        break;
        
      case CmDataTags.SELECTED:
        value = CmDataTags.getStringValue(isSelected());
        break;
        
      case CmDataTags.VALID:
        value = CmDataTags.getStringValue(isValid());
        break;
        
      case CmDataTags.NOTIFY_COMPLETE:
        value = CmDataTags.getStringValue(isNotifyComplete());
        break;
        
      case CmDataTags.NOTIFY_SELECTION:
        value = CmDataTags.getStringValue(isNotifySelection());
        break;
        
      case CmDataTags.TEST:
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
        
      case CmDataTags.INITIAL_BINDING:
        value = getInitialBinding();
        break;
        
      case CmDataTags.CLASS:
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
    // ACTION_GROUP and VALUE children are routed to the setters that record them, and the casts
    // expect those classes; other types go to the superclass.
    switch (element.getType())
    {
      case CmDataTags.ACTION_GROUP:
        setActionGroup((CmActionGroupElement)element);
        break;
        
      case CmDataTags.VALUE:
        setValue((CmValueElement)element);
        break;
        
      default:
        return super.handleElement(element);
    }
    
    return true;
  }
  

  

  public boolean unhandleElement(CmElement element)
  {
    // Removing either child type clears the matching field by passing null to its setter.
    switch (element.getType())
    {
      case CmDataTags.ACTION_GROUP:
        setActionGroup(null);
        break;
        
      case CmDataTags.VALUE:
        setValue((CmValueElement)null);
        break;
        
      default:
        return super.unhandleElement(element);
    }
    
    return true;
  }
  

  

  public void destroy()
  {
    // After the superclass teardown, the action group is destroyed and dropped, while the value
    // child is only dropped and the string fields are released.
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
    // Each string field of the copy is replaced with a new String through its setter.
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
