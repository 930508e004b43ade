/*
 * Builds the element tree for a data document, creating one element per tag the SAX parser
 * reports. createElement maps the qualified name to a tag index, constructs the matching element
 * class (or a generic one for unknown names), applies the attributes, then assigns a presentation
 * name, resource name and user. Container elements are recorded by name in a shared table and
 * become the current container. Later non-container elements are named relative to that container,
 * so each container must be created before the items named under it.
 */
package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.util.Hashtable;

import org.xml.sax.Attributes;

class CmDataSaxDocumentHandler extends CmSaxDocumentHandler {

  /**
   * Maps each container's name to its element; a second container with the same name replaces the
   * first. Because Hashtable rejects null keys, a container must have a non-null name.
   */
  private Hashtable m_containerElements = new Hashtable();
  /**
   * Name of the most recently created container. Before any container is seen it is null, and
   * concatenation then yields names such as "null.field".
   */
  private String m_container;
  
  public CmDataSaxDocumentHandler(String resourceName, CmUser user) {
    super(resourceName, user);
  }
  
  public CmElement createElement(String qName, Attributes attributes, boolean isContainer, String resourceName, CmUser user) 
    throws CmException
  {
    CmDataElement elem = null;
        
    int type = CmDataTags.getIndex(CmDataTags.AUIMLTags, qName);

    if (UtTrace.isDiagnosticTraceEnabled())
      UtTrace.logDiagnostic("CmDataSaxDocumentHandler: creating element type " + qName);
    
    // Each recognised tag index picks a concrete element class; several tags share a class, for
    // example DATE and TIME both produce CmDateTimeElement.
    switch(type) {
    case CmDataTags.CAPTION:
    case CmDataTags.HINT:
    case CmDataTags.HELP:
      elem = new CmMetaElement(type);
      break;
    case CmDataTags.META_IMAGE:
    case CmDataTags.META_AUDIO:
      elem = new CmMetaAVElement(type);
      break;      
    case CmDataTags.META_TEXT:  
    case CmDataTags.P:
      elem = new CmTextElement(type);
      break;
    case CmDataTags.VALUE: elem = new CmValueElement(type);
      break;
    case CmDataTags.VALID_VALUE: elem = new CmValidValueElement(type);
      break;
    case CmDataTags.STRING:
      elem = new CmStringElement(type);
      break;
    case CmDataTags.GROUP:
      elem = new CmGroupElement(type);
      break;
    case CmDataTags.CHOICE:
      elem = new CmChoiceElement(type);
      break;
    case CmDataTags.TABLE:
      elem = new CmTableElement(type);
      break;
    case CmDataTags.ROW_STRUCTURE:
      elem = new CmRowStructureElement(type);
      break;
    case CmDataTags.ROW:
      elem = new CmRowElement(type);
      break;
    case CmDataTags.ACTION:
      elem = new CmActionElement(type);
      break;      
    case CmDataTags.ACTION_GROUP:
      elem = new CmActionGroupElement(type);
      break;
    case CmDataTags.ACCELERATOR:
      elem = new CmAcceleratorElement(type);
      break;
    case CmDataTags.INCLUDE:
      elem = new CmIncludeElement(type);
      break;
    case CmDataTags.NUMBER:
      elem = new CmNumberElement(type);
      break;
    case CmDataTags.DATE:  
    case CmDataTags.TIME:
      elem = new CmDateTimeElement(type);
      break;
    case CmDataTags.BOOLEAN:
      elem = new CmBooleanElement(type);
      break;
    case CmDataTags.IMAGE:
      elem = new CmImageElement(type);
      break;
    case CmDataTags.AUDIO:
      elem = new CmAudioElement(type);
      break;      
    case CmDataTags.DATA_GROUP:
      elem = new CmDataGroupElement(type);
      break;  
    case CmDataTags.NODE:
      elem = new CmNodeElement(type);
      break;        
    case CmDataTags.TREE:
      elem = new CmTreeElement(type);
      break;      
    case CmDataTags.MN:
      elem = new CmDataElement(type);
      break;      
    case CmDataTags.ALIAS:
      elem = new CmAliasElement(type);
      break;      
    case CmDataTags.A:
      elem = new CmAnchorElement(type);
      break;      
    case CmDataTags.CHANGE_ITEM:
    case CmDataTags.REFRESH_ITEM:  
    case CmDataTags.DISPLAY_ITEM:
      elem = new CmItemEventElement(type);
      break;       
    case CmDataTags.WHEN_SELECTED:
      elem = new CmWhenElement(type);
      break;
    case CmDataTags.AUIML:
      elem = new CmRootDataElement(type);
      break;
    default:
      if (UtTrace.isDiagnosticTraceEnabled()) 
        UtTrace.logDiagnostic("CmDataSaxDocumentHandler: creating anonymous element type " + qName);
      // Names with no matching tag become generic elements built from the name string instead of a
      // type index.
      elem = new CmDataElement(qName);
      break;
    }  
    
    // Attributes are applied before getName is called, so any name an attribute sets is the one
    // used for the presentation name below.
    if (attributes != null)
      elem.processAttributes(attributes);
      
    // Set the presentation name of the element.
    String name = elem.getName();

    // If we found a container, reset the default presentation name.
    if (isContainer) {
      // Use the element name as the presentation name.
      elem.setPresentationName(name);
      // Add container to container element list.
      m_containerElements.put(name, elem);
      // Reset the current container.
      m_container = name;
    } else {
      // Build presentation name by prefixing element name with
      // the current container name.
      if (elem instanceof CmRootDataElement) 
        elem.setPresentationName("");
      else if (name != null)
        elem.setPresentationName(m_container + "." + name);
    }      
    
    // Set resource name and user attributes.
    elem.setResourceName(resourceName);      
    // Every element, container or not, receives the resource name and user passed in by the parser
    // callback.
    elem.setUser(user);      
    
    if (UtTrace.isDiagnosticTraceEnabled())
      UtTrace.logDiagnostic("CmDataSaxDocumentHandler: element created: " + elem);
    
    return elem;

  }
 
  public String getFileExtension() {
    return ".auiml";
  }
  
  /**
   * Exposes the live table, so later entries from continued parsing appear in it.
   */
  Hashtable getContainerElements() {
    return m_containerElements;
  }

  private static String getCopyright() {
    return "(C)Copyright Example Software 2000, 2001";
  }
  
}
