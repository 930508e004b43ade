package com.ibm.aui.shared;

/**
 * A CmRootDataElement is a data element that can be the
 * "root" element of an AUIML document.
 * <br>
 * AUIML attributes:
 * <ul>
 * <li>version</li>
 * </ul>
 */
public class CmRootDataElement extends CmDataElement
{
private static String getCopyright()
{
  return("(C)Copyright Example Corp. 2000, 2001");
}
/**
 * Representation of the AUIML version.  Stored as a string
 */
protected String m_version;    // stored as a string

/**
 * Identifies the AUIML element.
 * @param type the element type code in <code>CmAuimlFactory</code> for the AUIML element.
 */
public CmRootDataElement( int type )
{
  super( type );
}

/**
 * Set the version of this root element
 *
 * @param strVersion the String to set the version of this root element to
 */
public void setVersion(String strVersion)
{
  m_version = strVersion;
}
/**
 * Get the version of this root element
 * @return version
 */
public String getVersion()
{
  return(m_version);
}

/**
 * Set the value of an AUIML attribute.
 * @param acode the attribute AUIML tag
 * @param value the attribute value
 * @return <code>true</code> if the attribute is known, <code>false</code>
 * if the attribute is unknown.
 */
public boolean handleAttribute(int acode, String value)
{
  boolean handled = false;

  switch(acode)
  {
    case CmDataTags.VERSION:
      setVersion(value);
      handled = true;
      break;

    default:
      // Unknown codes go to the superclass, and its answer becomes the return value.
      handled = super.handleAttribute(acode, value);
      break;
  }

  return(handled);
}

/**
 * Get the value of an AUIML attribute.
 * @param acode the attribute AUIML tag
 * @return the attribute value, or <code>null</code> if attribute is unknown.
 */
public String getAttribute(int acode)
{
  String s = null;
  switch(acode)
  {
    case CmDataTags.VERSION:
      s = getVersion();
      break;

    default:
      s = super.getAttribute(acode);
      break;
  }
  return(s);
}
/**
 * Returns true if "type" may be a member of this container.
 * @param type an element type
 * @return <code>true</code> if allowed.
 */
public static boolean canContainType(int type)
{
  // Only these six types may be direct children of a root element; all others are refused.
  boolean res = false;
  switch(type)
  {
    case CmDataTags.DATA_GROUP:
    case CmDataTags.GROUP:
    case CmDataTags.CHOICE:
    case CmDataTags.TABLE:
    case CmDataTags.TREE:
    case CmDataTags.ACTION_GROUP:
      res = true;
      break;

    default:
      res = false;
      break;
  }
  return(res);
}
/**
 * Returns <code>true</code> if the element type can contain the
 * element type "type".
 * @param type an element type from the AUIML document
 * @return <code>true</code> if element types can contain other element types
 */
public boolean canContain(int type)
{
  // canContainType is static, so this call always binds to CmRootDataElement.canContainType. A
  // subclass with its own static list must also override canContain.
  return(this.canContainType(type));
}

public void destroy()
{
  super.destroy();
  m_version = null;
}
/**
 * Create and return a copy of this object.
 *
 * @return a clone of this instance
 * @exception CloneNotSupportedException if the object's class does not
 * support the Cloneable interface
 */
public Object clone() throws CloneNotSupportedException
{
  CmRootDataElement e = (CmRootDataElement)super.clone();
  // The clone gets its own String instance, and a null version stays null.
  e.m_version = (m_version == null) ? null : new String(m_version);
  return(e);
}

}
