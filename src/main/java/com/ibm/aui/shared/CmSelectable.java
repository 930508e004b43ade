package com.ibm.aui.shared;

/**
 * An interface for an element which can be selected: an item of a choice,
 * a row of a table, a node of a tree, an action of an action group.
 */
public interface CmSelectable
{
  /**
   * Sets whether or not this element is selected.
   *
   * @param isSelected Whether or not the element is selected.
   */
  public void setSelected(boolean isSelected);

  /**
   * @return Whether or not this element is selected.
   */
  public boolean isSelected();

} // interface CmSelectable
