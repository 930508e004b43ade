package com.ibm.aui.shared;

/**
 * An interface for an element which can be shown and hidden.
 */

public interface CmShowable
  {
  void setShown (boolean b);
  boolean isShown ();
  }
