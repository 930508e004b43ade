/*
 * Table data element that keeps two special children, a row structure and an action group, in
 * their own fields and keeps those fields in step with its child list. handleElement and
 * unhandleElement pass these child types to setRowStructure and setActionGroup. The setters add or
 * remove the child when the list does not yet match, and they assign the field only when it
 * already does. elements() puts caption, hint, help and row structure first, and destroy tears
 * down both special children after the superclass.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A data element displayed as a list.
 */

public class CmTableElement extends CmListElement
  implements CmActionGroupContainer
  {

  //-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

  /**
   * Assigned only while the element is among this table's children; see setRowStructure.
   */
  protected CmRowStructureElement rowStructure = null;
  protected CmActionGroupElement	actionGroup = null;

//----------------------------------------------------------------------------

/** Constructor
*/

   public CmTableElement(int i)
     { super(i); }

//----------------------------------------------------------------------------

/** Return true iff this data element can contain a data element of the given type.
*/

  public static boolean canContainType (int elementType)
     {
     boolean b = false;
     // Accepted children are caption, hint, help, row structure, row, action group, include and
     // alias; any other type leaves b false.
     switch (elementType)
       {
       case CmDataTags.CAPTION:
       case CmDataTags.HINT:
       case CmDataTags.HELP:
       case CmDataTags.ROW_STRUCTURE:
       case CmDataTags.ROW:
       case CmDataTags.ACTION_GROUP:
       case CmDataTags.INCLUDE:
       case CmDataTags.ALIAS:
       b = true;
       }
     return b;
     }

  public boolean canContain (int elementType)
    { return canContainType(elementType); }	// static case

//----------------------------------------------------------------------------

/** Set the rowstructure element.
*/

  public void setRowStructure (CmRowStructureElement rse)
    {
    if (rse != null)
      {
      // A row structure that is not yet a child is only added here; the field is assigned by a
      // later call that finds it contained, such as the one from handleElement. A DataException
      // from adding is ignored and the field stays unchanged.
      if (contains(rse) == false)
        {
        try
          { addElement(rse); }
        catch (DataException e)
          {}
        }
      else
        rowStructure = rse;
      }
    else 	// supplied null
      {
      if (rowStructure != null)
        {
        // Passing null removes the current row structure while it is still a child; the field is
        // cleared directly only when the element is no longer in the list.
        if (contains(rowStructure))
          {
          try
            { removeElement(rowStructure); }
          catch (DataException e)
            {}
          }
        else
          rowStructure = null;
        }
      }
    }

//----------------------------------------------------------------------------

/** Get the RowStructure element.
*/

  public CmRowStructureElement getRowStructure ()
    { return rowStructure; }

//----------------------------------------------------------------------------

/** Set the action group.
*/

  public void setActionGroup (CmActionGroupElement ag)
    {
    if (ag != null)
      {
      // Same pattern as setRowStructure: add the action group when it is absent, assign the field
      // once it is contained, and ignore a DataException.
      if (contains(ag) == false)
        {
        try
          { addElement(ag); }
        catch (DataException e)
          {}
        }
      else
        actionGroup = ag;
      }
    else 	// supplied null
      {
      if (actionGroup != null)
        {
        if (contains(actionGroup))
          {
          try
            { removeElement(actionGroup); }
          catch (DataException e)
            {}
          }
        else
          actionGroup = null;
        }
      }
    }

//----------------------------------------------------------------------------

/** Get the ActionGroup element.
*/

  public CmActionGroupElement getActionGroup ()
    { return actionGroup; }

//----------------------------------------------------------------------------

/** Handle the row structure and action group children.
*/

  public boolean handleElement (CmElement element)
    {
    // Row structure and action group children are recorded in their fields; other types go to the
    // superclass.
    switch (element.getType())
      {
      case CmDataTags.ROW_STRUCTURE:
      setRowStructure(((CmRowStructureElement)element));
      break;

      case CmDataTags.ACTION_GROUP:
      setActionGroup(((CmActionGroupElement)element));
      break;

      default:
      return super.handleElement(element);
      }
    return true;
    }

//----------------------------------------------------------------------------

/** Unhandle the rowStructure and / or action-group.
 */

  public boolean unhandleElement (CmElement e)
    {
    // Removing either special child clears its field by calling the matching setter with null.
    switch (e.getType())
      {
      case CmDataTags.ROW_STRUCTURE:
        {
      setRowStructure(null);
      }
      break;

      case CmDataTags.ACTION_GROUP:
        {
      setActionGroup(null);
      }
      break;

      default:
      return super.unhandleElement(e);
      }
    return true;
    }

//----------------------------------------------------------------------------

/** Redefine elements to return caption, hint, help and row structure as the first elements.
*/

  public Enumeration elements ()
    {
    Vector v = new Vector();
    // A table with no child list yields an empty enumeration.
    if (m_children == null)
      return v.elements();

    // Fixed leading order, and missing ones are skipped; the action group is not in this list, so
    // it keeps its position among the children.
    CmDataElement [] ade =
      {
      getCaptionElement(),
      getHintElement(),
      getHelpElement(),
      getRowStructure(),
      };

    for (int i=0; i<ade.length; i++)
      {
      if (ade[i] != null)
        v.add(ade[i]);
      }
    for (int i=0; i<m_children.size(); i++)
      {
      Object o = m_children.elementAt(i);
      // Children already placed at the front are skipped, so each appears once; children [row,
      // caption, rowStructure] come out as caption, rowStructure, row.
      if (v.contains(o) == false)
        v.add(o);
      }
    return v.elements();
    }

//----------------------------------------------------------------------------

  public void destroy ()
    {
    super.destroy();
    // Both special children are destroyed and their references dropped after the superclass
    // cleanup.
    if (actionGroup != null)
      {
      actionGroup.destroy();
      actionGroup = null;
      }
    if (rowStructure != null)
      {
      rowStructure.destroy();
      rowStructure = null;
      }
    }

//----------------------------------------------------------------------------

  public Object clone ()
    throws CloneNotSupportedException
    {
    // Adds nothing to the superclass copy; rowStructure and actionGroup hold whatever that copy
    // gives them.
    CmTableElement tie = (CmTableElement)super.clone();
    return tie;
    }
  }
