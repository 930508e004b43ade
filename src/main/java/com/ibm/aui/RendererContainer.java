package com.ibm.aui;

/**
 * The container a Renderer is placed in, created and destroyed by the
 * RendererFactory.
 *
 * @see RendererFactory
 */
public interface RendererContainer {

}
