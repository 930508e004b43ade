package com.ibm.aui;

/**
 * Implements a Renderer event indicating that help has been requested
 * on behalf of the user.
 */
public class RendererHelpEvent extends RendererEvent {

  /**
   * RendererHelpEvent.getType() value indicating that some general help is
   * requested explicitly by the renderer.
   */
  public static final int HELP_REQUESTED = 2000;
  /**
   * RendererHelpEvent.getType() value indicating that context help is
   * requested by the renderer.
   */
  public static final int CONTEXT_HELP_REQUESTED = 2001;

  
  private int m_type;
  private boolean m_consumed = false;
  private DataElement m_group;

  
  /**
   * Constructs a RendererHelpEvent object for the specified renderer, and data element.
   * @param source The Renderer that generated this event.
   * @param group the DataGroupElement that was the focus of this request
   * @param element The DataElement that was the focus of this request
   * @param type The help type associated with this event 
   */
  public RendererHelpEvent(Renderer source, DataElement group, DataElement element, int type) {
    super(source, element, null);
    m_type = type;
    m_group = group;
  } 

  /**
   * Sets the DataGroupElement of this help request
   * @param group the DataGroupElement
   */
  public void setGroup( DataElement group) {
    m_group = group;
  }

  /**
   * Gets the DataGroupElement of this help group request
   * @return the group data element
   */  
  public DataElement getGroup() {
    return m_group;
  }
  
  /**
   * Gets the DataElement focused by this help request
   * @return the data element
   */  
  public DataElement getDataElement() {
    return super.getDataElement();
  }  
    
  /**
   * Gets the type of help requested
   * @return the type of help
   */
  public int getType ()
  {
    return (m_type);
  }
  
  /**
   * Marks this help request as handled
   */
  public void consume ()
  {
    m_consumed = true;
  }
  
  /**
   * Tells whether this help request has been handled
   */
  public boolean isConsumed ()
  {
    return (m_consumed);
  }

}
