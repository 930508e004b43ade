package com.ibm.aui;

import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * Defines an interface for creating renderers and renderer containers
 * and for holding the current user context.
 */
public interface RendererFactory {

  /**
   * Sets the user context that this renderer component applies to.
   * @param user A UserContext object.
   */
  public void setUserContext(UserContext user);

  /**
   * Retrieve the current user attached to this renderer component.
   * <p/>
   * This method can return null.
   */
  public UserContext getUserContext();


  /**
   * createRendererContainer-creates a renderer container.
   */
  public RendererContainer createRendererContainer();

  /**
   * destroyRendererContainer-removes reference to the renderer container.
   */
  public void destroyRendererContainer(RendererContainer container);


  /**
   * Creates a Renderer object for the specified DataDefinition object.
   *
   * @param definition Specifies an DataDefinition object which is the backend requesting interface for this renderer.
   * @param locale Used to render localized data.
   * @param container The renderer container for the new renderer.
   * @param manager Additional properties for the renderer.
   * @throws RendererException Failed to create the renderer.
   */
  public Renderer createRenderer(DataDefinition definition, Locale locale, RendererContainer container, Properties manager) throws RendererException;

/**
   * Creates a Renderer object for the specified definition resource name and schema resource name.
   *
   * @param definitionResource The definition resource name.
   * @param schemaResource The schema resource name.
   * @param locale Used to render localized data.
   * @param container The renderer container for the new renderer.
   * @param manager Additional properties for the renderer.
   * @throws RendererException Failed to create the renderer.
   */
  public Renderer createRenderer(String definitionResource, String schemaResource, Locale locale, RendererContainer container, Properties manager)
    throws RendererException;


  /**
   * Creates a Renderer object for the specified definition document and schema document.
   *
   * @param definitionXML Specifies a reader that contains the definition XML.
   * @param schemaXML Specifies a reader that contains the schema XML.
   * @param resourceProperties The name of the resource properties.
   * @param locale Used to render localized data.
   * @param container The renderer container for the new renderer.
   * @param manager Additional properties for the renderer.
   * @throws RendererException Failed to create the renderer.
   */
  public Renderer createRenderer(Reader definitionXML, Reader schemaXML, String resourceProperties, Locale locale, RendererContainer container,  Properties manager)
    throws RendererException;

}
