package com.ibm.aui;

/**
 * Implements a Renderer event indicating that a data elements
 * data has changed in some way.
 */
public class RendererDataEvent extends RendererEvent {

  private String fValue;

  /**
   * Constructs a RendererDataEvent object for the specified renderer and data element and the
   * string value.
   * @param source The Renderer source object that invoked this event.
   * @param element The DataElement which has changed.
   * @param name The name of this data element associated with this element.
   * @param value The associated Strings value for this element or null if no value.
   */
  public RendererDataEvent(Renderer source, DataElement element, String name, String value) {
    super(source, element, name);
    fValue = value;
  }

  /**
   * Returns the value associated with this event.
   * @return The value string based on the data type of this element.
   */
  public String getValue() {
    return fValue;
  }

  /**
   * Returns a parameter string for this event.
   * @return The event parameter string.
   */
  public String paramString() {
    return new StringBuffer()
      .append("source=").append(getSource())
      .append(",data element=").append(getDataElement())
      .append(",binding=").append(getBinding())
      .append(",value=").append(fValue)
      .toString();
  }

}
