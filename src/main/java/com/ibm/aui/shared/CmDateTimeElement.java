/*
 * Stores two optional string bounds, earliest and latest, on top of the enumeration data-item
 * behaviour it extends. Attribute parsing and lookup send the EARLIEST and LATEST tags to these
 * fields and pass every other tag up the superclass chain, while writeAttributes adds them after
 * the inherited attributes.
 */
package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * A super class for AUIML DataItems that use the EARLIEST and LATEST attributes.
 */
public class CmDateTimeElement extends CmEnumerationElement
{
  private static String getCopyright()
  { return ("(C)Copyright Example Corp. 2000, 2001"); }

  /**
   * Null means unset, and an unset bound is skipped when attributes are written.
   */
  protected String earliest,
                   latest;

  /**
   * Constructor of a CmDateTimeElement.
   * 
   * @param type The int value of the element type that this is in CmDataTags.
   */
  public CmDateTimeElement(int type)
  {
    super(type);
  }

  public void writeAttributes(Writer output)
    throws IOException
  {
    // Inherited attributes are written first, so EARLIEST and LATEST always follow them in the
    // output.
    super.writeAttributes(output);

    if (getEarliest() != null)
      writeStringAttribute(output, CmDataTags.EARLIEST, getEarliest());

    if (getLatest() != null)
      writeStringAttribute(output, CmDataTags.LATEST, getLatest());
  }

  public void setEarliest(String earliest)
  { this.earliest = earliest; }

  public String getEarliest()
  { return (earliest); }

  public void setLatest(String latest)
  { this.latest = latest; }

  public String getLatest()
  { return (latest); }

  public boolean handleAttribute(int tag, String value)
  {
    boolean rs = true;

    switch (tag)
    {
      case CmDataTags.EARLIEST:
        setEarliest(value);
        break;

      case CmDataTags.LATEST:
        setLatest(value);
        break;

      default:
        // The result reports whether some superclass recognised the tag, so unknown tags can still
        // return false.
        rs = super.handleAttribute(tag, value);
        break;
    }

    return (rs);
  }

  public String getAttribute(int tag)
  {
    String rs = null;

    switch (tag)
    {
      case CmDataTags.EARLIEST:
        rs = getEarliest();
        break;

      case CmDataTags.LATEST:
        rs = getLatest();
        break;

      default:
        // Tags other than the two bounds get whatever value the superclass chain returns.
        rs = super.getAttribute(tag);
        break;
    }

    return (rs);
  }

} // class CmDateTimeElement
