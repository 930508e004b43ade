/*
 * Returns the qualified name of an attribute by calling, through reflection, whichever name getter
 * the Attributes implementation offers. The first call probes the object's class, records the
 * detected variant, and caches the matching Method in static fields shared by all later calls,
 * which reuse it without re-checking the class. Every reflection failure surfaces as
 * UnsupportedOperationException.
 */
package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
 * Class: CmParserManagement
 * 
 * Provides service to accomodate the differences between the Xerces V3.0.1 and V3.1.1 parsers.
 */
public class CmParserManagement {
 /**
  * Set once from the first attribute object probed; never reset.
  */
 private static String m_parserVersion;
 private static Method m_getAttrNameMethod;
 
/**
 * getAttrName
 * 
 * This is a utility method. 
 * 
 * The method name differs from Xerces 3.0.1 to 3.1.1, so it is looked up
 * by reflection once and cached.
 */
public static String getAttrName(Attributes attr,int index)
{    
  String name=null;
	
  // Cache the method
  if ( m_getAttrNameMethod == null )
  {
    try {
    	
      if ( m_parserVersion == null )
      {
        // Scans public methods; the first of getRawName or getQName met in array order decides the
        // variant.
        Method[] methods = attr.getClass().getMethods();
      
        for ( int i=0; i<methods.length; i++ )
        {    	
          String curName = methods[i].getName();
	        
          if ( curName.equals("getRawName") ) 
          {
          	m_parserVersion = "3.0.1";	  
            break;  	
          }
          else if ( curName.equals("getQName") )
          {
			m_parserVersion = "3.1.1";
            break;          	
          }
        }
      
        // Neither getter exists: this exception lands in the NoSuchMethodException handler below
        // and becomes UnsupportedOperationException.
        if ( m_parserVersion == null ) {
          UtTrace.logError("CmParserManagement: Unable to resolve parser version");
          throw new NoSuchMethodException();	
        }
      }

      if ( m_parserVersion.equals("3.0.1") )
    	m_getAttrNameMethod = attr.getClass().getMethod("getRawName", new Class[] { Integer.TYPE } );
      else if ( m_parserVersion.equals("3.1.1") )
    	m_getAttrNameMethod = attr.getClass().getMethod("getQName", new Class[] { Integer.TYPE });
      else
    	m_getAttrNameMethod = attr.getClass().getMethod("getQName", new Class[] { Integer.TYPE });
            
    }
    catch ( SecurityException e )
    {
      throw new UnsupportedOperationException();	
    }
    catch (NoSuchMethodException e)
    {
      throw new UnsupportedOperationException();
    }
  }
  
  try
  {
    // The index is boxed to match the int parameter looked up above.
    name = (String) m_getAttrNameMethod.invoke(attr,new Object[] { new Integer(index) });
  }
  catch ( IllegalAccessException e ) 
  {
    throw new UnsupportedOperationException();	
  }
  catch ( IllegalArgumentException e )
  {
	throw new UnsupportedOperationException();	
  }
  catch ( InvocationTargetException e )
  {
	throw new UnsupportedOperationException();	
  }
  
  return name;
}

}
