package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.util.Hashtable;

import org.xml.sax.Attributes;

class CmDataSaxDocumentHandler extends CmSaxDocumentHandler {

  private Hashtable m_containerElements = new Hashtable();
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
    
    switch(type) {
    case 0:
    case 1:
    case 2:
      elem = new CmMetaElement(type);
      break;
    case 4:
    case 5:
      elem = new CmMetaAVElement(type);
      break;      
    case 3:  
    case 8:
      elem = new CmTextElement(type);
      break;
    case 9: elem = new CmValueElement(type);
      break;
    case 35: elem = new CmValidValueElement(type);
      break;
    case 25:
      elem = new CmStringElement(type);
      break;
    case 15:
      elem = new CmGroupElement(type);
      break;
    case 16:
      elem = new CmChoiceElement(type);
      break;
    case 17:
      elem = new CmTableElement(type);
      break;
    case 18:
      elem = new CmRowStructureElement(type);
      break;
    case 19:
      elem = new CmRowElement(type);
      break;
    case 23:
      elem = new CmActionElement(type);
      break;      
    case 22:
      elem = new CmActionGroupElement(type);
      break;
    case 24:
      elem = new CmAcceleratorElement(type);
      break;
    case 32:
      elem = new CmIncludeElement(type);
      break;
    case 26:
      elem = new CmNumberElement(type);
      break;
    case 27:  
    case 28:
      elem = new CmDateTimeElement(type);
      break;
    case 29:
      elem = new CmBooleanElement(type);
      break;
    case 30:
      elem = new CmImageElement(type);
      break;
    case 31:
      elem = new CmAudioElement(type);
      break;      
    case 14:
      elem = new CmDataGroupElement(type);
      break;  
    case 21:
      elem = new CmNodeElement(type);
      break;        
    case 20:
      elem = new CmTreeElement(type);
      break;      
    case 7:
      elem = new CmDataElement(type);
      break;      
    case 34:
      elem = new CmAliasElement(type);
      break;      
    case 6:
      elem = new CmAnchorElement(type);
      break;      
    case 11:
    case 12:  
    case 13:
      elem = new CmItemEventElement(type);
      break;       
    case 10:
      elem = new CmWhenElement(type);
      break;
    case 33:
      elem = new CmRootDataElement(type);
      break;
    default:
      if (UtTrace.isDiagnosticTraceEnabled()) 
        UtTrace.logDiagnostic("CmDataSaxDocumentHandler: creating anonymous element type " + qName);
      elem = new CmDataElement(qName);
      break;
    }  
    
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
    elem.setUser(user);      
    
    if (UtTrace.isDiagnosticTraceEnabled())
      UtTrace.logDiagnostic("CmDataSaxDocumentHandler: element created: " + elem);
    
    return elem;

  }
 
  public String getFileExtension() {
    return ".auiml";
  }
  
  Hashtable getContainerElements() {
    return m_containerElements;
  }

  private static String getCopyright() {
    return "(C)Copyright Example Software 2000, 2001";
  }
  
}
