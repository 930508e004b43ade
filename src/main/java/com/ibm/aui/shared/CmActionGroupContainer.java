package com.ibm.aui.shared;

/**
 * An interface for an element which can hold an action group.
 */
public interface CmActionGroupContainer
{

} // interface CmActionGroupContainer
