package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * CmImageElement
	A data object to hold attributes with image data,
	including nlsrc for National Language Support

 */
public class CmImageElement extends CmDataElement implements CmSelectable,
															 CmActionGroupContainer,
															 CmEnablable, CmShowable
{
	protected boolean enabled = true;
	protected boolean shown = true;
	protected boolean readOnly = false;
  protected boolean readOnlySet = false;
	protected boolean selected = false;
	protected String binding = null;
	protected String nlsrc = null;
  protected String src = null;
	protected CmActionGroupElement actionGroup = null;


	public CmImageElement(int type)
	{
		super(type);
	}



  /*
   * Indicates whether this element type can contain elements of the
   * given type.
   *
   * @param type - the element type to be checked.
   * @return boolean - true if we can contain elements of type "type".
   */
  public static boolean canContainType(int type)
  {
    boolean allowed = false;

    switch (type)
    {
      case 0:
      case 1:
      case 2:
      case 10:
      case 22:
      case 32:
      case 34:
        allowed = true;
        break;

      default:
        break;
    }

    return allowed;
  }


  /*
   * Indicates whether this element can contain elements of the given type.
   *
   * @param type - the element type to be checked.
   * @return boolean - true if we can contain elements of type "type".
   */
  public boolean canContain(int type)
  {
    return canContainType(type);
  }



  public void writeAttributes(Writer w) throws IOException
  {
    super.writeAttributes(w);

		if (!enabled)
    {
      writeBooleanAttribute(w, 5, enabled);
    }

		if (!isShown())
    {
      writeBooleanAttribute(w, 4, isShown());
    }

		if (isReadOnly())
    {
      writeBooleanAttribute(w, 20, isReadOnly());
    }

		if (isSelected())
    {
      writeBooleanAttribute(w, 6, isSelected());
    }

  	if (getNlSrc() != null)
    {
      writeStringAttribute(w, 41, getNlSrc());
    }

  	if (getSrc() != null)
    {
      writeStringAttribute(w, 1, getSrc());
    }

  	if (getBinding() != null)
    {
      writeStringAttribute(w, 13, getBinding());
    }
  }


  public void setEnabled(boolean enabled)
  {
    if (this.enabled != enabled)
    {
      this.enabled = enabled;
    }
  }



  public boolean isEnabled()
  {
    boolean enabled = this.enabled;

    if (enabled && m_parent != null && m_parent instanceof CmEnablable)
    {
      enabled = ((CmEnablable)m_parent).isEnabled();
    }

    return enabled;
  }


  public void setShown(boolean shown)
  {
    if (this.shown != shown)
    {
      this.shown = shown;
    }
  }



  public boolean isShown()
  {
    return shown;
  }


  public void setReadOnly(boolean readOnly)
  {
  	this.readOnly = readOnly;
    readOnlySet = true;
  }


  public boolean isReadOnly()
  {
  	return readOnly;
  }


  public boolean isReadOnlySet()
  {
  	return readOnlySet;
  }


  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }


  public boolean isSelected()
  {
    return selected;
  }


  public void setBinding(String binding)
  {
  	this.binding = binding;
  }


  public String getBinding()
  {
  	return binding;
  }


  public void setNlSrc(String nlsrc)
  {
  	this.nlsrc = nlsrc;
    src = null;
  }


  public String getNlSrc()
  {
  	return nlsrc;
  }


  public void setSrc(String value)
  {
    src = value;
  }


  public String getSrc()
  {
    if (nlsrc != null && src == null)
    {
      Locale locale = user != null ? user.getLocale() : null;
      src = CmResourceSupplier.getTextResource(m_resourceName, locale, nlsrc);
    }
      
    return src;
  }


  public void setActionGroup(CmActionGroupElement actionGroup)
  {
    if (actionGroup != null)
    {
      if (!contains(actionGroup))
      {
        try
        {
        addElement(actionGroup);
        }
        catch(DataException e)
        {
        }
      }
      else
      {
        this.actionGroup = actionGroup;
      }
    }
    else if (this.actionGroup != null)
    {
      if (contains(this.actionGroup))
      {
        try
        {
        removeElement(this.actionGroup);
        }
        catch (DataException e)
        {
        }
      }
      else
      {
        this.actionGroup = null;
      }
    }
  }


  public CmActionGroupElement getActionGroup()
  {
    return actionGroup;
  }




  public boolean handleAttribute(int id, String value)
  {
    switch (id)
    {
      case 4:
        setShown(CmDataTags.isAttributeTrue(value, true));
        break;

      case 5:
        setEnabled(CmDataTags.isAttributeTrue(value, true));
        break;

      case 20:
        setReadOnly(CmDataTags.isAttributeTrue(value, false));
        break;

      case 6:
        setSelected(CmDataTags.isAttributeTrue(value, false));
        break;

      case 13:
        setBinding(value);
        break;

      case 41:
        setNlSrc(value);
        break;

      case 1:
        setSrc(value);
        break;

      default:
        return super.handleAttribute(id, value);
    }
    return true;
  }


  public String getAttribute(int id)
  {
    String value = null;

    switch (id)
    {
      case 4:
        value = CmDataTags.getStringValue(isShown());
        break;

      case 5:
        value = CmDataTags.getStringValue(isEnabled());
        break;

      case 20:
        value = CmDataTags.getStringValue(isReadOnly());
        break;

      case 6:
        value = CmDataTags.getStringValue(isSelected());
        break;

      case 13:
        value = getBinding();
        break;

      case 41:
        value = getNlSrc();
        break;

      case 1:
        value = getSrc();
        break;

      default:
        value = super.getAttribute(id);
        break;
    }

    return value;
  }



  public boolean handleElement(CmElement element)
  {
    switch (element.getType())
    {
      case 22:
        setActionGroup((CmActionGroupElement)element);
        break;

      default:
        return super.handleElement(element);
    }

    return true;
  }



  public boolean unhandleElement(CmElement element)
  {
    switch (element.getType())
    {
      case 22:
        setActionGroup((CmActionGroupElement)null);
        break;

      default:
        return super.unhandleElement(element);
    }

    return true;
  }



  public void destroy()
  {
    super.destroy();
    nlsrc = null;
    src = null;
    binding = null;

    if (actionGroup != null)
    {
      actionGroup.destroy();
      actionGroup = null;
    }
  }



  public Object clone() throws CloneNotSupportedException
  {
    CmImageElement element = (CmImageElement)super.clone();

    if (nlsrc != null)
    {
      element.setNlSrc(new String(nlsrc));
    }

    if (src != null)
    {
      element.setSrc(new String(src));
    }

    if (binding != null)
    {
       element.setBinding(new String(binding));
    }

    return element;
  }
}
