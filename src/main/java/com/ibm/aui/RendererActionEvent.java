package com.ibm.aui;

/**
 * Implements a Renderer event indicating that a data elements
 * action has been requested by the user.
 */
public class RendererActionEvent extends RendererEvent {

  /**
   * Constant event.getActionType() value indicating that the user has completed the interaction. For
   * example, this is signaled by an OK or CLOSE item in a UI dialog.
   */
  public static final String COMPLETE = "COMPLETE";
  /**
   * Constant event.getActionType() value indicating that the user has canceled the interaction. For
   * example, this is signaled by an CANCEL item in a UI dialog.
   */
  public static final String CANCEL = "CANCEL";
  /**
   * Constant event.getActionType() value indicating that the user has wants to view the next element
   * associated with the action.
   */
  public static final String NEXT = "NEXT";
  /**
   * Constant event.getActionType() value indicating that the user has wants to view the previous element
   * associated with the action.
   */
  public static final String PREVIOUS = "PREVIOUS";

  private String fActionType;
  private DataElement fCurrentElement;

  /**
   * Constructs a RendererActionEvent object for the specified renderer, data element,
   * data element type and data element action type.
   * @param source The Renderer source that invoked this event.
   * @param element The DataElement that is associated with this event.
   * @param name The name of the data element that applies to this event.
   * @param actionType The type of action requested by this event and specified for this data element.
   * @param currentEle current element
   */
  public RendererActionEvent(Renderer source, DataElement element, String name, String actionType, DataElement currentEle) {
    super(source, element, name);
    fActionType = actionType;
    fCurrentElement = currentEle;
  }

  /**
   * Returns the event action type for this event.
   * @return The event action type: RendererActionEvent.COMPLETE, RendererActionEvent.CANCEL,
   * RendererActionEvent.NEXT, or RendererActionEvent.PREVIOUS
   */
  public String getActionType() {
    return fActionType;
  }

  /**
   * Returns the DataElement which represents the current element at the time of the action.
   */
  public DataElement getCurrentDataElement () {
    return fCurrentElement;
  }

  /**
   * Returns a parameter string for this event.
   * @return The event parameter string.
   */
  public String paramString() {
    return new StringBuffer()
      .append("source=").append(getSource())
      .append(",action element=").append(getDataElement())
      .append(",action binding=").append(getBinding())
      .append(",action type=").append(fActionType)
      .append(",current element=").append(fCurrentElement)
      .toString();
  }

}
