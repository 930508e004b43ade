package com.ibm.aui.shared;

/** A data element immediately containing the data elements which describe the columns in a Table/Tree
 */

public class CmRowStructureElement extends CmDataElement {

  //-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

//----------------------------------------------------------------------------

/** Constructor
*/

   public CmRowStructureElement(int i)
     { super(i); }

//----------------------------------------------------------------------------

/** Return true iff this data element can contain a data element of the given type.
*/

  public static boolean canContainType (int elementType)
     {
     boolean b = false;
     // Only the listed value types may describe a column. Any other type, including rows, tables
     // and captions, leaves b false.
     switch (elementType)
       {
       case CmDataTags.STRING:
       case CmDataTags.NUMBER:
       case CmDataTags.DATE:
       case CmDataTags.TIME:
       case CmDataTags.BOOLEAN:
       case CmDataTags.IMAGE:
       case CmDataTags.AUDIO:
       b = true;
       }
     return b;
     }

  /**
   * Delegates to the static check, so the rule is the same with or without an instance.
   */
  public boolean canContain (int elementType)
    { return canContainType(elementType); }	// static method
  }
