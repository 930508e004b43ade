package com.ibm.aui.shared;

/** CM data element for a BOOLEAN: a data item that is selected or not,
 * such as an item of a CHOICE.
 */

public class CmBooleanElement extends CmEnumerationElement {

//-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

//----------------------------------------------------------------------------

  public CmBooleanElement (int i)
    { super(i); }
  }
