package com.ibm.aui.shared;

/**
 * An interface for an object that releases what it holds when it is
 * destroyed, such as a cached document when it is flushed from the cache.
 */
public interface CmDestroyable
{
  /**
   * Releases what this object holds.
   */
  public void destroy();

} // interface CmDestroyable
