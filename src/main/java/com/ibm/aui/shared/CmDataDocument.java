package com.ibm.aui.shared;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A parsed AUIML document: its AUIML root and its named top-level
 * containers (data groups). Documents are cached and shared by every
 * CmDataDefinition loaded from the same resource, so each definition is
 * given a copy of its data group of its own.
 */
class CmDataDocument implements CmDestroyable {

  private CmDataElement m_root;
  private Hashtable m_containerElements;
  private CmUser m_user;
  private String m_resourceName;
  private Properties m_properties;

  /**
   * Takes the document the handler has parsed.
   */
  public CmDataDocument(CmDataSaxDocumentHandler handler) {
    m_root = (CmDataElement)handler.getRootElement();
    m_containerElements = handler.getContainerElements();
    m_user = handler.getUser();
    m_resourceName = handler.getResourceName();
  }

  /**
   * @return the VERSION of the document's AUIML element.
   */
  public String getDocumentVersion() {
    return ((CmRootDataElement)m_root).getVersion();
  }

  /**
   * Sets the renderer properties the document is used with.
   */
  public void setProperties(Properties properties) {
    m_properties = properties;
  }

  /**
   * Returns a copy of the named top-level container, with no parent, that
   * shares nothing with the document.
   *
   * @exception CmException if the document has no such container.
   */
  public synchronized CmDataElement getSubtree(String dataGroup) throws CmException {
    CmDataElement container = null;
    if (dataGroup != null && m_containerElements != null)
      container = (CmDataElement)m_containerElements.get(dataGroup);
    if (container == null)
      throw new CmException(CmResourceSupplier.format("dataGroupNotFound", new Object[] {dataGroup, m_resourceName}));

    // Copy through serialization, leaving the document's root behind.
    CmElement parent = container.getParentElement();
    CmDataElement copy;
    try {
      container.setParent(null);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(container);
      out.close();
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
      copy = (CmDataElement)in.readObject();
      in.close();
    } catch (IOException e) {
      throw new CmException(e);
    } catch (ClassNotFoundException e) {
      throw new CmException(e);
    } finally {
      container.setParent(parent);
    }

    // The user is not serialized.
    setUser(copy);
    return copy;
  }

  private void setUser(CmDataElement element) {
    element.setUser(m_user);
    CmElement[] children = element.getChildElements();
    for (int i = 0; i < children.length; i++)
      setUser((CmDataElement)children[i]);
  }

  /**
   * Releases the document's tree.
   */
  public synchronized void destroy() {
    if (m_root != null)
      m_root.destroy();
    m_root = null;
    if (m_containerElements != null)
      m_containerElements.clear();
    m_containerElements = null;
    m_properties = null;
  }

  private static String getCopyright() {
    return "(C)Copyright Example Software 2000, 2001";
  }

}
