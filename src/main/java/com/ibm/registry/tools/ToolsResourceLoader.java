package com.ibm.registry.tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * ResourceLoader - this class gets a named resource from
 * the default resource bundle.
 */

class ToolsResourceLoader
{
  /**
   * The ResourceBundle to draw data contents from
   */

  private static ResourceBundle m_bundle = null;

  /**
   * Initializes the resource bundle.
   */

  static
  {
    try
    {
      // If the bundle cannot be found, m_bundle stays null and getString returns an error marker
      // instead of throwing.
      m_bundle = ResourceBundle.getBundle("com.ibm.registry.tools.ToolsMRI");
    }
    catch (MissingResourceException e)
    {
    }
  }

  /**
   * Get the named resource.
   *
   * @param resourceName Resource name
   * @return Named resource
   */

  public static String getString(String resourceName)
  {
    if (m_bundle != null)
    {
      String result = null;

      try
      {
        result = m_bundle.getString(resourceName);
      }
      catch (MissingResourceException e)
      {
        // A missing key yields a marker string rather than an exception.
        result = "RESOURCEMISSING";
      }
      return result;
    }
    else
       return "RESOURCEBUNDLEERROR";
  }

    // Returns the copyright notice.

    private static String getCopyright()
    {
      return "(C)Copyright Example Vendor 2000, 2001";
    }

  /**
   * Get the named resource without any nested values.
   *
   * @param resourceName Resource name
   * @return Named resource
   */

  public static String format(String resourceName)
  {
    return format(resourceName, null);
  }

  /**
   * Get the named resource.
   *
   * @param resourceName Resource name
   * @param values Nested values
   * @return Named resource
   */

  public static String format(String resourceName, Object[] values)
  {
    // Only when values are given is the text run through MessageFormat, so apostrophes and braces
    // in it act as pattern syntax; without values it is returned exactly as stored.
    if (values != null)
      return MessageFormat.format(getString(resourceName),values);
    else
      return getString(resourceName);
  }

  /**
   * Gets the named image resource.
   *
   * @param name Image resource name
   * @return Image icon from the image resource
   */

  static ImageIcon getImageResource(String name)
  {
    InputStream imageStream = ToolsResourceLoader.class.getResourceAsStream(name);

    // A missing image gives an empty icon, never null.
    if (imageStream == null)
      return (new ImageIcon());

    BufferedInputStream bufferedImageStream = new BufferedInputStream(imageStream);

    byte[] imageData;

    try
    {
      // Empty data or a read failure falls through to the empty icon below.
      if ((imageData = bufferedImageStream.readAllBytes()).length > 0)
      {
        try
        {
          bufferedImageStream.close();
        }
        catch (IOException e)
        {
        }
        return (new ImageIcon(imageData));
      }
    }
    catch (IOException e)
    {
    }

    try
    {
      bufferedImageStream.close();
    }
    catch (IOException e2)
    {
    }

    return (new ImageIcon());
  }
}
