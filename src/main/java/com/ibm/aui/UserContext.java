package com.ibm.aui;

import java.util.Locale;

/**
 * Records information about the current user context: the user name,
 * the current locale of the user, and the currently assigned
 * RendererFactory for this context.
 *
 * @see RendererFactory
 */
public class UserContext {

  private String fName;
  private Locale fLocale;
  private RendererFactory fRendererFactory;

  /**
   * Constructs a UserContext object for named user.
   * @param name The user name.
   * @param locale The associated user locale. Locale.getDefault() is used if none supplied.
   * @param factory The corresponding RendererFactory for this layout.
   */
  public UserContext(String name, Locale locale, RendererFactory factory) {
    fName = name;
    fLocale = locale == null ? Locale.getDefault() : locale;
    fRendererFactory = factory;
  }

  /**
   * Constructs a UserContext object for named user.
   * @param name The user name.
   */
  public UserContext(String name) {
    this(name, null, null);
  }

  /**
   * Sets the user name for this user.
   * @param name The user name.
   */
  public void setName(String name) {
    fName = name;
  }

  /**
   * Returns the user name.
   * @return The name of the user for this record.
   */
  public String getName() {
    return fName;
  }

  /**
   * Sets the locale for this user record. If no locale is supplied
   * Locale.getDefault() is used.
   * @param locale The associated user locale. Locale.getDefault() is used if none supplied.
   */
  public void setLocale(Locale locale) {
    fLocale = locale == null ? Locale.getDefault() : locale;
  }

  /**
   * Returns the locale for this user record.
   * @return The locale of this user.
   */
  public Locale getLocale() {
    return fLocale;
  }

  /**
   * Sets the RendererFactory for this user context.
   * @param factory The associated RendererFactory object for this user context.
   */
  public void setRendererFactory(RendererFactory factory) {
    fRendererFactory = factory;
  }

  /**
   * Returns the RendererFactory for this user context.
   * @return The RendererFactory object for this user context.
   */
  public RendererFactory getRendererFactory() {
    return fRendererFactory;
  }

}
