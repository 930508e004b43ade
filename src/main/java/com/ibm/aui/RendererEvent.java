package com.ibm.aui;

import java.util.EventObject;

/**
 * An abstract definition for a renderer event.
 */
public abstract class RendererEvent extends EventObject {

  private DataElement fElement;
  private String fBinding;

  /**
   * Constructs a renderer event object.
   * @param source The Renderer that is the source of this event.
   * @param element The DataElement referred to by this event.
   * @param binding The String binding name of this element.
   */
  public RendererEvent(Renderer source, DataElement element, String binding) {
    super(source);
    fElement = element;
    fBinding = binding;
  }

  /**
   * Returns the renderer that generated this event.
   * @return The Renderer object for this event.
   */
  public Renderer getRenderer() {
    return (Renderer)getSource();
  }

  /**
   * Returns the data definition that is associated with the renderer that generated this event.
   * @return The DataDefinition object that is associated with the renderer.
   */
  public DataDefinition getDataDefinition() {
    return ((Renderer)getSource()).getDataDefinition();
  }

  /**
   * Returns the data element associated with this event.
   * @return The DataElement that is the target of this event.
   */
  public DataElement getDataElement() {
    return fElement;
  }

  /**
   * Returns the binding string for the element associated with this event.
   * @return The Object binding string.
   */
  public String getBinding() {
    return fBinding;
  }

  /**
   * Returns a string representation of this event.
   * @return String representation of this event.
   */
  public String toString() {
    return getClass().getName()+"["+paramString()+"]";
  }

  /**
   * Returns a parameter string for this event. Subclasses should override this method to provide
   * additional parameter string information.
   * @return The parameter string of this arguments.
   */
  public String paramString() {
    return "";
  }

}
