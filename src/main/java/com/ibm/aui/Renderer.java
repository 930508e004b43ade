package com.ibm.aui;

/**
 * A Renderer presents a DataDefinition to the user. It is the source of
 * the RendererEvents.
 *
 * @see RendererFactory
 * @see RendererEvent
 */
public interface Renderer {

  /**
   * Returns the DataDefinition this renderer presents.
   * @return DataDefinition
   */
  public DataDefinition getDataDefinition();

}
