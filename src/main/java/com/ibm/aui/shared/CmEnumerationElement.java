package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A super class for AUIML DataItems that use the ENUMERATION attribute.
 */
public class CmEnumerationElement extends CmDataItemElement
{
  public static final int OPEN   = 0,
                          CLOSED = 1,
                          NONE   = 2;

  private static String getCopyright()
  { return ("(C)Copyright Example Corp. 2000, 2001"); }

  public static final String[] enumerationStrings =
  { "OPEN",
    "CLOSED",
    "NONE" };

  protected int  m_enumeration = NONE;

  /**
   * Constructor of a CmEnumerationElement.
   * 
   * @param type The int value of the element type that this is in CmDataTags.
   */
  public CmEnumerationElement(int type)
  {
    super(type);
  }

  /**
   * Used if CmDataElement#canContain is inconvenient.  This has no reliance
   * on an instance of CmDataElement to support it.  VALID-VALUE elements
   * are allowed in addition to what {@link CmDataItemElement} allows.
   *
   * @param type The CmDataTags constant designating the type of object
   *             to check for.
   *
   * @return Whether or not this type of element can contain objects of the
   *         specified type.
   */
  public static boolean canContainType(int type)
  {
    boolean rs = false;

    switch (type)
    {
      case CmDataTags.VALID_VALUE:
        rs = true;
        break;

      default:
        rs = CmDataItemElement.canContainType(type);
        break;
    }

    return (rs);
  }

  public boolean canContain(int type)
  { return (canContainType(type)); }

  public void writeAttributes(Writer output)
    throws IOException
  {
    super.writeAttributes(output);

    if (!getAttribute(CmDataTags.ENUMERATION).equals("NONE"))
      writeStringAttribute(output, CmDataTags.ENUMERATION, getAttribute(CmDataTags.ENUMERATION));
  }

  public void setEnumeration(int enumeration)
  { m_enumeration = enumeration; }

  public int getEnumeration()
  { return (m_enumeration); }

  public boolean handleAttribute(int tag, String value)
  {
    switch(tag)
    {
      case CmDataTags.ENUMERATION:
      {
        setEnumeration(CmDataTags.getIndex(enumerationStrings, value));
        break;
      }

      default:
        return(super.handleAttribute(tag, value));
    }

    return(true);
  }

  public String getAttribute(int tag)
  {
    String rs = null;

    switch (tag)
    {
      case CmDataTags.ENUMERATION:
      {
        int enumeration = getEnumeration();
        if(enumeration < 0)
          rs = "";
        else
          rs = enumerationStrings[enumeration];
        break;
      }

      default:
        rs = super.getAttribute(tag);
        break;
    }

    return (rs);
  }

  /**
   * Adds a VALID-VALUE to this enumeration element.
   */
  public void addValidValue(CmValidValueElement newValue)
    throws DataException
  {
    addElement(newValue);
  }

  /**
   * Removes the specified VALID-VALUE from this enumeration element.
   */
  public void removeValidValue(CmValidValueElement oldValue)
    throws DataException
  {
    removeElement(oldValue);
  }

  /**
   * Removes all VALID-VALUE children from this enumeration element.
   */
  public void clearValidValues()
    throws DataException
  {
    CmValidValueElement oldChild;
    CmElement[]         children   = getChildElements();

    for (int i = 0; i < children.length; i++)
      if (children[i] instanceof CmValidValueElement)
      {
        oldChild = (CmValidValueElement)children[i];

        removeElement(oldChild);
      }
  }

  /**
   * @return The CmValidValueElement children of this object.
   */
  public CmValidValueElement[] getValidValues()
  {
    CmValidValueElement[] rs;

    Vector<CmValidValueElement>  values = new Vector<CmValidValueElement>();
    Enumeration         enable = elements();

    CmDataElement child;

    while (enable.hasMoreElements())
    {
      child = (CmDataElement)enable.nextElement();

      if (child instanceof CmValidValueElement)
        values.add((CmValidValueElement)child);
    }

    rs = new CmValidValueElement[values.size()];
    values.copyInto(rs);

    return (rs);
  }

  public void setValue(String newValue)
  {
    super.setValue(newValue);

    CmValidValueElement[] values = getValidValues();

    for (int i = 0; i < values.length; i++)
      if (values[i].getValue().equals(newValue))
        values[i].setSelected(true);
      else
        values[i].setSelected(false);
  }

} // class CmEnumerationElement
