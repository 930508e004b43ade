/*
 * Adds edit-field options to the enumeration element: an obscured flag, plus minimum and maximum
 * lengths held in fields where -1 means unset. Optimum size and optimum length are kept as integer
 * style properties, and each returns -1 when absent. handleAttribute parses attribute text into
 * the fields, getAttribute turns them back into strings, and writeAttributes writes only values
 * that differ from the defaults.
 */
package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/** Base class for elements which contain strings.
 *
 * Defines methods allowing the use of options applicable to edit fields.
 */

public
class CmStringElement extends CmEnumerationElement {

//-------- Class attributes

  private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001"; }

//-------- Instance attributes

  protected boolean obscured = false;	// obscure input to field
  /**
   * A value of -1 means no limit; writeAttributes skips any negative length.
   */
  protected int minLength = -1;
  protected int maxLength = -1;

//----------------------------------------------------------------------------

  public CmStringElement (int i)
    { super(i); }

//----------------------------------------------------------------------------

  public void writeAttributes (Writer out)
      throws IOException
    {
    super.writeAttributes(out);
    // With minLength 4 the output gains MIN_LENGTH with the value "4"; at -1 nothing is written.
    if (getMinLength() >= 0)
      writeStringAttribute (out, CmDataTags.MIN_LENGTH, getAttribute(CmDataTags.MIN_LENGTH));

    if (getMaxLength() >= 0)
      writeStringAttribute (out, CmDataTags.MAX_LENGTH, getAttribute(CmDataTags.MAX_LENGTH));
    // Obscured is written only when true, since false is the default.
    if (isObscured())
      writeBooleanAttribute(out, CmDataTags.OBSCURED, isObscured());
    }

//----------------------------------------------------------------------------

  public void setObscured (boolean b)
    { obscured = b; }

//----------------------------------------------------------------------------

  public boolean isObscured ()
    { return obscured; }

//----------------------------------------------------------------------------

/** Set the width if this element is in a list in pixels.
*/

  public void setOptimumSize (int i)
    { setIntStyleProperty("OPTIMUM-SIZE", i); }

//----------------------------------------------------------------------------

/** Return the width if this element is in a list in pixels.
 * If no width is specified return -1.
 */

  public int getOptimumSize ()
    { return getIntStyleProperty("OPTIMUM-SIZE", -1); }

//----------------------------------------------------------------------------

  public void setOptimumLength (int i)
    { setIntStyleProperty("OPTIMUM-LENGTH", i); }

//----------------------------------------------------------------------------

  public int getOptimumLength ()
    { return getIntStyleProperty("OPTIMUM-LENGTH", -1); }

//----------------------------------------------------------------------------

  public void setMinLength (int i)
    { minLength = i; }

//----------------------------------------------------------------------------

  public int getMinLength ()
    { return minLength; }

//----------------------------------------------------------------------------

  public void setMaxLength (int i)
    { maxLength = i; }

//----------------------------------------------------------------------------

  public int getMaxLength ()
    { return maxLength; }

//----------------------------------------------------------------------------

/** Handle attributes.  These are all things which need not be in style sheets.
 */

  public boolean handleAttribute (int attr, String value)
    {
    switch (attr)
      {
      case CmDataTags.MIN_LENGTH:
      try
        {
        // Text that is not a whole number is ignored and the earlier length stays: "12" sets 12,
        // while "abc" leaves the value as it was, -1 by default.
        Integer i = new Integer(value);
        setMinLength(i);
        }
      catch (NumberFormatException ignore)
        {}
      break;

      case CmDataTags.MAX_LENGTH:
      try
        {
        Integer i = new Integer(value);
        setMaxLength(i);
        }
      catch (NumberFormatException ignore)
        {}
      break;

      case CmDataTags.OBSCURED:
      setObscured(CmDataTags.isAttributeTrue(value, false));
      break;

      default:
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
      case CmDataTags.MIN_LENGTH:
      // An unset length is reported as "-1".
      value = "" + getMinLength();
      break;

      case CmDataTags.MAX_LENGTH:
      value = "" + getMaxLength();
      break;

      case CmDataTags.OBSCURED:
      value = CmDataTags.getStringValue(isObscured());
      break;

      default:
      value = super.getAttribute(attr);
      break;
      }
    return value;
    }
  }
