package com.ibm.aui;

/**
 * An element of a DataDefinition: the handle passed to every
 * DataDefinition method.
 *
 * @see DataDefinition
 */
public interface DataElement {

  /**
   * Returns the name of this element.
   * @return The NAME of the element, or null if it has none.
   * @exception DataException If the name cannot be obtained.
   */
  public String getName() throws DataException;

}
