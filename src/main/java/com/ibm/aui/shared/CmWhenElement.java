package com.ibm.aui.shared;

import com.ibm.aui.DataException;
import com.ibm.aui.WhenElement;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * An element for conditional screen sections. It holds a true/false
 * condition and the item event elements of the screen items it refers to.
 *
 */
public class CmWhenElement extends CmDataElement implements WhenElement
{
    /**
     * TRUE and FALSE index conditionStrings, so their values must match that array's order.
     */
    public static final int TRUE   = 0;
    public static final int FALSE  = 1;

    private static String getCopyright()
    {
        return "(C)Copyright Example Ltd. 2000, 2001";
    }

    private static final String conditionStrings[] = {"TRUE", "FALSE"};

    protected boolean  m_condition = true;

    public CmWhenElement(int pType)
    {
        super(pType);
    }

    /**
     * Is true if the given type of element is a permissible element for
     * containment within us. The return value indicates this.
     * @param pType The type of element. Should be one of the legal {@link
     * CmElement} constants.
     * @return True if I can contain this type of element.
     */
    public static boolean canContainType(int pType)
    {
        boolean canContain = false;
        switch(pType)
        {
            case CmDataTags.CHANGE_ITEM:
            case CmDataTags.REFRESH_ITEM:
            case CmDataTags.DISPLAY_ITEM:
            {
                canContain = true;
                break;
            }
        }
        return(canContain);
    }

    /**
     * Is true if the given type of element is a permissible element for
     * containment within us. The return value indicates this.
     * @param pType The type of element. Should be one of the legal {@link
     * CmElement} constants.
     * @return True if I can contain this type of element.
     */
    public boolean canContain(int pType)
    {
        return(canContainType(pType));
    }

    /**
     * Writes all attributes of this element to the stream.
     * @param pWriter  writer for output of characters
     * @throws IOException
     */
    public void writeAttributes(Writer pWriter) throws IOException {
      super.writeAttributes(pWriter);
      // Only FALSE is written. TRUE is the initial condition, so omitting it round-trips
      // correctly. getAttribute never returns null for CONDITION.
      if (!getAttribute(CmDataTags.CONDITION).equals(conditionStrings[TRUE])) {
          writeStringAttribute(pWriter, CmDataTags.CONDITION, getAttribute(CmDataTags.CONDITION));
      }
    }
    /**
     * Sets the value for the attribute with the passed code.
     * @param pCode  identifies the attribute
     * @param pValue value for the attribute
     * @return <KBD>true</KBD> if the attribute could be handled
     */
    public boolean handleAttribute(int pCode, String pValue) {
      boolean success = true;
      switch (pCode) {
        case CmDataTags.CONDITION:
          // Matching is case sensitive. Any other value leaves the condition unchanged, and the
          // attribute is still reported as handled.
          if (pValue.equals(conditionStrings[TRUE])) setCondition(true);
          else if (pValue.equals(conditionStrings[FALSE])) setCondition(false);
          break;
        default:
          success = super.handleAttribute(pCode, pValue);
      }
      return(success);
    }

    /**
     * Gets the value for the attribute with the passed code.
     * @param pCode  identifies the attribute
     * @return value for the attribute, <KBD>null</KBD> if no such attribute
     * of no value was explicitly set.
     */
    public String getAttribute(int pCode) {
      String att = null;
      switch (pCode) {
        case CmDataTags.CONDITION:
          att = getCondition() ? conditionStrings[TRUE] : conditionStrings[FALSE];
          break;
        default:
          att = super.getAttribute(pCode);
      }
      return(att);
    }

    /**
     * Gets the true/false condition value.
     * @return This WhenElement's condition value.
     */
    public boolean getCondition()
    {
        return(m_condition);
    }

    /**
     * Sets the condition value.
     * @param pCondition The new condition value.
     */
    public void setCondition(boolean pCondition)
    {
        m_condition = pCondition;
    }

    /**
     * Adds an "item event" to ourself.
     * @param pItemName Name of the screen item to add an event reference to.
     * @param pEvent    Event flag set.
     */
    public void addItem(String pItemName, int pEvent)
    {
        // Note the special cases first.
        if((pEvent & 0x40) == 0x40)
        {
            // Create a standalone got focus element. This case
            // is always a standalone element (cannot combine with others).
            CmItemEventElement gotFocusElement = new CmItemEventElement(CmDataTags.REFRESH_ITEM);
            gotFocusElement.setItemName(pItemName);
            try {
              addElement(gotFocusElement);
            }
            catch (DataException e) {}
        }

        // Bit 0x40 (got focus) maps to a REFRESH_ITEM and bit 0x80 (lost focus) to a DISPLAY_ITEM.
        // Each is added as its own child.
        if((pEvent & 0x80) == 0x80)
        {
            // Create a standalone lost focus element.
            CmItemEventElement lostFocusElement = new CmItemEventElement(CmDataTags.DISPLAY_ITEM);
            lostFocusElement.setItemName(pItemName);
            try {
              addElement(lostFocusElement);
            }
            catch (DataException e) {}
        }

        // Decide if we need an item event element to capture the
        // combinable events (default). Create it if so.
        CmItemEventElement itemElement = null;

        // Check for the three basic conditions.
        if((pEvent & 2) == 2)
        {
            // All the remaining bits go into one shared CHANGE_ITEM. For example, 0x4A (0x40|8|2)
            // gives a REFRESH_ITEM plus one CHANGE_ITEM with SHOW and ENABLE.
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            itemElement.setShowAction(CmItemEventElement.SHOW);
        }

        if((pEvent & 1) == 1)
        {
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            // When both 2 and 1 are set, HIDE overwrites SHOW. The later check of each pair wins
            // in the same way for enable and select.
            itemElement.setShowAction(CmItemEventElement.HIDE);
        }

        if((pEvent & 8) == 8)
        {
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            itemElement.setEnableAction(CmItemEventElement.ENABLE);
        }

        if((pEvent & 4) == 4)
        {
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            itemElement.setEnableAction(CmItemEventElement.DISABLE);
        }

        if((pEvent & 0x20) == 0x20)
        {
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            itemElement.setSelectAction(CmItemEventElement.SELECT);
        }

        if((pEvent & 0x10) == 0x10)
        {
            if(itemElement == null) itemElement = new CmItemEventElement(CmDataTags.CHANGE_ITEM);
            itemElement.setSelectAction(CmItemEventElement.DESELECT);
        }

        // Add the finished combined event element (if any)
        if(itemElement != null)
        {
            itemElement.setItemName(pItemName);
            try {
              addElement(itemElement);
            }
            catch (DataException e) {}
        }
    }

    /**
     * Checks for events on the specified item and helps to
     * parse an item element.
     * @param pItemName Name of the screen item for which to check for an
     * event that if true causes the procedure to run.
     * @return The event flags of all event elements for the item combined,
     * or 0 if there are none.
     */
    public int getItem(String pItemName)
    {
        int eventFlags = 0;

        CmElement [] elements = getChildElements();
        for(int i=0; i < elements.length; i++)
        {
            if( (elements[i] instanceof CmItemEventElement) == false) continue;
            CmItemEventElement element = (CmItemEventElement)elements[i];

            // Names are compared ignoring case, and flags from every matching element are ORed
            // together. A CHANGE_ITEM holds at most one action per pair, so for example pEvent 3
            // comes back as 1.
            if(element.getItemName().equalsIgnoreCase(pItemName))
            {
                if(element.getType() == CmDataTags.DISPLAY_ITEM)
                {
                    eventFlags |= 0x80;
                }
                else if(element.getType() == CmDataTags.REFRESH_ITEM)
                {
                    eventFlags |= 0x40;
                }
                else
                {
                    // Collect the combinable event flags one at a time.
                    if(element.getShowAction() == CmItemEventElement.SHOW)
                    {
                        eventFlags |= 2;
                    }
                    else if(element.getShowAction() == CmItemEventElement.HIDE)
                    {
                        eventFlags |= 1;
                    }

                    if(element.getEnableAction() == CmItemEventElement.ENABLE)
                    {
                        eventFlags |= 8;
                    }
                    else if(element.getEnableAction() == CmItemEventElement.DISABLE)
                    {
                        eventFlags |= 4;
                    }

                    if(element.getSelectAction() == CmItemEventElement.SELECT)
                    {
                        eventFlags |= 0x20;
                    }
                    else if(element.getSelectAction() == CmItemEventElement.DESELECT)
                    {
                        eventFlags |= 0x10;
                    }
                }
            }
        }
        return(eventFlags);
    }

    /**
     * Removes all references to the specified screen item from this element.
     * @param pItemName Name of an item to remove all references to.
     */
    public void removeItem(String pItemName)
    {
        CmElement [] elements = getChildElements();
        for(int i=0; i < elements.length; i++)
        {
            if( (elements[i] instanceof CmItemEventElement) == false) continue;
            CmItemEventElement element = (CmItemEventElement)elements[i];

            // Every element whose name differs only in case is removed as well.
            if(element.getItemName().equalsIgnoreCase(pItemName))
            {
                try {
                  removeElement(element);
                }
                catch (DataException e) {}
            }
        }
    }

    /**
     * Fetches all screen item names that are referenced in this element.
     * @return All screen item names as a <KBD>String[]</KBD>, or <KBD>null</KBD>.
     */
    public String [] getItemNames()
    {
        Vector itemList = new Vector();
        CmElement [] elements = getChildElements();
        for(int i=0; i < elements.length; i++)
        {
            if( (elements[i] instanceof CmItemEventElement) == false) continue;
            CmItemEventElement element = (CmItemEventElement)elements[i];

            String itemName = element.getItemName();

            // Vector.contains compares with equals, so names differing only in case are listed
            // separately, unlike getItem.
            if(itemList.contains(itemName) == false)
            {
                itemList.addElement(itemName);
            }
        }

        // Returns null rather than an empty array when no item is referenced.
        if(itemList.size() == 0) return(null);

        String [] itemNames = new String[itemList.size()];
        itemList.copyInto(itemNames);
        return(itemNames);
    }
}
