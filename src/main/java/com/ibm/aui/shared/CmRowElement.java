package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 * A CmRowElement is a representation of a row.
 * <br>
 * AUIML attributes:
 * <ul>
 * <li>selected</li>
 * </ul>
 */
public class CmRowElement extends CmRowStructureElement implements CmSelectable
{
private static String getCopyright()
{
  return("(C)Copyright Example Corp. 2000, 2001");
}
protected boolean selected = false;

/**
 * Identifies the AUIML element.
 * @param type the element type code in <code>CmAuimlFactory</code> for the AUIML element.
 */
public CmRowElement( int type )
{
  super( type );
}
/**
 * Returns true if "type" may be a member of this container.
 * @param type an element type
 * @return <code>true</code> if allowed.
 */
public static boolean canContainType(int type)
{
  boolean res = false;
  switch(type)
  {
    case CmDataTags.WHEN_SELECTED:
    case CmDataTags.ACTION_GROUP:
    case CmDataTags.INCLUDE:
    case CmDataTags.ALIAS:

      res = true;
      break;

    default:
      // Types not listed here are allowed only if CmRowStructureElement accepts them.
      res = CmRowStructureElement.canContainType(type);
      break;
  }
  return(res);

}
/**
 * Returns <code>true</code> if the element type can contain the
 * element type "type".
 * @param type an element type from the AUIML document
 * @return <code>true</code> if allowed.
 */
public boolean canContain(int type)
{
  // canContainType is static, so this call always binds to CmRowElement.canContainType. A subclass
  // must override canContain to apply its own list.
  return(this.canContainType(type));
}

/**
 * Write out all attributes for an element.
 * The selected attribute is written only when the row is selected.
 * @param out output writer
 * @exception java.io.IOException if an I/O error occurs
 */
public void writeAttributes(Writer out) throws IOException
{
  super.writeAttributes(out);
  // A false value is never written, so an unselected row carries no selected attribute in the
  // output.
  if(isSelected())
    writeBooleanAttribute(out, CmDataTags.SELECTED, isSelected());
}
/**
 * Sets this element's "selected" attribute to <code>selected</code>.
 * @param selected the value
 */
public void setSelected(boolean selected)
{
   this.selected = selected;
}

/**
 * Gets this element's "selected" attribute value.
 * @return <code>true</code> if the element has been selected by the user.
 */
public boolean isSelected()
{
   return(selected);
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
    case CmDataTags.SELECTED:
      setSelected( CmDataTags.isAttributeTrue(value, false));
      handled = true;
      break;

    default:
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
    case CmDataTags.SELECTED:
      s = CmDataTags.getStringValue(isSelected());
      break;

    default:
      s = super.getAttribute(acode);
      break;
  }
  return(s);
}

/**
 * Append the specified CmElement to this CmElement's child list.
 * A CmDataItemElement or CmImageElement child is made read-only
 * if its read-only attribute has not been set.
 *
 * @param e  a CmElement which defines the child to add.
 * @exception DataException if this element cannot contain an
 * element whose type matches the type of <code>e</code>.
 */
public void addElement(CmElement e) throws DataException
{
  super.addElement(e);
  // This runs after super.addElement, so a DataException leaves the child unchanged. Data items
  // and images in a row default to read-only, but a read-only value that was set explicitly, true
  // or false, is kept.
  if(e instanceof CmDataItemElement)
  {
    CmDataItemElement dataItem = (CmDataItemElement)e;
    if(!dataItem.isReadOnlySet())
    {
      dataItem.setReadOnly(true);
    }
  }
  else if(e instanceof CmImageElement)
  {
    CmImageElement imageElement = (CmImageElement)e;
    if(!imageElement.isReadOnlySet())
    {
      imageElement.setReadOnly(true);
    }
  }
}

/**
 * Insert the specified CmElement at the specified position in
 * this CmElement's child list.
 * A CmDataItemElement or CmImageElement child is made read-only
 * if its read-only attribute has not been set.
 *
 * @param e  a CmElement which defines the child to insert.
 * @param index  an integer specifying the position at which to add the element.
 * @exception DataException if this element cannot contain an
 * element whose type matches the type of <code>e</code>.
 */
public void insertElementAt(CmElement e, int index) throws DataException
{
  // The same read-only default as in addElement is applied, and only after the insert succeeds.
  super.insertElementAt(e, index);
  if(e instanceof CmDataItemElement)
  {
    CmDataItemElement dataItem = (CmDataItemElement)e;
    if(!dataItem.isReadOnlySet())
    {
      dataItem.setReadOnly(true);
    }
  }
  else if(e instanceof CmImageElement)
  {
    CmImageElement imageElement = (CmImageElement)e;
    if(!imageElement.isReadOnlySet())
    {
      imageElement.setReadOnly(true);
    }
  }
}

}
