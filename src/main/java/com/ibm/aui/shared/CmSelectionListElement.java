/*
 * Holds a selection list's binding string, its selection policy (an index into
 * selectionPolicyStrings, SINGLE by default) and an open flag. Each getter and setter for these
 * forwards to aliasElement when one is set, so an aliasing element reads and writes its target's
 * values instead of its own. handleAttribute turns parsed attribute text into these values,
 * getAttribute turns them back into strings, and writeAttributes uses those strings to write the
 * binding when set and the policy when it is not SINGLE.
 */
package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/** Abstract CM data element containing a selection list.
 */

public class CmSelectionListElement extends CmAliasableDataElement {

//-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

//-------- Instance attributes

  protected String binding = null;

  /**
   * These are indexes into selectionPolicyStrings, so the text for policy p is
   * selectionPolicyStrings[p].
   */
  public static final int SINGLE = 0;
  public static final int MULTIPLE = 1;
  public static final String [] selectionPolicyStrings =
      { "SINGLE", "MULTIPLE" };

  protected int selectionPolicy = SINGLE;
  protected boolean open = false;

//----------------------------------------------------------------------------

/** Constructor
 *
 * @param i The type.
*/

  public CmSelectionListElement (int i)
    { super(i); }

/** Constructor
 *
 * @param i The type.
 * @param aliasingTo Possible alias to follow.
*/

  public CmSelectionListElement (int i, CmSelectionListElement aliasingTo) {
    super (i, aliasingTo);
  }

//----------------------------------------------------------------------------

/** Return true iff this data element can contain a data elements with the given type.
*/

  public static boolean canContainType (int elementType)
     {
     boolean b = false;

     // Only caption, hint, help, boolean and include children are accepted; any other type falls
     // through the switch and leaves b false.
     switch (elementType)
       {
       case CmDataTags.CAPTION:
       case CmDataTags.HINT:
       case CmDataTags.HELP:
       case CmDataTags.BOOLEAN:
       case CmDataTags.INCLUDE:
       b = true;
       }
     return b;
     }

  public boolean canContain (int elementType)
    { return canContainType(elementType); }

//----------------------------------------------------------------------------

  public void setBinding (String b)
    {
    // When aliasing, the value is stored on the target and this element's own field is left
    // unchanged.
    if (aliasElement != null)
      ((CmSelectionListElement)aliasElement).setBinding(b);
    else
      binding = b;
    }

//----------------------------------------------------------------------------

  public String getBinding ()
    {
    if (aliasElement != null)
      return ((CmSelectionListElement)aliasElement).getBinding();
    return binding;
    }

//----------------------------------------------------------------------------

  public void setSelectionPolicy (int p)
    {
    if (aliasElement != null)
      ((CmSelectionListElement)aliasElement).setSelectionPolicy(p);
    else
      selectionPolicy = p;
    }

//----------------------------------------------------------------------------

  public int getSelectionPolicy ()
    {
    if (aliasElement != null)
      return ((CmSelectionListElement)aliasElement).getSelectionPolicy();
    return selectionPolicy;
    }

//----------------------------------------------------------------------------

  public void setOpen (boolean b)
    {
    if (aliasElement != null)
      ((CmSelectionListElement)aliasElement).setOpen(b);
    else
      open = b;
    }

//----------------------------------------------------------------------------

  public boolean isOpen ()
    {
    if (aliasElement != null)
      return ((CmSelectionListElement)aliasElement).isOpen();
    return open;
    }

//----------------------------------------------------------------------------

  public void writeAttributes (Writer out)
      throws IOException
    {
    super.writeAttributes(out);
    String s;

    s = getBinding();
    if (s != null)
      writeStringAttribute (out, CmDataTags.BINDING, s);
    // The policy is read back as text through getAttribute; the default "SINGLE" is not written,
    // so only another policy appears in the output.
    s = getAttribute(CmDataTags.SELECTION_POLICY);
    if ((s.equals("SINGLE") == false))
      writeStringAttribute (out, CmDataTags.SELECTION_POLICY, s);
    }

//----------------------------------------------------------------------------

  public boolean handleAttribute (int attr, String value)
    {
    switch (attr)
      {
      case CmDataTags.BINDING:
      setBinding(value);
      break;

      case CmDataTags.SELECTION_POLICY:
      // The text is mapped to its position in selectionPolicyStrings, so "MULTIPLE" gives 1.
      setSelectionPolicy(
        CmDataTags.getIndex(selectionPolicyStrings,value));
      break;

      default:
      // Attributes not handled here go to the superclass, and its result is returned.
      return super.handleAttribute(attr,value);
      }
    return true;
    }

//----------------------------------------------------------------------------

  public String getAttribute (int attr)
    {
    String value=null;
    switch (attr)
      {
      case CmDataTags.BINDING:
      value = getBinding();
      break;

      case CmDataTags.SELECTION_POLICY:
        {
        int index = getSelectionPolicy();
        // A negative policy index produces an empty string instead of indexing the array.
        if (index < 0)
          value = "";
        else
          value = selectionPolicyStrings[index];
        }
      break;

      default:
      value = super.getAttribute(attr);
      break;
      }
    return value;
    }
//----------------------------------------------------------------------------

  public void destroy ()
    {
    super.destroy();
    binding = null;
    }

//----------------------------------------------------------------------------

/** Clone a Selection List element.
 */

  public Object clone ()
      throws CloneNotSupportedException
    {
    CmSelectionListElement slel = (CmSelectionListElement)super.clone();
    // The copy gets its own String for the binding; setBinding on the copy forwards through an
    // alias in the same way as any other call.
    if (binding != null) {
      slel.setBinding (new String (binding));
    }

    return slel;
  }
}
