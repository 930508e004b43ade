package com.ibm.aui.shared;

import com.ibm.aui.DataException;
import com.ibm.ui.util.UtEmptyEnumeration;
import com.ibm.ui.util.UtTrace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * Elements form a tree in which each element has at most one parent. addElement and the insert
 * methods take the element away from any previous parent.
 */
public abstract class CmElement
  implements Serializable, Cloneable
{
  /**
   * Keeping this value fixed lets earlier serialized forms still deserialize, as long as the
   * fields stay compatible.
   */
  static final long serialVersionUID = -5522854950429499570L;

  private static String getCopyright()
  { return ("(C)Copyright Example Corp. 2000, 2001"); }

  protected int        m_type    = -1;
  protected String     m_tagName = "";

  protected String     m_name;
  protected StringBuffer m_text;

  protected CmElement  m_parent;
  protected Vector<CmElement> m_children; 

  protected Vector<String>     m_attrNames = new Vector<String>();

  protected Hashtable<String,String> m_anonymousAttributes;

  /**
   * One stateless empty enumeration is shared by all instances that have no children or attribute
   * names.
   */
  private static final Enumeration m_emptyEnumeration = new UtEmptyEnumeration();

  /**
   * Constructor of a CmElement using the type int value for the tag.
   * 
   * @param type The type of this element for the values in CmDataTags.
   */
  public CmElement(int type)
  {
    m_type = type;  // NOTE: This MUST be set prior to calling getTagName() for creating implementations
    // An override of getTagName(int) runs here before the subclass's own field initializers have
    // executed.
    m_tagName = getTagName(m_type);
  }

  /**
   * Constructor of a CmElement using the String tag value.
   * 
   * @param tag The tag of this element as found in CmDataTags.
   */
  public CmElement(String tag)
  {
    m_tagName = tag;
    // The subclass getType(String) also runs before the subclass fields are initialized.
    m_type    = getType(tag);
  }

  /**
   * @return The type of this element per CmDataTags.
   */
  public int getType()
  { return (m_type); }

  /**
   * Compares the given type to this object instance's type.
   * 
   * @return True if the given type is equal to this instance's type.
   *         False otherwise.
   */
  public boolean isOfType(int checkType)
  { return (m_type == checkType); }

  /**
   * Set the type of this element per CmDataTags.
   */
  public void setType(int type)
  { m_type = type; }

  /**
   * @return The String tag name for this element.
   */
  public String getTagName()
  { return (m_tagName); }

  /**
   * Set the tag name for this element.
   * 
   * @param tagName The String name of this element's tag type.
   */
  public void setTagName(String tagName)
  { m_tagName = tagName; }

  /**
   * @return The name of this element.  Null if none.
   */
  public String getName()
  { return (m_name); }

  /**
   * Set the name of this element.  Null to remove name.
   * 
   * @param name The new name.
   */
  public void setName(String name)
  { m_name = name; }

  /**
   * @return The optional text associated with this element.
   *         The empty String if none.
   */
  public String getText()
  {
    String rs = "";

    if (m_text != null)
      rs = m_text.toString();

    return (rs);
  }

  /**
   * Sets the text content for this element.
   */
  public void setText(String text)
  {
    if (text != null)
      setText(new StringBuffer(text));
    else
      setText((StringBuffer)null);
  }

  /**
   * The buffer is stored as given, so later appendText calls change the caller's StringBuffer too.
   */
  public void setText(StringBuffer text)
  { m_text = text; }

  /**
   * Returns the int type of this element based on the given tag.
   * 
   * @param tag The String tag to be translated to a type (see CmDataTags).
   * 
   * @return The type of element for use in CmDataTags.
   */
  public abstract int getType(String tag);

  /**
   * Returns the AUIML tag String for this element based on the given type.
   * 
   * @param type The type (see CmDataTags) to be translated to a tag type.
   * 
   * @return The String tag of this element.
   */
  public abstract String getTagName(int type);

  /**
   * Process the XML attributes found in the given Attributes object.
   * 
   * @param attrs An Attributes object containing the XML attributes to
   *              process.
   */
  public abstract void processAttributes(Attributes attrs);

  /**
   * Sets the value for an attribute given by its String name, such as
   * NL:SRC.
   * 
   * @param name The name of the attribute to be set.
   * @param value The new value of the attribute.
   */
  public abstract void setAttribute(String name, String value);

  /**
   * Sets values for attributes of the object based on the specific type.
   * 
   * @param tag The integer value of the attribute as defined in CmDataTags.
   * @param value The String value of the attribute.
   * @return Whether or not the tag was handled (true) or ignored (false).
   */
  public abstract boolean handleAttribute(int tag, String value);

  /**
   * Retrieves the value of the attribute designated by the given tag in
   * CmDataTags.
   * 
   * @param attrTag The tag from CmDataTags designating the attribute to
   *                be retrieved.
   */
  public abstract String getAttribute(int attrTag); 

  /**
   * Retrieves the value of a user defined attribute designated by the given
   * attribute name.
   * 
   * @param tagName The String name of the attribute whose value is to be
   *                retrieved.  Example: "NL:SRC".
   * 
   * @return The String value of the named attribute.  If this object does
   *         not have an attribute with the given tag, then null will be
   *         returned.
   */
  public String getAttribute(String tagName)
  {
    String rs = null;

    if (m_anonymousAttributes != null)
      rs = m_anonymousAttributes.get(tagName);

    return (rs);
  }

  /**
   * Returns whether or not the element can contain the specified element type.
   * 
   * @param type The type (see CmDataTags) that this is being checked for.
   * 
   * @return Whether or not sub-elements are allowed in this one.
   */
  public abstract boolean canContain(int type);

  /**
   * Handles the sub-element relationship for optional/required sub elements.
   * Subclasses that have a specific relationship to a child should override
   * this method.
   * This method is invoked from the addElement method.
   */
  public boolean handleElement(CmElement element)
  { return (false); }

  /**
   * Handles the removal of a sub-element relationship for optional/required
   * sub elements.
   * Subclasses that have a specific relationship to a child should override
   * this method.
   * This method is invoked from the removeElement method.
   */
  public boolean unhandleElement(CmElement element)
  { return (false); }

  /**
   * Get the resource name for this element.  Null by default.
   */
  public String getResourceName()
  { return (null); }

  /**
   * Sets the resource name for this element.  Does nothing by default.
   */
  public void setResourceName(String resourceName)
  { }

  /**
   * Return the user associated with this element if there is one.
   * Null by default.
   */
  public CmUser getUser()
  { return (null); }

  /**
   * Sets the user associated with this element if there is one.
   * Does nothing by default.
   */
  public void setUser(CmUser user)
  { }

  /**
   * Appends a string of text to the text contained in this object, such as
   * the TEXT in <P>TEXT</P>.
   * 
   * @param text The text appended to any existing text.
   */
  public void appendText(String text)
  {
    // A null text throws NullPointerException.
    int    length = text.length();
    char[] chars  = new char[length];

    text.getChars(0, length, chars, 0);

    appendText(chars, 0, length);
  }

  /**
   * Appends a range of characters to the text contained in this object, such
   * as the TEXT in <P>TEXT</P>.
   */
  public void appendText(char[] chars, int start, int length)
  {
    // The first call sizes the buffer to the first chunk, and later appends grow it.
    if (m_text == null)
      m_text = new StringBuffer(length);

    m_text.append(chars, start, length);
  }

  /**
   * Sets the value for a user defined attribute.
   * 
   * @param tagName The String name of the attribute to be set.
   * @param value The new value of the specified attribute.
   */
  public void handleAnonymousAttribute(String tagName, String value)
  {
    // Hashtable rejects null keys and values. That is why a null value removes the entry and a
    // null tagName throws.
    if (m_anonymousAttributes == null)  // Be lazy about creating this
      m_anonymousAttributes = new Hashtable<String,String>(5);

    if (value == null)
      m_anonymousAttributes.remove(tagName);
    else
      m_anonymousAttributes.put(tagName, value);
  }

  /**
   * @return An Enumeration of Strings containing the String tag names of all
   *         of the attributes for this object.
   */
  public Enumeration attributes()
  {
    Enumeration rs = m_emptyEnumeration;

    if (m_attrNames != null)
      rs = m_attrNames.elements();

    return (rs);
  }

  /**
   * @param tagName The tag name of the desired attribute as a String.
   * @param defaultValue The value to return if the desired attribute does
   *                     not have a value set for it.
   * 
   * @return The String value of the specified attribute or the specified
   *         default value.
   */
  public String getAttribute(String tagName, String defaultValue)
  {
    String rs = getAttribute(tagName);

    if (rs == null)
      rs = defaultValue;

    return (rs);
  }

  /**
   * Returns whether or not the specified attribute is "TRUE" or "FALSE".
   * 
   * @param attrVal The name of the attribute to be evaluated.
   * @param defaultTrue If the specified attribute is not set, then return
   *                    this as the desired value.
   * 
   * @return True if the specified attribute is true.  False if the
   *         specified attribute is set to anything else.  If the attribute
   *         is not set to anything, then use the default value provided.
   */
  public boolean isAttributeTrue(String attrVal, boolean defaultTrue)
  {
    if (UtTrace.isDiagnosticTraceEnabled()) UtTrace.logDiagnostic("CmElement.isAttributeTrue(" + attrVal + ") invoked.");

    boolean rs     = defaultTrue;
    String  query = getAttribute(attrVal);

    // An empty value counts as unset and yields the default. Any value other than CmDataTags.TRUE,
    // ignoring case, yields false.
    if ((query != null) && (query.length() > 0))
      rs = query.equalsIgnoreCase(CmDataTags.TRUE);

    return (rs);
  }

  /**
   * @return The parent component or null if there is none.
   */
  public CmElement getParentElement()
  { return (m_parent); }

  /**
   * Set the parent of this element.
   */
  public void setParent(CmElement parent)
  { m_parent = parent; }

  /**
   * Returns the CmElement subelements of this element.
   * 
   * @return The subelements of this element.
   */
  public CmElement[] getChildElements()
  {
    // The array is a snapshot, so later adds and removes do not affect it. The child objects
    // themselves are shared.
    CmElement[] rs = new CmElement[0];

    if (m_children != null)
    {
      rs = new CmElement[m_children.size()];
      m_children.copyInto(rs);
    }

    return (rs);
  }

  /**
   * Returns the CmElements contained by this instance.
   * 
   * @return A copy of the Vector of children.  Note that this may be an
   *         empty Vector if the Element does not have any objects
   *         as children.
   */
  public Vector getChildren()
  {
    Vector rs = new Vector();

    if (m_children != null)
    {
      // This is a shallow copy: the Vector is new, but the children are the same instances.
      rs = (Vector)m_children.clone();
    }

    return (rs);
  }

  /**
   * Check the direct sub elements of this element to find an element
   * with a name that matches the request.  Return the first matching
   * element or null if none is found.
   * 
   * @param name The name of the desired element returned.
   * 
   * @return The sub element with the matching name.
   */
  protected CmElement getChild(String name)
  {
    CmElement rs = null;
    CmElement child;

    Enumeration enable = elements();

    while (enable.hasMoreElements() && (rs == null))
    {
      child = (CmElement)enable.nextElement();

      // Children without a name never match, and a null name always gives null. Only direct
      // children are searched, and the first match in order wins.
      if (child.getName() != null && child.getName().equals(name))
        rs = child;
    }

    return (rs);
  }

  /**
   * Returns an Enumeration of this element's children or an empty
   * Enumeration if no sub elements exist.
   * 
   * @return An Enumeration of children.
   */
  public Enumeration elements()
  {
    Enumeration rs = m_emptyEnumeration;

    if (m_children != null)
      rs = m_children.elements();

    return (rs);
  }

  /**
   * @return Whether or not this element has ever had any subelements.
   */
  public boolean hasChildren()
  { return (m_children != null); }

  /**
   * Check this component's subcomponents as well as their respective children
   * for an instance of a specified CmElement.
   * 
   * @param check The CmElement we're looking for.
   * 
   * @return Whether or not this checked instance is contained within this
   *         object.
   */
  public boolean contains(CmElement check)
  {
    boolean rs = false;

    // Only descendants are checked. The element itself is not, so contains(this) is false for an
    // acyclic tree.
    if (m_children == null)
      rs = false;
    else if (m_children.contains(check))
      rs = true;
    else
    {
      Enumeration enable = m_children.elements();
      CmElement child;

      while (enable.hasMoreElements())
      {
        child = (CmElement)enable.nextElement();

        if (child.contains(check))
        {
          rs = true;
          break;
        }
      }
    }

    return (rs);
  }

  /**
   * Adds a sub element to this element.  Subclasses should override this 
   * method to handle any child/parent relationship specifics.  If the
   * CmElement passed in already has a parent, then that parent will be
   * removed from the element and ownership passed to this object.
   * 
   * @param element The CmElement object being added as a sub element.
   */
  public void addElement(CmElement element)
    throws DataException
  {
    // The containment check comes before any change, so a rejected element keeps its current
    // parent.
    if (!canContain(element.getType()))
    {
      Object[] args = { getTagName(),
                        element.getTagName() };
      throw(new DataException(CmResourceSupplier.format("cantContainType", args)));
    }

    if (m_children == null)
      m_children = new Vector<CmElement>();

    // An element that is already a child of this is removed and re-appended at the end, so adding
    // it again moves it last.
    if (element.getParentElement() != null)
      element.getParentElement().removeElement(element);

    element.setParent(this);

    m_children.add(element);

    // The boolean result is ignored. The element is a child whether or not a subclass handled it.
    handleElement(element);
  }

  /**
   * Inserts a CmElement into this object's children at the specified index.
   * 
   * @param element The CmElement to be added.
   * @param idx The index at which the CmElement is to be inserted.
   */
  public void insertElementAt(CmElement element, int idx)
    throws DataException
  {
    if (!canContain(element.getType()))
    {
      Object[] args = { getTagName(),
                        element.getTagName() };
      throw(new DataException(CmResourceSupplier.format("cantContainType", args)));
    }

    if (m_children == null)
      m_children = new Vector<CmElement>();

    // The index counts this element where it stands, if it is already a child.
    int size = m_children.size();
    // Worked example: with children [A, B, C], moving A to idx 2 makes idx 1 and size 2. Once A is
    // removed, inserting at 1 gives [B, A, C], so A lands just before the element that stood at
    // idx 2.
    if (element.getParentElement() == this)
    {
      if (m_children.indexOf(element) < idx)
        idx--;
      size--;
    }
    // Bounds are checked before the element leaves its old parent, so a bad index throws with the
    // tree unchanged.
    if (idx < 0 || idx > size)
      throw(new DataException(new ArrayIndexOutOfBoundsException(idx)));

    // This also detaches the element when its parent is this object. The index was already
    // adjusted above for that removal.
    if (element.getParentElement() != null)
      element.getParentElement().removeElement(element);

    try
    {
      m_children.insertElementAt(element, idx);

      element.setParent(this);
    }
    catch (ArrayIndexOutOfBoundsException aioobe)
    {
      throw(new DataException(aioobe));
    }

    // On a move within this parent, unhandleElement has already run during removal, so
    // handleElement runs again here for the new position.
    handleElement(element);
  }

  /**
   * Inserts a CmElement into this object's children before the specified
   * element.  If the specified element is null, then the associated
   * CmElement will be added as the first child.
   * 
   * @param element The CmElement to be added.
   * @param before The CmElement instance before which the CmElement should
   *               be inserted.
   */
  public void insertElementBefore(CmElement  element,
                                  CmElement  before)
    throws DataException
  {
    if (m_children == null)
      m_children = new Vector<CmElement>();

    int index = 0;

    // A before that is not a child gives -1, which insertElementAt rejects with a DataException.
    // Example: [A, B, C], inserting A before C gives index 2, adjusted to 1, giving [B, A, C].
    if (before != null)
      index = m_children.indexOf(before);

    insertElementAt(element, index);
  }

  /**
   * Inserts a CmElement into this object's children after the specified
   * element.  If the specified element is null, then the associated
   * CmElement will be added as the last child.
   * 
   * @param element The CmElement to be added.
   * @param after The CmElement instance after which the CmElement should
   *               be inserted.
   */
  public void insertElementAfter(CmElement  element,
                                 CmElement  after)
    throws DataException
  {
    // The vector is created even if the insert then fails, so hasChildren() becomes true.
    if (m_children == null)
      m_children = new Vector<CmElement>();

    int index = m_children.size();

    // An after that is not a child leaves -1, which is rejected. Example: [A, B, C], inserting A
    // after C gives index 3, adjusted to 2, giving [B, C, A].
    if (after != null)
    {
      index = m_children.indexOf(after);

      if (index >= 0)
        index++;
    }

    insertElementAt(element, index);
  }

  /**
   * Remove a sub element from this element if it exists as a sub element.
   * 
   * @param element The CmElement object being removed as a sub element.
   */
  public void removeElement(CmElement element)
    throws DataException
  {
    // This throws DataException when the element is not a direct child, including when there are
    // no children yet.
    if (m_children != null && m_children.remove(element))
    {
      element.setParent(null);
      // The parent is cleared before unhandleElement runs, so overrides see the element already
      // detached.
      unhandleElement(element);
    }
    else
    {
      Object[] args = { element.toString(), toString() };
      throw(new DataException(CmResourceSupplier.format("elementNotAChild", args)));
    }
  }

  /**
   * Removes all references from this object and its sub elements so that the
   * GC can clean up this instance and its sub objects.
   */
  public void destroy()
  {
    // The children are destroyed before the vector is cleared. After this, toString() reports a
    // null tag name and hasChildren() is false.
    Enumeration enable = elements();

    while (enable.hasMoreElements())
      ((CmElement)enable.nextElement()).destroy();

    m_tagName = null;
    m_name    = null;
    m_text    = null;

    m_parent   = null;
    if (null != m_children)
    {
        m_children.clear();
        m_children = null;
    }

    if (null != m_anonymousAttributes)
    {
        m_anonymousAttributes.clear();
        m_anonymousAttributes = null;
    }
  }

  /**
   * Overridden to make a deep clone copy of the CmElement instance.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // super.clone() copies the fields shallowly. The collections below are replaced so that the
    // clone does not share children, text or attributes with the original.
    CmElement rs = (CmElement)super.clone();

    // A clone is always a detached root, even when the original had a parent.
    rs.setParent(null);

    if (m_children != null)
    {
      rs.m_children = new Vector<CmElement>(m_children.size());
      Enumeration enable = m_children.elements();

      CmElement child;

      while (enable.hasMoreElements())
      {
        child = (CmElement)((CmElement)enable.nextElement()).clone();

        child.setParent(rs);
        rs.m_children.add(child);
        // This lets a subclass rebind its child relationships to the cloned children instead of
        // the original ones.
        rs.handleElement(child);
      }
    }

    if (m_tagName != null)
      rs.setTagName(new String(m_tagName));

    if (m_name != null)
      rs.setName(new String(m_name));

    if (m_text != null)
      rs.setText(new StringBuffer(m_text.toString()));

    if (m_anonymousAttributes != null)
    {
      // The values are never null, because handleAnonymousAttribute removes the key instead of
      // storing null.
      rs.m_anonymousAttributes = new Hashtable<String,String>(m_anonymousAttributes.size());
      String attr,
             value;
      Enumeration enable = m_anonymousAttributes.keys();

      while (enable.hasMoreElements())
      {
        attr  = (String)enable.nextElement();
        value = (String)m_anonymousAttributes.get(attr);

        rs.m_anonymousAttributes.put(new String(attr), new String(value));
      }
    }

    return (rs);
  }

  /**
   * Make a copy of this instance's fields to another element.
   *
   * @param cloneTo The CmElement that this object's fields are to
   *                be copied to.
   */
  void fieldCopy(CmElement cloneTo)
  {
    // The same objects are shared, not copied. m_type and m_tagName are not copied.
    cloneTo.m_name                = m_name;
    cloneTo.m_text                = m_text;
    cloneTo.m_parent              = m_parent;
    cloneTo.m_children            = m_children;
    cloneTo.m_attrNames           = m_attrNames;
    cloneTo.m_anonymousAttributes = m_anonymousAttributes;

    // The shared children now report cloneTo as their parent, including when the original object
    // still lists them.
    if (m_children != null)
      for (int i = 0; i < cloneTo.m_children.size(); i++)
        ((CmElement)cloneTo.m_children.elementAt(i)).setParent(cloneTo);
  }

  /**
   * Gives a nice representation of the contents of this element.
   * 
   * @return Something like "P[ THIS IS TEXT ]"
   */
  public String toString()
  {
    String rs;

    // A name is shown in preference to the text, so named elements never show their text.
    if (getName() != null)
      rs = getTagName() + "[" + getName() + "]";
    else
      rs = getTagName() + "[" + getText() + "]";

    return (rs);
  }

} // class CmElement
