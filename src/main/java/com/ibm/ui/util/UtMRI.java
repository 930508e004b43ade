/*
 * Supplies three English message patterns for the UI utilities as a ListResourceBundle, each keyed
 * by a public constant.
 */
package com.ibm.ui.util;

import java.util.ListResourceBundle;

/**
 * UI utility text.
 */

public class UtMRI extends ListResourceBundle
{
  public static final String CANT_READ_DATA_PROPERTIES = "cantReadDataProperties";
  /**
   * This key is all lowercase, unlike the others; lookups are case-sensitive and must use it
   * exactly as written.
   */
  public static final String RESOURCE_NOT_FOUND = "resourcenotfound";
  public static final String RENDERER_NOT_REGISTERED = "rendererNotRegistered";

  /**
   * Returns the named resources.
   *
   * @return The named resources
   */

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { CANT_READ_DATA_PROPERTIES, "The file ''{0}'' could not be read" },
    { RESOURCE_NOT_FOUND, "The resource ''{0}'' was not found" },
    { RENDERER_NOT_REGISTERED, "No renderer is registered at ''{0}''" }
  };
}
