package com.ibm.registry;

/**
 * An exception that is thrown when a particular {@link RegistryNode} cannot be 
 * found with the data source. 
 */
public class NodeNotFoundException extends Exception
  {  
  /**
   * Default constructor.
   */    
  NodeNotFoundException()
    {
    super();
    }


  /**
   * Constructs an instance of <code>NodeNotFoundException</code> with the 
   * specified detail message. 
   * 
   * @param m    A <code>String</code> containing the detail message. 
   */    
  NodeNotFoundException(String m)
    {
    super(m);
    }
  }
