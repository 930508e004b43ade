package com.ibm.aui;

import java.util.Enumeration;

/**
 * Implements a Renderer event indicating that a data elements
 * selection state has changed.
 */
public class RendererSelectionEvent extends RendererEvent {

  /**
   * Constructs a RendererSelectionEvent object for the specified renderer and data element.
   * @param source The Renderer source that invoked this event.
   * @param element The DataElement that was selected.
   * @param name The name of the data element that was selected.
   */
  public RendererSelectionEvent(Renderer source, DataElement element, String name) {
    super(source, element, name);
  }

  /**
   * Returns an enumeration of all of the data elements that are currently in the selected state.
   * @return An enumeration of selected DataElements.
   */
  public Enumeration selectedElements() {
    try {
      return getDataDefinition().selectedElements(getDataElement());
    } catch (DataException de) {
      throw new IllegalStateException("Cannot get selected element enumeration from element: "+de);
    }
  }

  /**
   * Returns the number of DataElements that are currently in the selected state.
   * @return The selected DataElement count.
   */
  public int getSelectedElementCount() {
    try {
      return getDataDefinition().getSelectedElementCount(getDataElement());
    } catch (DataException de) {
      throw new IllegalStateException ("Cannot get selected element count from element: "+de);
    }
  }


  /**
   * Returns a parameter string for this event.
   * @return The event parameter string.
   */
  public String paramString() {
    return new StringBuffer()
      .append("source=").append(getSource())
      .append(",element=").append(getDataElement())
      .append(",binding=").append(getBinding())
      .toString();
  }

}
