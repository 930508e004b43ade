package com.ibm.aui.shared;

/**
 * An interface for an element whose data can be marked valid or not valid.
 */
public interface CmValidatable
{
  /**
   * Sets whether or not the data of this element is valid.
   *
   * @param isValid Whether or not the data is valid.
   */
  public void setValid(boolean isValid);

  /**
   * @return Whether or not the data of this element is valid.
   */
  public boolean isValid();

} // interface CmValidatable
