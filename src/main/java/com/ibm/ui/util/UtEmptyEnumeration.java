/*
 * Enumeration with no elements: hasMoreElements is always false and nextElement returns null
 * instead of throwing.
 */
package com.ibm.ui.util;

import java.util.Enumeration;

public class UtEmptyEnumeration implements Enumeration
{

    public boolean hasMoreElements()
    {
        return false;
    }

    public Object nextElement()
    {
        return null;
    }

  /*
   * Get the copyright string
   */
    private static String getCopyright()
    {
      return UtCopyright.copyright;
    }
}
