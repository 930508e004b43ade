package com.ibm.aui.shared;

/**
 * An interface for an element which holds a value.
 */
public interface CmValueContainer
{
  /**
   * @return The value of this element.
   */
  public String getValue();

} // interface CmValueContainer
