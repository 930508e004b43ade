package com.ibm.registry.windows;

import java.util.ListResourceBundle;

/**
 * WINDOWS registry provider text.
 */

public class WNMRI extends ListResourceBundle
{
  public static final String NATIVE_PATH_NOT_SPECIFIED = "nativePathNotSpecified";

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
    { NATIVE_PATH_NOT_SPECIFIED, "WindowsRegistry: No native_code_path was specified; cwbunjrg.dll is loaded from the directory '.'" }
  };
}
