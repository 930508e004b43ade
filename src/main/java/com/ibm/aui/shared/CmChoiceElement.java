package com.ibm.aui.shared;

/** CM data element for a CHOICE: a selection list whose items are BOOLEAN
 * elements, selected one at a time (SINGLE) or several (MULTIPLE).
 */

public class CmChoiceElement extends CmSelectionListElement {

//-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

//----------------------------------------------------------------------------

/** Constructor
 *
 * @param i The type.
*/

  public CmChoiceElement (int i)
    { super(i); }

/** Constructor
 *
 * @param i The type.
 * @param aliasingTo The choice an ALIAS refers to.
*/

  public CmChoiceElement (int i, CmChoiceElement aliasingTo)
    { super(i, aliasingTo); }
  }
