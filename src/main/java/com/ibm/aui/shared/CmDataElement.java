package com.ibm.aui.shared;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.Attributes;

// ------------------------------------------------------------------------------------ //
/**
 * Base class for Content Model data elements. Holds the caption, hint and help meta elements,
 * style properties, a resource name and user information.
 */
public class CmDataElement extends CmElement implements DataElement 
{
	protected String 		presentationName;		// Information used to build the presentation document.

    protected CmMetaElement caption;
    protected CmMetaElement hint;
    protected CmMetaElement help;

    protected String        m_resourceName;
    protected transient Properties  m_styleProps; // Style information for this item. May be empty or null
    protected transient CmUser 		user;
    protected transient Object 	 	userObject; // use for apps to hang arbitrary information
    protected transient Object 	 	reservedObject; // use only within AUI
    protected transient Renderer m_renderer;

    private String    	m_errorMessage = null;
	
	/**  
	 * Construct an element of the given type.
	 */
	public CmDataElement(int cmType)
	{
		super(cmType);
	}
	
    /** Construct a named element. @param elementName Name of element or null */
    public CmDataElement(String elementName)
    {
        super(elementName);
    }
		
	/**
	 * @return presentation name
	 */
	public String getPresentationName() {
		return presentationName;
	}

    /**
     * @return caption element
     */
    public CmMetaElement getCaptionElement()
    {
        return caption;
    }

    /**
     * Set contained or null caption element. Will not double-add
     */
    public void setCaptionElement(CmMetaElement newCaption)
    {
        if (newCaption != null)
        {
            // The field is assigned only on the branch where the element is already a child; a new
            // element is only added here. If addElement throws, the exception is dropped and the
            // field keeps its old value.
            if (!contains(newCaption))
                try { addElement(newCaption); } catch (DataException ignored) {}
            else
                caption = newCaption;
        }
        else if (caption != null)
        {
            // A contained caption is only removed here and the field is left as it is. The field
            // is set to null only when the element is no longer a child. unhandleElement passes
            // null, which takes this branch.
            if (contains(caption))
                try { removeElement(caption); } catch (DataException ignored) {}
            else
                caption = null;
        }
    }

    /**
     *  @return caption text or null
     */
    public String getCaptionText()
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
            return null;
        else
            return caption.getText().trim();
    }

    /**
     * Set caption text string. Add meta element if needed.
     */
    public void setCaptionText(String newText)
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
        {
            caption = new CmMetaElement(CmDataTags.CAPTION);
            // The text below goes to this local element whether or not setCaptionElement stored it
            // in the field.
            setCaptionElement(caption);
        }
        caption.setText(newText);
    }

    /**
     *  @return caption text in HTML or null
     */
    public String getCaptionTextInHTML()
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
            return null;
        else
            return caption.getTextInHTML();
    }

    /**
     * @return caption mnemonic or \0
     */
    public char getCaptionMnemonic()
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
            return '\0';
        // \0 marks "no mnemonic" both when there is no caption and when the caption has no text
        // element.
        CmTextElement text = caption.getMetaTextElement();
        if (text == null)
            return '\0';
        return text.getMnemonic();
    }

    /**
     * @return image source or null
     */
    public String getCaptionImageSrc()
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
            return null;
        else
            return caption.getImageSrc();
    }

    /**
     * Set caption image source. Add meta element if needed.
     */
    public void setCaptionImageSrc(String newSrc)
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
        {
            caption = new CmMetaElement(CmDataTags.CAPTION);
            setCaptionElement(caption);
        }
        caption.setImageSrc(newSrc);
    }

    /**
     * @return audio source or null
     */
    public String getCaptionAudioSrc()
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
            return null;
        else
            return caption.getAudioSrc();
    }

    /**
     * Set caption audio source. Add meta element if needed.
     */
    public void setCaptionAudioSrc(String newSrc)
    {
        CmMetaElement caption = getCaptionElement();
        if (caption == null)
        {
            caption = new CmMetaElement(CmDataTags.CAPTION);
            setCaptionElement(caption);
        }
        caption.setAudioSrc(newSrc);
    }

    /**
     * @return hint element
     */
    public CmMetaElement getHintElement()
    {
        return hint;
    }

    /**
     * Set contained or null hint element. Will not double-add
     */
    public void setHintElement(CmMetaElement newHint)
    {
        if (newHint != null)
        {
            // Same add-or-assign rule as for the caption.
            if (!contains(newHint))
                try { addElement(newHint); } catch (DataException ignored) {}
            else
                hint = newHint;
        }
        else if (hint != null)
        {
            // Same remove-or-clear rule as for the caption.
            if (contains(hint))
                try { removeElement(hint); } catch (DataException ignored) {}
            else
                hint = null;
        }
    }

    /**
     * @return hint text or null
     */
    public String getHintText()
    {
        CmMetaElement hint = getHintElement();
        if (hint == null)
            return null;
        else
            return hint.getText();
    }

    /**
     * Set hint text string. Add meta element if needed.
     */
    public void setHintText(String newText)
    {
        CmMetaElement hint = getHintElement();
        if (this.hint == null)
        {
            hint = new CmMetaElement(CmDataTags.HINT);
            setHintElement(hint);
        }
        hint.setText(newText);
    }

    /**
     * @return image source or null
     */
    public String getHintImageSrc()
    {
        CmMetaElement hint = getHintElement();
        if (hint == null)
            return null;
        else
            return hint.getImageSrc();
    }

    /**
     * Set hint image source. Add meta element if needed.
     */
    public void setHintImageSrc(String newSrc)
    {
        CmMetaElement hint = getHintElement();
        if (hint == null)
        {
            hint = new CmMetaElement(CmDataTags.HINT);
            setHintElement(hint);
        }
        hint.setImageSrc(newSrc);
    }

    /**
     * @return audio source or null
     */
    public String getHintAudioSrc()
    {
        CmMetaElement hint = getHintElement();
        if (hint == null)
            return null;
        else
            return hint.getAudioSrc();
    }

    /**
     * Set hint audio source. Add meta element if needed.
     */
    public void setHintAudioSrc(String newSrc)
    {
        CmMetaElement hint = getHintElement();
        if (hint == null)
        {
            hint = new CmMetaElement(CmDataTags.HINT);
            setHintElement(hint);
        }
        hint.setAudioSrc(newSrc);
    }

    /**
     * @return help element
     */
    public CmMetaElement getHelpElement()
    {
        return help;
    }

    /**
     * Set contained or null help element. Will not double-add
     */
    public void setHelpElement(CmMetaElement newHelp)
    {
        if (newHelp != null)
        {
            // Same add-or-assign rule as for the caption.
            if (!contains(newHelp))
                try { addElement(newHelp); } catch (DataException ignored) {}
            else
                help = newHelp;
        }
        else if (help != null)
        {
            // Same remove-or-clear rule as for the caption.
            if (contains(help))
                try { removeElement(help); } catch (DataException ignored) {}
            else
                help = null;
        }
    }

    /**
     * @return help text or null
     */
    public String getHelpText()
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
            return null;
        else
            return help.getText();
    }

    /**
     * Set help text string. Add meta element if needed.
     */
    public void setHelpText(String newText)
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
        {
            help = new CmMetaElement(CmDataTags.HELP);
            setHelpElement(help);
        }
        help.setText(newText);
    }

    /**
     * @return image source or null
     */
    public String getHelpImageSrc()
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
            return null;
        else
            return help.getImageSrc();
    }

    /**
     * Set help image source. Add meta element if needed.
     */
    public void setHelpImageSrc(String newSrc)
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
        {
            help = new CmMetaElement(CmDataTags.HELP);
            setHelpElement(help);
        }
        help.setImageSrc(newSrc);
    }

    /**
     * @return audio source or null
     */
    public String getHelpAudioSrc()
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
            return null;
        else
            return help.getAudioSrc();
    }

    /**
     * Set help audio source. Add meta element if needed.
     */
    public void setHelpAudioSrc(String newSrc)
    {
        CmMetaElement help = getHelpElement();
        if (help == null)
        {
            help = new CmMetaElement(CmDataTags.HELP);
            setHelpElement(help);
        }
        help.setAudioSrc(newSrc);
    }

	/**
	 * Get UserObject
	 *
	 * @return userObject
	 */
	public Object getUserObject()
	{
		return userObject;
	}

	/**
	 * Set UserObject
	 *
	 * @param inUserObject
	 *
	 */
	public void setUserObject(Object inUserObject)
	{
		userObject = inUserObject;
	}
	
	/**
	 * Get Reserved Object
	 *
	 * @return reservedObject
	 */
	public Object getReservedObject()
	{
		return reservedObject;
	}

	
	/**
	 * Set Reserved Object
	 *
	 * @param inreservedObject
	 *
	 */
	public void setReservedObject(Object inreservedObject)
	{
		reservedObject = inreservedObject;
	}
	
	
	/** 
	 * Get this element's renderer, either explicitly set or from owning DataElement.
	 */
    
  public Renderer getRenderer()
  	{
  	  // The renderer comes from the nearest element, walking upward, that has one set. With none
  	  // set anywhere, the root returns null.
  	  if (m_renderer !=null)  // this a renderer has been set for me.  use it!
  	  return m_renderer;
  	  
  	  // Every parent must be a CmDataElement or the cast fails.
  	  CmDataElement parent = (CmDataElement)getParentElement();
  	  if (parent == null)   // nobody above me to ask!
        return m_renderer;
  	
        return parent.getRenderer();
    } 
    
    public void setRenderer(Renderer r) 
    {
        m_renderer = r;
    }
 


    //////////////////
    // parsing support
    //////////////////
    
    /** @return AUIML tag name at index. */
    public String getTagName(int tagIndex)
    {
        // Any index outside the tag table gives an empty string, never null or an exception.
        if (tagIndex < 0 || tagIndex >= CmDataTags.AUIMLTags.length)
            return "";
        return CmDataTags.AUIMLTags[tagIndex];
    }
    
    /** @return index corresponding to tagName. */
    public int getType(String tagName)
    {
        return CmDataTags.getIndex(CmDataTags.AUIMLTags,tagName);
    }
    
    public void processAttributes(Attributes a)
    {
    	for (int i=0; i<a.getLength(); i++)
        {
    		// Each name is inserted at index 0, so attributes a, b, c leave the list reading c, b,
    		// a.
    		m_attrNames.add(0,CmParserManagement.getAttrName(a,i));
    		// Attributes that handleAttribute does not claim are kept as anonymous attributes, so
    		// none are dropped.
    		if ( ! handleAttribute(CmDataTags.getIndex(CmDataTags.AUIMLAttribs,
    									 CmParserManagement.getAttrName(a,i)),a.getValue(i)) ) 
    		    handleAnonymousAttribute(CmParserManagement.getAttrName(a,i), a.getValue(i));

        }
    }
    /**
     * For manually (not XML) set attributes.
     */
    public void setAttribute(String name, String value)
    {
        if (UtTrace.isDiagnosticTraceEnabled())
        {
            String text = value == null ? "null" : value;
            UtTrace.logDiagnostic(new StringBuffer("CmDataElement.setAttribute").
                                  append("(").
                                  append(name).
                                  append(", ").
                                  append(text).
                                  append(") invoked.").
                                      toString());
        }
        if ( ! handleAttribute(CmDataTags.getIndex(CmDataTags.AUIMLAttribs,  name),
        					   value)) 
            handleAnonymousAttribute(name, value);
    }
    
    /**
     * Attribute "switch". Can be called by subclasses. Default is false if no attributes found
     */
    public boolean handleAttribute(int index, String value)
    {
		// Only NAME is handled here; subclasses override this, handle their own indices and fall
		// back to it. A false return sends the pair to handleAnonymousAttribute.
		boolean know = true;
		switch(index)
		{
        case CmDataTags.NAME: 
            setName(value);
            break;
		default: 
		    // don't report, is handled as anonymous
		    know = false;
		    break;
		}
		return know;
    }

	/**
     * @return the value of the attribute or null
     * @param index AUIML attribute name index
     */
	public String getAttribute(int index)
	{
        String value = null;
        switch (index)
        {
        case CmDataTags.NAME:
            value = getName();
            break;
        default:
            // An index outside the attribute table, negative ones included, makes the array lookup
            // throw and yields null.
            try {
                value = super.getAttribute(CmDataTags.AUIMLAttribs[index]);
            } catch (ArrayIndexOutOfBoundsException e) {
                value = null;
            }
            break;
        }
		return value;
	}
	
    /**
     * @return the value of the attribute or null
     */
    public String getAttribute(String inAttr)
	{
	    if (UtTrace.isDiagnosticTraceEnabled())        
            UtTrace.logDiagnostic(new StringBuffer("CmDataElement.getAttribute").
                                  append("(").
                                  append(inAttr).
                                  append(") invoked.").
                                      toString());        
	    
	    int index = CmDataTags.getIndex(CmDataTags.AUIMLAttribs, inAttr);
		// Names not in the AUIML attribute table go straight to the superclass. Known names go
		// through getAttribute(int), so subclass overrides of it apply.
		if (index < 0)
		    return super.getAttribute(inAttr);
		return getAttribute(index);
	}
	
    /** 
     * @return "this can have children" flag foreach type CM_*
     * @param type content model child type
     */
    public static boolean canContainType(int type)
    {
        // default implementation: every type below the tag count can have children
        if (type < CmDataTags.AUIMLTags.length)
            return true;
        return false;
    }

    /** @return can contain possible children of type */
    public boolean canContain(int childType)
    {
        // canContainType is static, so a subclass changes the rule by overriding this method.
        // Every type below the tag count passes, negative ones too.
        return canContainType(childType);
    }
    
    /**
     * See superclass.
     */
    public boolean handleElement(CmElement child)
    {
        boolean handled = true;
        switch (child.getType())
        {
            // Children of these three types must be CmMetaElement or the cast fails.
            case CmDataTags.CAPTION:
                setCaptionElement((CmMetaElement)child);
                break;
            case CmDataTags.HINT:
                setHintElement((CmMetaElement)child);
                break;
            case CmDataTags.HELP:
                setHelpElement((CmMetaElement)child);
                break;
            default:
                handled = super.handleElement(child);
        }
        return handled;
    }

    /**
     * unparse support.  See superclass.
     */
    public boolean unhandleElement(CmElement child)
    {
        boolean handled = true;
        switch (child.getType())
        {
            case CmDataTags.CAPTION:
                setCaptionElement(null);
                break;
            case CmDataTags.HINT:
                setHintElement(null);
                break;
            case CmDataTags.HELP:
                setHelpElement(null);
                break;
            default:
                handled = super.unhandleElement(child);
        }
        return handled;

    }
	
    //////////////////////////////////
    // bean property access
    //////////////////////////////////
    
	/**
     * Return an enumeration of the caption, hint and help elements that are set, followed by
     * the remaining children that are not already in the enumeration.
     */
    public Enumeration elements()
    {
        // The result order is caption, hint and help (only those set), then the remaining children
        // in their own order. With no child list at all, the result is empty even if caption, hint
        // or help is set.
        Vector returnVector = new Vector();
      
        //include all CmElement children that are not already return children
        if (m_children == null)
            return returnVector.elements();
        
        // The count must match the three slots filled below; a fourth fixed item needs it raised
        // or idx runs past the array.
        final int FIXED_ITEM_COUNT = 3;	// Currently allow for exactly 3 fixed items.
        
		CmDataElement[] childrenArray = new CmDataElement[FIXED_ITEM_COUNT];
        int idx = 0;
        childrenArray[idx++] = getCaptionElement();
        childrenArray[idx++] = getHintElement();
        childrenArray[idx++] = getHelpElement();
		for (int x = 0; x < childrenArray.length; x++)
            if (childrenArray[x] != null)
                returnVector.add(childrenArray[x]);
        for (int x = 0; x < m_children.size(); x++)
        {
            Object obj = m_children.elementAt(x);
            // Duplicates are skipped through contains, so a meta element that is also a child
            // appears once, in front.
            if (!returnVector.contains(obj))
                returnVector.add(obj);
        }

        return returnVector.elements();
    }

	    
	///////////////
	// resource support
	///////////////
	
	public String getResourceName() 
    {
        return m_resourceName;
    }
    
    public void setResourceName(String audioName) 
    { 
        m_resourceName = audioName; 
    }

	///////////////
	// user assign support
	///////////////
    
	public CmUser getUser()
    {
        return user;
    }
	
	public void setUser(CmUser inUser)
    {
        user = inUser;
    }
	
	///////////////
	// xml write support
	///////////////
       
    /** 
     * Write this object and its children to XML.
     */    
    public void toXML(Writer output, String indentString) 
        throws IOException
    {
		final String CDATA_BEGIN  = "<![CDATA[";
		final String CDATA_END    = "]]>";
		
        String lineSeparator = System.getProperty("line.separator");
        // The begin tag and the content go to separate buffers because the tag can only be closed
        // with "/>" once text and children have both been checked. Nothing reaches output until
        // the end.
        StringWriter outputBuffer = new StringWriter();

        // begin tag
        outputBuffer.write(indentString + "<" + getTagName());
        writeAttributes(outputBuffer);
        
        // content
        StringWriter contentBuffer = new StringWriter();

		boolean hasCData = false;
		boolean hasElements = false;

		// Do not write CDATA for certain elements.
        if ( ! (getTagName().equals("CAPTION") && hasChildren() ) &&
             ! (getTagName().equals("HINT") &&  hasChildren() ) && 
             ! (getTagName().equals("HELP") &&  hasChildren() ) )
		{
			String str = getText();
			if ( str != null && str.trim().length() > 0 )
			{
				hasCData = true;
				// a "]]>" in the text is split across two sections
				contentBuffer.write(CDATA_BEGIN + str.replace(CDATA_END, "]]" + CDATA_END + CDATA_BEGIN + ">") + CDATA_END);
			}
		}
		// lastly, write child elements
		Enumeration childElements = elements();
		while (childElements.hasMoreElements())
        {
			hasElements = true;
            CmDataElement dElement = (CmDataElement)childElements.nextElement();
            // Each child goes four spaces deeper. Every child must be a CmDataElement or the cast
            // fails.
            dElement.toXML(contentBuffer, indentString + "    ");
        }

		// An element with neither text nor children is written as one self-closed tag followed by
		// a line separator.
		if ( hasCData == false && hasElements == false)
			outputBuffer.write("/>" + lineSeparator);
		else 
		{
			// End tag.
			outputBuffer.write(">");
			
			// With children, the end tag is indented on its own line. Without children, it follows
			// the text on the same line. For A and MN, no line separator follows the end tag in
			// either case.
			if(hasElements)
			{
				// The closing </a> or </mn> tag is not followed by a line separator.
				if(getTagName().equals("A")) 
				    	contentBuffer.write(indentString + "</" + getTagName() + ">");
					else if(getTagName().equals("MN")) 
				    	contentBuffer.write(indentString + "</" + getTagName() + ">");
				    	else
				    	{
							// End tag must go into a separate line.
							contentBuffer.write(indentString + "</" + getTagName() + ">");
							if(!getTagName().equals("MN")) 
							    if(!getTagName().equals("A")) 
									contentBuffer.write(lineSeparator);
						}
			}
			else
			{
				// End tag must go into the same line.
				contentBuffer.write("</" + getTagName() + ">");
				if(!getTagName().equals("MN")) 
				    if(!getTagName().equals("A")) 
						contentBuffer.write(lineSeparator);
		    }
		}

        // Output order is the begin tag, then one line separator when there are children, then the
        // content. The content already ends with the end tag.
        output.write(outputBuffer.toString());
		if(hasElements) output.write(lineSeparator);
        output.write(contentBuffer.toString());
    }
    
    /** 
     * Writes this CmDataElement's attributes to a StringBuffer for XML output. 
     */
    public void writeAttributes(Writer output) 
        throws IOException
    {
        // name
        writeStringAttribute(output, CmDataTags.NAME, getName());

		if (m_anonymousAttributes != null)
        {
			for (Enumeration keys = m_anonymousAttributes.keys() ; keys.hasMoreElements() ; )
            {
				String key = (String)keys.nextElement();
                final String value = (String) m_anonymousAttributes.get(key);
                // Keys are written unescaped, in whatever order keys() yields.
                output.write(" " + key + "=\"" + escapeAttribute(value) + "\"");
            }
        }
    }
    
    /** 
     * Writes a boolean attribute to the current output.
     */
    protected void writeBooleanAttribute(Writer output, int attributeValue, boolean value) 
        throws IOException
    {
        // attributeValue is an index into the attribute table and must be in range.
        output.write(" " + CmDataTags.AUIMLAttribs[attributeValue] + "=\"" + CmDataTags.getStringValue(value) + "\"");
    }
    
    /** 
     * Writes a String attribute to the current output or does nothing if attribute value is null. 
     */
    protected void writeStringAttribute(Writer output, int attributeValue, String value) 
        throws IOException
    {
        // A null value leaves the attribute out entirely.
        if (value != null)
        {
            output.write(" " + CmDataTags.AUIMLAttribs[attributeValue] + "=\"" + escapeAttribute(value) + "\"");
        }
    }

    /** 
     * Returns the value with &amp;, &lt; and &quot; written as entities, for a quoted XML attribute. 
     */
    protected static String escapeAttribute(String value) 
    {
        // "&" is replaced first so the "&" of entities added afterwards is not escaped again: a<"b
        // becomes a&lt;&quot;b&quot;. The value must not be null.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

	///////////////
	// style support
	///////////////
	
    /**
     * @return named style property or null
     */
    public String getStyleProperty(String name)
    {
        if (m_styleProps == null)
            return null;
        return m_styleProps.getProperty(name);
    }
    
    /**
     * Set named property value. Will always add missing properties table.
     */
    public void setStyleProperty(String name,String value)
    {
        if (m_styleProps == null)
            m_styleProps = new Properties();
        // Properties rejects a null name or value with NullPointerException.
        m_styleProps.setProperty(name,value);
    }
    
    /**
     * Removes a style property.
     */
    public void removeStyleProperty(String name)
    {
        if (m_styleProps != null)
            m_styleProps.remove(name);
    }
    
	/** @return true if this element has any style properties */
	public boolean hasStyleProperties()
	{
		if (m_styleProps != null)
			return m_styleProps.propertyNames().hasMoreElements();
		return false;
	}

    /**
     * @return named property as integer or default
     *
     * @param name property name (Must not be null)
     * @param defaultValue returned if property is not set
     */
    public int getIntStyleProperty(String name, int defaultValue)
    {
        if (m_styleProps == null)
            return defaultValue;
        String text = m_styleProps.getProperty(name);
        if (text == null)
            return defaultValue;
        // A value that is not a decimal integer throws NumberFormatException; the default is used
        // only when the property is unset.
        return Integer.parseInt(text);
    }

    /**
     * Set named property integer value. Will always add missing properties table
     */
    public void setIntStyleProperty(String name, int newValue)
    {
        if (m_styleProps == null)
            m_styleProps = new Properties();
        String newValueText = String.valueOf(newValue);
        m_styleProps.setProperty(name,newValueText);
    }

	public Enumeration getStylePropertyNames()
	{
		// Note: ok to return empty vector's enumeration.
		Vector v = new Vector();
		Enumeration e = v.elements();
		// Callers always get an enumeration, never null.
		if (m_styleProps == null)
			return e;
		return m_styleProps.propertyNames();
	}

	// Lists the style properties to the given stream.
	public void listStyleProperties(PrintStream outStream)
	{
		Properties p = new Properties();
		// An empty table is listed when none exists, so the listing header is still printed.
		if (m_styleProps == null)
			p.list(outStream);
		else
			m_styleProps.list(outStream);
	}
	
	// Lists the style properties to the given writer.
	public void listStyleProperties(PrintWriter outWriter)
	{
		Properties p = new Properties();
		if (m_styleProps == null)
			p.list(outWriter);
		else
			m_styleProps.list(outWriter);
	}
	
	///////////////
	// getters and setters
	///////////////
    
    /** 
     * Get my lexical data group.
     * @return parent datagroup or null if none exists.
     */
    public CmDataGroupElement getOwningDataGroup()
    {
        // The search starts with this element, so a data group returns itself. Every parent must
        // be a CmDataElement.
        if (isOfType(CmDataTags.DATA_GROUP))
            return (CmDataGroupElement) this;
        CmDataElement parent = (CmDataElement) getParentElement();
        if (parent == null)
            return null;
        return parent.getOwningDataGroup();
    }
    
    /**
     * Returns all of *my*(not from superclass) child CmElements that are logical (not convenience/structured)
     */
    public Vector getLogicalChildren()
    {
        // getChildren() must not return null here, unlike the check in elements(), and each child
        // must be a CmDataElement.
        Vector childrenVector = getChildren();
        Vector outputVector = new Vector();
        int max = childrenVector.size();
        for (int x = 0; x < max; x++)
        {
            CmDataElement item = (CmDataElement)childrenVector.elementAt(x);           
             // all non-structured elements are logical for data elements
            if(isLogical(item.getType()))
            	outputVector.add(item);
        }
        return outputVector;
    }
    
    public boolean isLogical(int type)
    {
    	// Caption, hint, help, their meta parts and the listed structure tags count as
    	// non-logical. Every other type, unknown ones included, is logical.
    	switch(type)
    	{
    		case CmDataTags.CAPTION:
    		case CmDataTags.HINT:
    		case CmDataTags.HELP:
    		case CmDataTags.META_TEXT:
    		case CmDataTags.META_IMAGE:
    		case CmDataTags.META_AUDIO:
    		case CmDataTags.VALUE:
    		case CmDataTags.WHEN_SELECTED:
    		case CmDataTags.ROW_STRUCTURE:
    		case CmDataTags.ACTION_GROUP:
    		case CmDataTags.ACCELERATOR:
    		     return false;
    		default:
    		     return true;
    	}
    	
    }
    
    
    /**
     * Free resources.
     */
    public void destroy()
    {
        // The superclass runs first. Afterwards every field here is null, so the getters return
        // null.
        super.destroy();
        presentationName = null;
        m_resourceName = null;
        m_styleProps = null;
        caption = null;
        hint = null;
        help = null;
        user = null;
        userObject = null;
        reservedObject = null;
        m_renderer = null;
    }
    
    /**
     * Clone a copy of this object. The presentation name, resource name and style properties
     * are copied, while the user and reserved objects are cleared. This method does NOT clone
     * my children; it is the responsibility of the designer of the calling subclass to clone children.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Do root object clone and cast using superclass.
        CmDataElement cl = (CmDataElement)super.clone();
        
        // Deep non-CmElement copy.
        if (presentationName != null)
            cl.presentationName = new String(presentationName);
        if (m_resourceName != null)
            cl.m_resourceName = new String(m_resourceName);
        // The table is cloned so style changes on either copy stay local.
        if (m_styleProps != null)
            cl.m_styleProps = (Properties)m_styleProps.clone();
        // User object is not cloned.
        cl.setUserObject(null);
        cl.setReservedObject(null);
        return cl;
        // Do not clone CMElement children, must be done by designer of clone.
    }
    
    /**
     * If this item is the target of an error, this method returns the error message. *NOT* based on
     * elements in a Vector, this is just a field set or unset. The presence of an error message
     * implies that there is an error.
     */
    public String getErrorMessage()
    {
        return m_errorMessage;
    }
    
    /** See getErrorMessage */
    public void setErrorMessage(String newErrorMessage)
    {
        // null clears the error; any non-null message counts as an error.
        m_errorMessage = newErrorMessage;
    }


    // Package methods.
    //

	/**
     * Set presentation name (local name). Presentation name may only be set once.
	 * @param pname new presentation name
     * @exception java.lang.IllegalStateException - This is a once-only set operation
	 */
	void setPresentationName(String pname)
    {
        // Once a non-null name is set it cannot change; setting null leaves it open for a later
        // set.
        if (presentationName != null)
            throw new IllegalStateException("Presentation name already set");
		presentationName = pname;
	}

    /** Prefix parentName to all names that are not equal to it. Recursive. */
    void qualifyChildren(String parentName)
    {
        String name = this.getName();
        // A name equal to parentName is left alone. Children get the same parentName, not the
        // qualified one. Calling this with "p" on x whose child is y gives p.x and p.y. Running it
        // twice prefixes again, so p.x becomes p.p.x.
        if (name != null && !name.equals(parentName))
            this.setName(parentName + "." + name);
        // This walks elements(), so caption, hint and help are qualified too.
        Enumeration childElements = elements();
        while (childElements.hasMoreElements())
        {
            CmDataElement child = (CmDataElement) childElements.nextElement();
            child.qualifyChildren(parentName);
        }
    }
    
    /**
 	* Copy all fields *except parent/children*. Only known class fields are copied.  (Synch with clone() method)
 	*/
	void fieldCopy(CmDataElement clone)
	{
		super.fieldCopy(clone);
		// The meta elements are shared with this element, not copied, while the style table is
		// cloned. The user and renderer are kept, but the user and reserved objects are cleared.
		clone.caption = caption;
		clone.hint = hint;
		clone.help = help;
		clone.m_resourceName = m_resourceName;
		clone.m_styleProps = (m_styleProps == null) ? null : (Properties)m_styleProps.clone();
		clone.user = user;
		clone.userObject = null;
		clone.reservedObject = null;
		clone.m_renderer = m_renderer;
	}

	/** Merge the given properties into the style properties of this element. */
	void setStyleProperties(Properties newStyleProps)
	{
		String convenienceKey = null;
		// Given keys overwrite existing ones, and other existing keys stay. newStyleProps must not
		// be null, and its defaults are included by propertyNames.
		if (m_styleProps == null)
			m_styleProps = new Properties();
		// Copy all given properties.
		Enumeration e = newStyleProps.propertyNames();
		for ( ; e.hasMoreElements() ;)
		{
			convenienceKey = (String)e.nextElement();
			m_styleProps.setProperty(convenienceKey,newStyleProps.getProperty(convenienceKey));
            if (UtTrace.isDiagnosticTraceEnabled())            
                UtTrace.logDiagnostic(new StringBuffer("CmDataElement").
                                      append(": Style property set: ").
                                      append(convenienceKey).
                                      append("=").
                                      append(newStyleProps.getProperty(convenienceKey)).
                                      toString());

		}
	}	
    
    private static String getCopyright() {return "(C)Copyright Example Corp. 2000, 2001";}
    
} // class //
