package com.ibm.aui.shared;

/**
 * An interface for an element which carries a style sheet class: its
 * style properties are looked up under that class.
 */
public interface CmClassable
{
  /**
   * @return The style class of this element, or null.
   */
  public String getStyleClass();

} // interface CmClassable
