package com.ibm.aui;

/**
 * ElementRenderer is implemented by any object that wishes to provide custom 
 * renderer definitions for specific data structures.
 *
 * @see Renderer
 */
public interface ElementRenderer {

  /**
   * Notifies the specified renderer that it should render a specialized 'widget'
   * for a specialized data structure. The string 'text' is the default text heading or entry name.
   *
   * @param text the logical name to use in this renderer for the data presented.
   * @param rend the renderer to render with.
   * @exception RendererException Failed to render this data element.
   * @return The object that was created for rendering specialized widgets.
   */
  public Object render(String text, Renderer rend) throws RendererException;
  
  /**
   * Informs the renderer that it should load any data changes into the specified text.
   * @param text the logical name to use in this renderer for the data presented.
   * @exception RendererException Failed to load the data element into this renderer.
   */
  public void loadValue (String text) throws RendererException;
  
  /**
   * Informs the renderer that it should store any data changes to the underlying data.
   * @param text the logical name to use in this renderer for the data presented.
   * @exception RendererException Failed to store the requested data into the data element.
   */
  public void storeValue (String text) throws RendererException;
}
