/*
 * Models an image node whose source is either given directly or as a language-resource key, nlsrc,
 * which getSrc resolves through CmResourceSupplier for the user's locale and caches in src. The
 * node carries enabled, shown, read-only and selected flags, a binding string and an optional
 * ACTION_GROUP child. handleElement and unhandleElement keep that child in step with
 * setActionGroup. handleAttribute parses attribute strings into the fields, getAttribute renders
 * them back, and writeAttributes emits only non-default flags plus any strings that are set.
 */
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
  /**
   * Records whether setReadOnly was ever called, so an explicit false can be told apart from the
   * initial false.
   */
  protected boolean readOnlySet = false;
	protected boolean selected = false;
	protected String binding = null;
	/**
	 * Resource key that getSrc resolves into src whenever src is null.
	 */
	protected String nlsrc = null;
  /**
   * Either set directly or holding the cached resolution of nlsrc.
   */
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
      // Unlike a group, an image accepts WHEN_SELECTED but no VALUE or content children.
      case CmDataTags.CAPTION:
      case CmDataTags.HINT:
      case CmDataTags.HELP:
      case CmDataTags.WHEN_SELECTED:
      case CmDataTags.ACTION_GROUP:
      case CmDataTags.INCLUDE:
      case CmDataTags.ALIAS:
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

		// Reads the field rather than isEnabled, so a parent's disabled state is not serialized
		// here.
		if (!enabled)
    {
      writeBooleanAttribute(w, CmDataTags.ENABLED, enabled);
    }

		if (!isShown())
    {
      writeBooleanAttribute(w, CmDataTags.SHOWN, isShown());
    }

		if (isReadOnly())
    {
      writeBooleanAttribute(w, CmDataTags.READ_ONLY, isReadOnly());
    }

		if (isSelected())
    {
      writeBooleanAttribute(w, CmDataTags.SELECTED, isSelected());
    }

  	if (getNlSrc() != null)
    {
      writeStringAttribute(w, CmDataTags.NLSRC, getNlSrc());
    }

  	// Goes through getSrc, so writing can resolve nlsrc and emit the resolved text alongside
  	// NLSRC.
  	if (getSrc() != null)
    {
      writeStringAttribute(w, CmDataTags.SRC, getSrc());
    }

  	if (getBinding() != null)
    {
      writeStringAttribute(w, CmDataTags.BINDING, getBinding());
    }
  }


  public void setEnabled(boolean enabled)
  {
    if (this.enabled != enabled)
    {
      this.enabled = enabled;
    }
  }



  /**
   * ANDs the own flag with an enablable parent's isEnabled, which recurses up the chain.
   */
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
    // Set even when readOnly is false, so handleAttribute parsing READ_ONLY also marks it.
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
    // Drops any cached or direct src so the next getSrc resolves the new key.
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
    // Resolves only when a key exists and src is empty. The result is cached, so a later locale
    // change is seen only after setNlSrc or setSrc(null) clears src.
    if (nlsrc != null && src == null)
    {
      // Without a user, the resource lookup receives a null locale.
      Locale locale = user != null ? user.getLocale() : null;
      src = CmResourceSupplier.getTextResource(m_resourceName, locale, nlsrc);
    }
      
    return src;
  }


  /**
   * A new action group is added as a child, and the field is assigned only once it is contained,
   * which handleElement reaches for ACTION_GROUP children. Null removes the current child or
   * clears the field.
   */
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
      case CmDataTags.SHOWN:
        setShown(CmDataTags.isAttributeTrue(value, true));
        break;

      case CmDataTags.ENABLED:
        setEnabled(CmDataTags.isAttributeTrue(value, true));
        break;

      case CmDataTags.READ_ONLY:
        setReadOnly(CmDataTags.isAttributeTrue(value, false));
        break;

      case CmDataTags.SELECTED:
        setSelected(CmDataTags.isAttributeTrue(value, false));
        break;

      case CmDataTags.BINDING:
        setBinding(value);
        break;

      case CmDataTags.NLSRC:
        setNlSrc(value);
        break;

      case CmDataTags.SRC:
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
      case CmDataTags.SHOWN:
        value = CmDataTags.getStringValue(isShown());
        break;

      case CmDataTags.ENABLED:
        value = CmDataTags.getStringValue(isEnabled());
        break;

      case CmDataTags.READ_ONLY:
        value = CmDataTags.getStringValue(isReadOnly());
        break;

      case CmDataTags.SELECTED:
        value = CmDataTags.getStringValue(isSelected());
        break;

      case CmDataTags.BINDING:
        value = getBinding();
        break;

      case CmDataTags.NLSRC:
        value = getNlSrc();
        break;

      case CmDataTags.SRC:
        // Can resolve and cache nlsrc as a side effect.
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
      case CmDataTags.ACTION_GROUP:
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
      case CmDataTags.ACTION_GROUP:
        setActionGroup(null);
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

    // setNlSrc clears src on the copy, so src must be copied after it; swapping these steps would
    // lose a direct or cached src.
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
