package com.ibm.aui.shared;

/**
 * An Interface that describes things that are enablable.  Since CmElement
 * is abstract, this doesn't extend that.  However, some classes need to be
 * enablable even when they do not extend CmElement.
 */
public interface CmEnablable
{
  /**
   * Sets whether or not this element is enabled.
   * 
   * @param isEnabled Whether or not the widget is enabled.
   */
  public void setEnabled(boolean isEnabled);

  /**
   * @return Whether or not this widget is enabled.
   */
  public boolean isEnabled();

} // interface CmEnablable
