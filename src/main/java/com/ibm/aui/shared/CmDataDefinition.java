package com.ibm.aui.shared;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.aui.WhenElement;
import com.ibm.ui.util.UtProperties;
import com.ibm.ui.util.UtResourceProperties;
import com.ibm.ui.util.UtTrace;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The <code>CmDataDefinition</code> class implements the
 * {@link com.ibm.aui.DataDefinition DataDefinition} interface for the common
 * data model.
 * <p>
 * An instance of <code>CmDataDefinition</code> is an object representation of
 * one of the following:
 * <ul>
 * <li>a <code>data group</code> located within an AUI Markup Language
 * document</li>
 * <li>a <code>data group</code> parsed from an input stream</li>
 * <li>a <code>data group</code> built using the <code>DataElement</code>
 * constructors and methods</li>
 * <li>a previously <code>serialized data group</code> that was saved by an
 * instance of <code>CmDataDefinition</code></li>
 * </ul>
 * <p>
 * <code>CmDataDefinition</code> objects are constructed and deconstructed in a
 * hierarchy manor. Therefore, a <code>CmDataDefinition</code> object that is
 * constructed from a reference to another <code>CmDataDefinition</code> object
 * or to a <code>DataElement</code>, should be deconstructed before its
 * referent.
 *
 * @see com.ibm.aui.DataDefinition
 * @see com.ibm.aui.DataElement
 * @see com.ibm.aui.Renderer
 * @see com.ibm.aui.WhenElement
 */
public class CmDataDefinition implements DataDefinition
{
	// The diagnostic traces done here are only written when diagnostic
	// tracing is enabled.

////// constants

	/**
	 * Name of data.properties file.
	 */
	static public final String DATA_PROPERTIES_FILE_NAME = "data.properties";

	/**
	 * Property name indicating that the <code>Document Type Definition</code>
	 * asset should be inlined (<code>true</code>) or should not be inlined
	 * (<code>false</code>).
	 */
	static public final String INLINE_DTD_PROPERTY = "auiml.inline.dtd";

	/**
	 * Property name which gives the system ID of the AUIML DTD. This is
	 * written by <code>writeXML</code> into the document type declaration
	 * of the saved XML.
	 * 
	 * @see #writeXML(Writer)
	 */
	static public final String SYSTEM_ID_PROPERTY = "auiml.system.id";

	/**
	 * Property that indentifies the behaviour of AUI when a resource bundle
	 * does not exist for a AUI resource. If <code>true</code>, AUI will
	 * continue to load the AUI resource. If <code>false</code>, AUI will
	 * throw a MissingResourceException.
	 */
	static public final String CONTINUE_IF_NO_RESOURCE_BUNDLE_PROPERTY = "auiml.continue.if.no.resource.bundle";

////// instance variables

	/**
	 * The AUI resource name of the original AUIML document; used to generate
	 * the resource name of the data group's data definition file.
	 */
	private String m_resourceName;

	/**
	 * The properties for the renderer, merged from the resource bundle and
	 * the properties provided by the caller.
	 */
	private Properties m_rendererProperties;

	/**
	 * The data group that this data definition represents.
	 */
	private String m_dataGroup;

	/**
	 * A unique user environment object to use for resolving static renderer
	 * and dynamic resources. Can be null.
	 */
	private CmUser m_user;

	/**
	 * Keeps track of the data declaration root element.
	 */
	private CmDataElement m_root;

	/**
	 * Version of document.
	 */
	private String m_documentVersion;

	/**
	 * Contains all the <code>CmDataElement</code> objects that are in the
	 * element tree (with <code>m_root</code> as the root). Used to speed-up
	 * access to <code>CmDataElement</code> objects by their name.
	 * 
	 * @see #buildCache
	 * @see #buildCache0
	 */
	private Hashtable m_elementCache;

////// class attributes

	/**
	 * Table that contains the cached <code>Document Model</code> assets,
	 * keyed by resource name.
	 */
	private static CmTimeoutHash m_documentCache = new CmTimeoutHash();

	/**
	 * Indicates whether to inline the DTD and AUIML Header Information.
	 */
	private static boolean m_inlineDTD;

	/**
	 * System ID of the AUIML DTD. This is written by <code>writeXML</code>
	 * into the document type declaration of the saved XML.
	 * 
	 * @see #writeXML(Writer)
	 */
	private static String m_systemID;

	/**
	 * Indicates whether to continue if a MissingResourceException is thrown
	 * when loading a <code>UtResourceProperties</code> object.
	 */
	private static boolean m_continueIfNoResourceBundle;

	// static initializer applying the data.properties values
	static {
		// This runs once when the class loads, and the three settings apply to every instance
		// without being re-read. If data.properties cannot be read, they keep their Java defaults
		// of false, null and false, and loading continues after the warning.
		try {
			UtProperties prop = new UtProperties();
			prop.setFileName(DATA_PROPERTIES_FILE_NAME);
			m_inlineDTD = Boolean.valueOf(prop.getProperty(
					INLINE_DTD_PROPERTY, "false")).booleanValue();
			// There is no default, so this stays null when the property is absent. writeXML reads
			// it only when the DTD is not inlined.
			m_systemID = prop.getProperty(SYSTEM_ID_PROPERTY);
			// Boolean.valueOf gives false for null or for any text other than "true" in any case.
			// A missing bundle therefore aborts construction unless this property is set to true.
			m_continueIfNoResourceBundle = Boolean.valueOf(
					prop.getProperty(CONTINUE_IF_NO_RESOURCE_BUNDLE_PROPERTY))
					.booleanValue();
		} catch (IOException e) {
			UtTrace.logWarning(CmResourceSupplier.format("cantReadDataProperties",
					new Object[] { DATA_PROPERTIES_FILE_NAME }));
		}
	}

////// constructors

	/**
	 * Constructs a <code>CmDataDefinition</code> object by loading the data
	 * definition specified by the <code>dataGroup</code> parameter from the
	 * AUIML document represented by the <code>resourceName</code> parameter.
	 * <p>
	 * If there is a performance-enhancement <code>data definition
	 * file</code> asset available, it is faster to load data declarations from
	 * the data definition file than it is to parse the data declarations with
	 * the document's <code>Document Model</code> asset. Therefore, the
	 * content in the data definition file will be used to construct the
	 * <code>CmDataDefinition</code> object.
	 *
	 * @param resourceName
	 *            the AUI resource name of an existing AUIML document asset
	 * @param dataGroup
	 *            the data group contained in <code>resourceName</code>
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(String resourceName, String dataGroup,
			Properties rendererProperties) throws CmException {
		this(resourceName, dataGroup, rendererProperties, null);
	}

	/**
	 * Constructs a <code>CmDataDefinition</code> object by loading the data
	 * definition specified by the <code>dataGroup</code> parameter from the
	 * AUIML document represented by the <code>resourceName</code> parameter.
	 * The renderer properties are provided by the end-user and the dynamic
	 * resources are retrieved in the locale context of the specified user.
	 * <p>
	 * If there is a performance-enhancement <code>data definition
	 * file</code> asset available, it is faster to load data declarations from
	 * the data definition file than it is to parse the data declarations with
	 * the document's <code>Document Model</code> asset. Therefore, the
	 * content in the data definition file will be used to construct the
	 * <code>CmDataDefinition</code> object.
	 *
	 * @param resourceName
	 *            the AUI resource name of an existing AUIML document asset
	 * @param dataGroup
	 *            the data group contained in <code>resourceName</code>
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @param user
	 *            a unique user environment object to use for resolving static
	 *            renderer and dynamic resources. Can be null.
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(String resourceName, String dataGroup,
			Properties rendererProperties, CmUser user) throws CmException {

		// resource name used during temporary document creation and
		// serialization of document
		m_resourceName = resourceName.replace('/', '.');
		m_dataGroup = dataGroup;
		m_user = user;
		// MissingResourceException is unchecked, so on this branch it propagates out of the
		// constructor.
		if (!m_continueIfNoResourceBundle) {
			// no need to check the return value since it will throw an
			// exception
			if (m_user != null)
				m_rendererProperties = new UtResourceProperties(m_resourceName,
						m_user.getLocale());
			else
				m_rendererProperties = new UtResourceProperties(m_resourceName);
		} else {
			// Only a missing bundle is tolerated. m_rendererProperties then stays null, and the
			// merge below adopts the caller's properties unchanged.
			try {
				if (m_user != null)
					m_rendererProperties = new UtResourceProperties(
							m_resourceName, m_user.getLocale());
				else
					m_rendererProperties = new UtResourceProperties(
							m_resourceName);
			} catch (MissingResourceException e) {
				// continue without a resource bundle
			}
		}
		if (rendererProperties != null) {
			// putAll lets the caller's values override bundle values that have the same key. When
			// there is no bundle, the caller's object itself is kept rather than a copy.
			if (m_rendererProperties != null)
				// merge the two sources of renderer properties
				m_rendererProperties.putAll(rendererProperties);
			else
				m_rendererProperties = rendererProperties;
		}

		// load the data definition or parse the data definition appearing in a
		// document
		createSubtree();
	} // CmDataDefinition

	/**
	 * Constructs a <code>CmDataDefinition</code> object from the data
	 * definition specified by the <code>dataGroup</code> parameter that exist
	 * in a data document represented as a <code>Reader</code> object. The
	 * content in the specified data group will be used to construct the
	 * <code>CmDataDefinition</code> object.
	 * <p>
	 * An example data document that you must pass as a <code>Reader</code> to
	 * be parsed looks like:
	 *
	 * <pre>
	 *  &lt;AUIML VERSION='1.0'&gt;
	 *      &lt;DATA_GROUP NAME='IBMDataGroup'&gt;
	 *          &lt;STRING /&gt;
	 *      &lt;/DATA_GROUP&gt;
	 * &lt;/AUIML&gt;
	 * </pre>
	 *
	 * @param reader
	 *            the input conatining data declarations
	 * @param dataGroup
	 *            the data group contained in <code>reader</code>
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(Reader reader, String dataGroup,
			Properties rendererProperties) throws CmException {
		this(reader, dataGroup, rendererProperties, null);
	}

	/**
	 * Constructs a <code>CmDataDefinition</code> object from the data
	 * definition specified by the <code>dataGroup</code> parameter that exist
	 * in a data document represented as a <code>Reader</code> object. The
	 * content in the specified data group will be used to construct the
	 * <code>CmDataDefinition</code> object. The renderer properties are
	 * provided by the end-user and the dynamic resources are retrieved in the
	 * locale context of the specified user.
	 * <p>
	 * An example data document that you must pass as a <code>Reader</code> to
	 * be parsed looks like:
	 *
	 * <pre>
	 *  &lt;AUIML VERSION='1.0'&gt;
	 *      &lt;DATA_GROUP NAME='IBMDataGroup'&gt;
	 *          &lt;STRING /&gt;
	 *      &lt;/DATA_GROUP&gt;
	 * &lt;/AUIML&gt;
	 * </pre>
	 *
	 * @param reader
	 *            the input conatining data declarations
	 * @param dataGroup
	 *            the data group contained in <code>reader</code>
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @param user
	 *            a unique user environment object to use for resolving static
	 *            renderer and dynamic resources. Can be null.
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(Reader reader, String dataGroup,
			Properties rendererProperties, CmUser user) throws CmException {

		m_dataGroup = dataGroup;
		// The caller's properties are used as given, and no resource bundle is consulted on this
		// path.
		m_rendererProperties = rendererProperties;
		m_user = user;

		// This generated name keys the document cache and the dynamic style-property lookups in
		// loadProperties. serialize also builds its file name from it.
		m_resourceName = createResourceNameFromName(m_dataGroup);
		if (UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Parsing input stream: "
					+ m_resourceName);

		// parse document and create the root of this data group
		createSubtree(reader);
	} // CmDataDefinition

	/**
	 * Constructs a <code>CmDataDefinition</code> object from the specified
	 * <code>CmDataElement</code> which is serving as the root of the
	 * <code>data element tree</code> for the data definition.
	 *
	 * @param root
	 *            the root of the <code>data element tree</code> for the data
	 *            definition object
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(CmDataElement root) throws CmException {
		this(root, null);
	}

	/**
	 * Constructs a <code>CmDataDefinition</code> object from the specified
	 * <code>CmDataElement</code> which is serving as the root of the
	 * <code>data element tree</code> for the data definition.
	 *
	 * @param root
	 *            the root of the <code>data element tree</code> for the data
	 *            definition object
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @exception CmException
	 *                for runtime exceptions
	 */
	public CmDataDefinition(CmDataElement root, Properties rendererProperties)
			throws CmException {
		// resource name used during temporary document creation and
		// serialization of document
		m_resourceName = createResourceNameFromName(root.getName());
		m_rendererProperties = rendererProperties;
		m_dataGroup = root.getName();
		// m_root must be set before buildCache, whose duplicate-name error path reads it. No alias
		// expansion, user or document version applies on this path.
		m_root = root;

		// load the cache to speed-up element access
		buildCache(m_root);
	} // CmDataDefinition

	/**
	 * Constructs a new <code>CmDataDefinition</code> object for the given
	 * resource. The resource specified by the resource parameter must be
	 * declared in the following URL form:
	 * 
	 * <pre>
	 *
	 *      auiml://&lt;AUIML URL&gt;/&lt;data group name&gt;
	 *  </pre>
	 *
	 * for example:
	 * 
	 * <pre>
	 *
	 *      auiml://com.ibm.x.y.z.InventoryApplicationBeanResources/InventoryItem
	 * </pre>
	 *
	 * where "com.ibm.x.y.z.InventoryApplicationBeanResources" is the AUIML
	 * URL and InventoryItem is the data group name.
	 *
	 * @param aType
	 *            the resource URL for the <code>CmDataDefinition</code>
	 * @param rendererProperties
	 *            the properties for the renderer. These properties are
	 *            provided by the end-user. Can be null.
	 * @param user
	 *            the unique user environment object. Can be null.
	 * @exception IllegalArgumentException
	 *                if the parameter is not in the correct format
	 * @exception CmException
	 *                if the document is empty or cannot be parsed
	 */
	CmDataDefinition(String aType, Properties rendererProperties, CmUser user)
			throws CmException {
		m_user = user;
		String lToken;
		if (!aType.startsWith("auiml://"))
			throw new IllegalArgumentException(aType);

		lToken = aType.substring("auiml://".length());
		if (lToken.endsWith("/"))
			lToken = lToken.substring(0, lToken.length() - 1);
		int tempIdx = lToken.indexOf('/');
		if (tempIdx == -1)
			throw new IllegalArgumentException(aType);

		m_resourceName = lToken.substring(0, tempIdx);
		if (m_resourceName.indexOf('$') == -1) { // a dynamic data group does
													// not have a
			// UtResourceProperties associated
			// with its resource name
			if (!m_continueIfNoResourceBundle) {
				// no need to check the return value since it will throw an
				// exception
				if (m_user != null)
					m_rendererProperties = new UtResourceProperties(
							m_resourceName, m_user.getLocale());
				else
					m_rendererProperties = new UtResourceProperties(
							m_resourceName);
			} else {
				try {
					if (m_user != null)
						m_rendererProperties = new UtResourceProperties(
								m_resourceName, m_user.getLocale());
					else
						m_rendererProperties = new UtResourceProperties(
								m_resourceName);
				} catch (MissingResourceException e) {
					// continue without a resource bundle
				}
			}
		}

		if (rendererProperties != null) {
			if (m_rendererProperties != null)
				// merge the two sources of renderer properties
				m_rendererProperties.putAll(rendererProperties);
			else
				m_rendererProperties = rendererProperties;
		}

		if ((tempIdx + 1) == lToken.length())
			throw new IllegalArgumentException(aType);

		String dataGroup = lToken.substring(tempIdx + 1);
		m_dataGroup = dataGroup;

		// parse the document containing the data group
		CmDataDocument currentDocument = getDataDocument();

		// The resource-name constructors accept a missing document and leave m_root null, but this
		// constructor rejects it.
		if (currentDocument == null)
			throw new CmException(CmResourceSupplier.format("documentIsEmpty", new Object[] { aType }));

		// keep around the document version
		m_documentVersion = currentDocument.getDocumentVersion();

		m_root = currentDocument.getSubtree(dataGroup);
		// buildCache must run before expandAliases, because aliases are resolved through
		// getElement, which reads only m_elementCache. m_root is assigned first because the
		// duplicate-name error path in buildCache0 reads m_root for its message.
		buildCache(m_root);
		expandAliases(m_root);
	} // CmDataDefinition

	/**
	 * Returns the AUI resource name of this <code>DataDefinition</code>
	 * object. If no associated document resource name exists, then this method
	 * will return a resource name generated by using the <code>dataGroup</code>
	 * parameter.
	 *
	 * @return the AUI resource name of this <code>DataDefinition</code> object
	 *         (i.e., "com.ibm.aui.InventoryApplicationBeanResources" or
	 *         "InventoryDataGroup$1851")
	 */
	public String getResourceName() {
		return m_resourceName;
	}

	/**
	 * Returns the name of the data group in this <code>DataDefinition</code>
	 * object.
	 *
	 * @return the name of the data group in this <code>DataDefinition</code>
	 *         object
	 */
	public String getDataGroup() {
		return m_dataGroup;
	}

	/**
	 * Returns the unique environment context for this component.
	 *
	 * @return the unique environment context for this component or
	 *         <code>null</code> if no unique context is associated with this
	 *         component.
	 */
	public CmUser getUser() {
		return m_user;
	}

	/**
	 * Returns the document version, as declared in the AUIML document.
	 *
	 * @return the document version, as declared in the AUIML declaration
	 */
	public String getDocumentVersion() {
		return m_documentVersion;
	}

	/**
	 * Returns whether there are any elements in this <code>DataDefinition</code>
	 * object.
	 *
	 * @return <code>true</code> if there are elements, otherwise
	 *         <code>false</code>
	 */
	public boolean hasElements() {
		return (m_root != null);
	}

	/**
	 * Serializes this <code>DataDefinition</code> object and its definition
	 * data group into a file named using the <code>resourceName</code> of the
	 * AUIML document represented by model object, the <code>dataGroup</code>
	 * name, and the <code>.auiml.ser</code> extension, for example,
	 * "com.ibm.myproject.InventoryApplicationBeanResources.InventoryData.auiml.ser".
	 *
	 * @exception IOException
	 *                Indicates that the data group could not be saved properly
	 */
	public void serialize() throws IOException {
		// Example: resource "com.x.Res" and group "Item" give "com.x.Res.Item.auiml.ser" in the
		// current directory, which uses the same stem that loadDataDefinition looks up.
		saveDataDefinition(m_resourceName + "." + m_dataGroup + ".auiml.ser");
	}

	/**
	 * Serializes this <code>DataDefinition</code> object into a file in the
	 * given directory, named using the <code>resourceName</code> of the AUIML
	 * document represented by model object, the <code>dataGroup</code> name,
	 * and the <code>.auiml.ser</code> extension, for example,
	 * "com.ibm.myproject.InventoryApplicationBeanResources.InventoryData.auiml.ser".
	 *
	 * @param path
	 *            the directory to write the file to
	 * @exception IOException
	 *                Indicates that the data group could not be saved properly
	 */
	public void serialize(String path) throws IOException {
		// Example: "out" becomes "out" + File.separator before the file name is appended. A path
		// already ending in the separator is left as it is.
		if (!path.endsWith(File.separator))
			path += File.separator;
		saveDataDefinition(path + m_resourceName + "." + m_dataGroup
				+ ".auiml.ser");
	}

	/**
	 * Informs the system that the <code>DataDefinition</code> is no longer
	 * needed and any associated resources should be released.
	 * <p>
	 * <strong>NOTE</strong>: Before this method is called on an
	 * <code>DataDefinition</code> object, all objects that were constructed
	 * from the <code>DataDefinition</code> must be destructed.
	 */
	public void destroy() {
		// The tree is destroyed before the references are dropped. Afterwards getElement returns
		// null, because it tests m_root before it reaches the now-null cache.
		if (m_root != null)
			m_root.destroy();

		m_resourceName = null;
		m_dataGroup = null;
		m_user = null;
		m_root = null;

		if (m_elementCache != null) {
			m_elementCache.clear();
			m_elementCache = null;
		}
	} // destroy

	/**
	 * Sets the renderer on the root element, if there is one.
	 *
	 * @param renderer
	 *            the renderer to set
	 */
	public void setRenderer(Renderer renderer) {
		if (m_root != null) {
			m_root.setRenderer(renderer);
		}
	}

	/**
	 * Returns the renderer of the root element.
	 *
	 * @return the <code>Renderer</code> for the root element, or
	 *         <code>null</code> if no root element exists
	 * @see com.ibm.aui.Renderer
	 */
	public Renderer getRenderer() {
		// root can be null when no data
		if (m_root == null)
			return null;
		return m_root.getRenderer();
	}

	/**
	 * Returns the properties associated with this <code>DataDefinition</code>
	 * object, or null if no properties exist for this object.
	 *
	 * @return the properties associated with this <code>DataDefinition</code>
	 *         object, or null if no properties exist for this object.
	 */
	public Properties getRendererProperties() {
		// A copy is returned, so changes made by the caller do not reach this definition.
		return (m_rendererProperties != null) ? (Properties) m_rendererProperties
				.clone() : null;
	}

	/**
	 * Sets the timeout for the <code>Document Model</code> asset cache in the
	 * common data model.
	 *
	 * @param value
	 *            the new timeout value for cached
	 *            <code>Document Model</code> assets
	 */
	public void setDocumentCacheTimeout(int value) {
		// The cache is static, so this changes the timeout for every instance, not just this one.
		m_documentCache.setTimeout(value);
	}

	/**
	 * Returns the current setting of the timeout for the
	 * <code>Document Model</code> asset cache in the common data model.
	 *
	 * @return the current timeout value for cached
	 *         <code>Document Model</code> assets
	 */
	public int getDocumentCacheTimeout() {
		return m_documentCache.getTimeout();
	}

	/**
	 * Removes the root element of this instance and returns it. This method
	 * is typically used to detach the root before destructing the
	 * <code>CmDataDefinition</code> model object:
	 *
	 * <pre>
	 * CmDataElement privateRoot = null;
	 * if (m_dataModel != null)
	 * {
	 *     privateRoot = m_dataModel.removeRootElement();
	 *     m_dataModel.destroy();
	 * }
	 * // destruct to call destructor
	 * if (privateRoot != null)
	 *     privateRoot.destroy();
	 * </pre>
	 *
	 * @return the root element, or <code>null</code> if there was none
	 * @see #destroy
	 */
	DataElement removeRootElement() {
		// After this call, getElement returns null and hasElements returns false, while
		// m_elementCache keeps the old elements until destroy clears it.
		CmDataElement temp = m_root;
		m_root = null;
		return (temp);
	}

	/**
	 * Returns a name using the <code>name</code> parameter and adding a 4
	 * digit random value starting at <code>1001</code>
	 */
	private static String createResourceNameFromName(String dataGroup) {
		// Math.random() lies in [0, 1), so the product truncates to 0..8998 and the suffix is
		// always 1001..9999. A draw of 0.5 gives 4499 + 1001 = 5500, so "Item" becomes
		// "Item$5500". The URL constructor checks for the '$' to skip the resource bundle lookup.
		// The whole name keys the shared document cache, so an entry made under one suffix is
		// found again only through that same name.
		int rand = (int) (Math.random() * 8999) + 1001;
		return dataGroup + "$" + String.valueOf(rand);
	}

	/**
	 * Loads the data group declarations into cache. This method checks for the
	 * presence of a <code>serialized data group</code> in the resource bundle
	 * path. If the serialized data group exists, its data group declarations
	 * are used to construct the data definition that this
	 * <code>CmDataDefinition</code> represents. Otherwise, the data group
	 * declarations are loaded from the parsed document that is identified by
	 * the resource bundle that is associated with <code>dataGroup</code>.
	 *
	 * @throws CmException
	 *             if error occurs
	 */
	private void createSubtree() throws CmException {
		m_root = loadDataDefinition();

		CmDataDocument currentDocument;
		if (m_root == null) { // the data definition file does not exist, so
								// load
								// the document and parse for the data group
			currentDocument = getDataDocument();

			// allow for loading an empty document
			if (currentDocument == null)
				return;

			// keep around the document version
			m_documentVersion = currentDocument.getDocumentVersion();

			m_root = currentDocument.getSubtree(m_dataGroup);
		}
		// load the cached document elements to speed-up access
		buildCache(m_root);
		// This must follow buildCache, because alias targets are looked up in the m_elementCache
		// that buildCache has just rebuilt.
		expandAliases(m_root);
	} // createSubtree

	/**
	 * Loads the data group declarations into cache using the document
	 * represented by the given reader.
	 *
	 * @param reader
	 *            the <code>Reader</code> of the data document
	 * @throws CmException
	 *             if any error occurs
	 */
	private void createSubtree(Reader reader) throws CmException {
		CmDataDocument currentDocument = getDataDocument(reader);
		// keep around the document version
		m_documentVersion = currentDocument.getDocumentVersion();

		m_root = currentDocument.getSubtree(m_dataGroup);

		// load the cached document elements to speed-up access
		buildCache(m_root);
		expandAliases(m_root);

		UtTrace.logInformation(CmResourceSupplier.format("dataGroupLocated", new Object[] { m_dataGroup }));
	} // createSubtree

	// parse the document named by m_resourceName, or reuse the cached one;
	// returns null if the document cannot be found
	private CmDataDocument getDataDocument() throws CmException {
		// The cache is static and keyed by resource name, so every instance naming the same
		// resource shares one parsed document. setProperties is called on every return because the
		// shared document would otherwise keep the properties of whichever instance used it last,
		// and the caller's getSubtree comes after it.
		CmDataDocument doc = (CmDataDocument) m_documentCache
				.get(m_resourceName);
		if (doc == null) {
			if (UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Parsing document: " + m_resourceName);
			CmDataSaxDocumentHandler handler = new CmDataSaxDocumentHandler(m_resourceName,
					m_user);
			Reader in;
			try {
				in = getReaderForDocument();
				// A missing resource is reported as null rather than as an exception.
				// createSubtree treats it as an empty document, and the URL constructor treats it
				// as an error.
				if (in == null)
					return null;
				// Closing in finally releases the resource stream even when parsing throws. An
				// IOException from either step is wrapped in CmException.
				try {
					handler.parseDocument(in);
				} finally {
					in.close();
				}
			} catch (IOException ioException) {
				throw new CmException(ioException);
			}

			doc = new CmDataDocument(handler);
			// This is reached only after a successful parse, so a failed document is never cached
			// and is parsed again the next time.
			m_documentCache.put(m_resourceName, doc);
			UtTrace.logInformation(CmResourceSupplier.format("dataDocumentParsed", new Object[] { m_resourceName }));
		} else {
			if (UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Document retrieved from cache: " + m_resourceName);
		}

		// load up a fresh set of properties
		doc.setProperties(m_rendererProperties);
		return (doc);
	} // getDataDocument

	// parse the document from the given reader, or reuse the cached one
	private CmDataDocument getDataDocument(Reader reader) throws CmException {
		// On a cache hit the given reader is neither read nor closed. On a miss it is always
		// closed, even when parsing fails.
		CmDataDocument doc = (CmDataDocument) m_documentCache
				.get(m_resourceName);
		if (doc == null) {
			if (UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Parsing data stream: " + m_resourceName);
			CmDataSaxDocumentHandler handler = new CmDataSaxDocumentHandler(m_resourceName,
					m_user);
			try {
				Reader in = prependDTD(reader);
				try {
					handler.parseDocument(in);
				} finally {
					in.close();
				}
			} catch (IOException ioException) {
				throw new CmException(ioException);
			}

			doc = new CmDataDocument(handler);
			m_documentCache.put(m_resourceName, doc);
		} else {
			if (UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Data stream retrieved from cache: " + m_resourceName);
		}

		// load up a fresh set of properties
		doc.setProperties(m_rendererProperties);
		return (doc);
	} // getDataDocument(Reader)

	private Reader getReaderForDocument() throws IOException {
		InputStream stream = CmResourceSupplier.getAUIMLDocument(m_resourceName);
		if (stream == null)
			return null;

		// InputStreamReader without a charset decodes with the platform default, while the inlined
		// header in prependDTD is decoded as ISO-8859-1.
		return (prependDTD(new InputStreamReader(stream)));
	} // getReaderForDocument

	// prepend the header information and the AUIML start tag to this stream
	private Reader prependDTD(Reader realReader) throws IOException {
		Reader result = realReader;

		// add on the auiml tag and DTD
		if (m_inlineDTD) {
			// When inlining, the stored header is read first and the document follows, so
			// documents kept under this setting carry no header of their own. writeXML leaves out
			// its declarations under the same flag, so saved XML reads back correctly only with
			// the same setting.
			ByteArrayInputStream stream = new ByteArrayInputStream(CmResourceSupplier
					.getAUIMLHeaderBytes());
			InputStreamReader inlineReader = new InputStreamReader(stream,
					"ISO-8859-1");
			result = new CmSequenceReader(inlineReader, realReader);
		}
		return (result);
	} // prependDTD

	/**
	 * Builds the cache that contains a mapping of name/<code>CmDataElement</code>
	 * pairs, stating at the <code>startingPoint</code> into the element tree.
	 *
	 * @param startingPoint
	 *            the starting point into the element tree
	 * @throws CmException
	 *             if a name occurs twice
	 */
	private void buildCache(CmDataElement startingPoint) throws CmException {
		// Each call builds a fresh table, so entries from any earlier tree are dropped rather than
		// merged.
		m_elementCache = new Hashtable();
		buildCache0(startingPoint);
	} // buildCache

	/**
	 * Helper method for <code>buildCache(CmDataElement)</code>. Adds to the
	 * cache the <code>CmDataElement</code> specified by the
	 * <code>currentRoot</code> parameter and the children of that element.
	 *
	 * @param currentRoot
	 *            the current root within the element tree
	 * @throws CmException
	 *             if a name occurs twice
	 */
	private void buildCache0(CmDataElement currentRoot) throws CmException {
		// only cache non-null names
		String name = currentRoot.getName();
		// Unnamed elements are not cached and may repeat. For a named element, the first
		// occurrence stays and a second one throws.
		if (name != null) {
			if (m_elementCache.get(name) != null) {
				String dG = m_root.getName();

				String msgName;
				// The message is chosen by the type of the group root m_root, not by the element
				// that holds the duplicate.
				switch (m_root.getType()) {
				case CmDataTags.ACTION_GROUP:
					msgName = "duplicateNameActionGroup";
					break;
				case CmDataTags.CHOICE:
					msgName = "duplicateNameChoice";
					break;
				case CmDataTags.DATA_GROUP:
					msgName = "duplicateNameDataGroup";
					break;
				case CmDataTags.GROUP:
					msgName = "duplicateNameGroup";
					break;
				case CmDataTags.TABLE:
					msgName = "duplicateNameTable";
					break;
				case CmDataTags.TREE:
					msgName = "duplicateNameTree";
					break;
				default:
					msgName = "duplicateNameUnknown";
					break;
				}
				if (msgName.equals("duplicateNameUnknown"))
					UtTrace.logWarning(CmResourceSupplier.format("unrecognizedContainerType", 
							new Object[]{ m_root.getTagName() }));
				throw new CmException(CmResourceSupplier.format(msgName, new Object[] {name,
						dG}));
			}

			m_elementCache.put(name, currentRoot);
		}

		// load up the properties
		loadProperties(currentRoot);

		// recurse into the children
		Enumeration children = currentRoot.elements();
		while (children.hasMoreElements())
			buildCache0((CmDataElement) children.nextElement());
	} // buildCache0

	/**
	 * Attempts to load any properties associated with this element and
	 * associates them with the element if such properties are found.
	 */
	private void loadProperties(CmDataElement element) {
		// Three keys are tried in this order, and each is applied through setStyleProperties when
		// present: "@" + style class, "@" + presentation name, and "@" + resource name + "$" +
		// presentation name. For style class "bold", presentation name "Qty" and resource
		// "com.x.Res", these are "@bold", "@Qty" and "@com.x.Res$Qty". A style class and a
		// presentation name with the same text read the same key. Nothing is done when no renderer
		// properties are set.
		if (m_rendererProperties != null) {
			if (element instanceof CmClassable) {
				String styleClass = ((CmClassable) element).getStyleClass();
				if (styleClass != null) {
					styleClass = "@" + styleClass;
					String temp = m_rendererProperties.getProperty(styleClass);
					if (temp != null) {
						if (UtTrace.isDiagnosticTraceEnabled())
							UtTrace.logDiagnostic("CmDataDefinition: Processing style class '"
									+ styleClass + "' for " + element.toString());
						((CmDataElement) element)
								.setStyleProperties(parseCSS(temp));
					}
				}
			}

			String name = element.getPresentationName();
			if (name != null) { // has a presentation name
				name = "@" + name;

				// first we'll check global props which only depend on
				// presentation name
				String globalProperty = m_rendererProperties.getProperty(name);
				if (globalProperty != null) {
					if (UtTrace.isDiagnosticTraceEnabled())
						UtTrace.logDiagnostic("CmDataDefinition: Processing style properties for " + element.toString());
					element.setStyleProperties(parseCSS(globalProperty));
				}

				// then check the properties for dynamic groups, keyed by the
				// resource name
				StringBuffer buffer = new StringBuffer("@");
				buffer.append(m_resourceName);
				buffer.append("$");
				// substring(1) drops the "@" added above, so the dynamic key carries it only once,
				// at the front.
				buffer.append(name.substring(1));
				String dynamicName = buffer.toString();
				String dynamicProperty = m_rendererProperties
						.getProperty(dynamicName);
				if (dynamicProperty != null) {
					if (UtTrace.isDiagnosticTraceEnabled())
						UtTrace.logDiagnostic(
								"CmDataDefinition: Processing dynamic style properties for " + element.toString());
					element.setStyleProperties(parseCSS(dynamicProperty));
				}
			}
		}
	} // loadProperties

	/**
	 * Returns a <code>Properties</code> object with the parsed CSS string
	 */
	private static Properties parseCSS(String c) {
		// Example: "color: red; font-size:12" yields {color=red, font-size=12}. Each segment
		// splits at its first colon, so "a:b:c" gives key a and value b:c. A whitespace-only
		// segment ends parsing and drops the pairs after it. A segment with no colon logs an error
		// and discards every pair, returning null. Null is also returned when the string holds no
		// pairs, and callers pass that straight to setStyleProperties.
		Properties result = null;
		StringTokenizer strTok = new StringTokenizer(c, ";");
		String token;
		while (strTok.hasMoreTokens()) {
			token = strTok.nextToken().trim();
			if (token.length() <= 0)
				break;
			int index = token.indexOf(':');
			if (index == -1) {
				UtTrace.logError(new IllegalArgumentException("Invalid CSS string: '" + c + "'"));
				return null;
			}

			// initialize on first iteration
			if (result == null)
				result = new Properties();
			result.setProperty(token.substring(0, index).trim(), token
					.substring(index + 1).trim());
		}
		return result;
	} // parseCSS

	/**
	 * Replaces every alias element below and including <code>parent</code>
	 * with a copy of the element it references.
	 */
	private void expandAliases(CmDataElement parent) throws CmException {
		if (m_dataGroup == null) // we do not have a data group, so no aliases
									// will exist
			return;

		// first we should expand the aliases at the base and then work our way
		// up
		CmElement[] children = parent.getChildElements();

		// Children are expanded first, from an array taken before any replacement, so swapping an
		// alias inside a child subtree does not disturb this loop.
		for (int i = 0; i < children.length; i++)
			expandAliases((CmDataElement) children[i]);

		// now that we have taken care of lower elements, lets take care of
		// ourselves
		if (parent instanceof CmAliasElement) {
			String name = ((CmAliasElement) parent).getItemName();
			// The target is found by name in m_elementCache, so it must be a named element of this
			// same data group.
			CmDataElement value = (CmDataElement) getElement(name);
			if (value == null)
				throw new CmException(CmResourceSupplier.format("aliasNotFound",
						new Object[] { name, m_dataGroup }));

			// copy the referenced element through its (int, element)
			// constructor
			CmDataElement clone = null;
			Exception cException = null;
			try {
				Class cls = value.getClass();
				Class[] argList = new Class[] { Integer.TYPE, cls };
				Object[] constArgs = new Object[] {
						new Integer(value.getType()), value };
				// getConstructor finds only public constructors with exactly the parameters (int,
				// the target's own class). A class lacking one makes every alias to it fail with a
				// CmException, as does any exception thrown by the constructor itself.
				Constructor constructor = cls.getConstructor(argList);
				clone = (CmDataElement) constructor.newInstance(constArgs);
			} catch (Exception e) {
				cException = e;
			}
			if (cException != null)
				throw new CmException(cException);

			// replace the alias element with the copy
			CmElement grandaddy = parent.getParentElement();
			try {
				// Inserting the copy before removing the alias keeps the copy at the alias's
				// position among its siblings.
				grandaddy.insertElementBefore(clone, parent);
				grandaddy.removeElement(parent);
				parent.destroy();
			} catch (DataException e) {
				throw new CmException(e);
			}
		}
	} // expandAliases

	/**
	 * Attempts to load the serialized data group named
	 * <code>resourceName.dataGroup</code>.
	 *
	 * @return the root of the loaded data group, or <code>null</code> if no
	 *         serialized data group exists
	 * @throws CmException
	 *             Indicates that the serialized data group could not be read
	 */
	private CmDataElement loadDataDefinition() throws CmException {
		// will use: resourceName.dataGroup.auiml.ser
		String resourceLocation = m_resourceName + "." + m_dataGroup;
		if (UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Attempting to load serialized data group: " + resourceLocation);
		ObjectInputStream rin = null;
		InputStream res = null;
		CmDataElement root = null;

		// The format must match saveDataDefinition: a gzip stream holding one serialized
		// CmDataElement tree. A root loaded this way bypasses the document, so m_documentVersion
		// stays null.
		try {
			res = CmResourceSupplier.getSerializedDataDefinition(resourceLocation);
			GZIPInputStream zin = new GZIPInputStream(res);
			rin = new ObjectInputStream(zin);
			root = (CmDataElement) (rin.readObject());
			rin.close();
		} catch (MissingResourceException mException) {
			// A missing serialized file is the normal case, and it makes createSubtree fall back
			// to parsing the document. Unreadable or incompatible data instead fails with a
			// CmException.
			return null;
		} catch (IOException exception) {
			throw new CmException(exception);
		} catch (ClassNotFoundException exception) {
			throw new CmException(exception);
		} finally {
			try {
				// Closing the outermost stream closes the whole chain. When the chain was never
				// built, for instance because the gzip header was bad, the raw resource stream is
				// closed directly. The second close after a successful read is harmless.
				if (rin != null)
					rin.close();
				else if (res != null)
					res.close();
			} catch (IOException ignore) {
			}
		}

		UtTrace.logInformation(CmResourceSupplier.format("fileLoaded",
				new Object[] { resourceLocation + ".auiml.ser" }));
		return (root);
	} // loadDataDefinition

	/**
	 * Saves the root element of this <code>DataDefinition</code> object to a
	 * gzipped serialized file.
	 *
	 * @param resourceName
	 *            path/filename to save the <code>DataDefinition</code> object
	 *            to
	 * @exception IOException
	 *                Indicates that the object could not be saved properly
	 */
	private void saveDataDefinition(String resourceName) throws IOException {
		// No file is created when there is no root, for example after an empty document.
		if (m_root == null) {
			UtTrace.logWarning(CmResourceSupplier.format("nothingToSave", new Object[] {m_resourceName}));
			return;
		}

		// save out the object to the file system
		FileOutputStream out = new FileOutputStream(resourceName);
		try {
			java.util.zip.GZIPOutputStream zos = new GZIPOutputStream(out);
			ObjectOutputStream aOutputStream = new ObjectOutputStream(zos);
			aOutputStream.writeObject(m_root);
			aOutputStream.flush();
			// Closing the object stream finishes the gzip stream and writes its trailer, without
			// which the file cannot be read back. The finally block also closes the file if
			// serialization throws.
			aOutputStream.close();
		} finally {
			out.close();
		}

		UtTrace.logInformation(CmResourceSupplier.format("dataGroupSaved", new Object[] {resourceName}));
	} // saveDataDefinition

	public DataElement getRootElement() {
		return m_root;
	}

	public DataElement getElement(String name) {
		// The m_root test also covers an empty document and a destroyed definition, where
		// m_elementCache is null.
		if (m_root == null)
			return null;
		return (DataElement) m_elementCache.get(name);
	}

	public DataElement getParentElement(DataElement dataElement) {
		// Elements of another implementation give null instead of an exception.
		try {
			return (DataElement) ((CmDataElement) dataElement)
					.getParentElement();
		} catch (ClassCastException ccException) {
			return null;
		}
	}

	public DataElement[] getChildElements(DataElement dataElement) {
		DataElement[] result = new DataElement[0];

		Vector children = ((CmDataElement) dataElement).getLogicalChildren();
		if (children == null || children.size() == 0)
			return (result);

		// The array's runtime type is CmDataElement[], so a caller that stores a different
		// DataElement type into it gets an ArrayStoreException. An element without logical
		// children gets a zero-length array, never null.
		CmDataElement[] temp = new CmDataElement[children.size()];
		children.copyInto(temp);
		return (temp);
	}

	public WhenElement[] getWhenElements(DataElement dataElement)
			throws DataException {
		WhenElement[] result = new WhenElement[0];

		Vector children = ((CmDataElement) dataElement).getChildren();
		if (children == null || children.size() == 0)
			return (result);

		Vector temp = new Vector();
		Enumeration iterator = children.elements();
		CmElement current;
		while (iterator.hasMoreElements()) {
			current = (CmElement) iterator.nextElement();
			if (current instanceof WhenElement)
				temp.add(current);
		}

		result = new WhenElement[temp.size()];
		temp.copyInto(result);
		return (result);
	}

	private CmDataElement createElement(CmDataElement dataElement, int type,
			String name) throws DataException {
		// Only these parent types accept new children, and other parents such as GROUP or
		// DATA_GROUP are rejected. The error text names the requested element's tag.
		if (dataElement != null) { // a null parent skips the structure check
			switch (dataElement.getType()) {
			case CmDataTags.CHOICE:
			case CmDataTags.TABLE:
			case CmDataTags.ROW_STRUCTURE:
			case CmDataTags.ROW:
			case CmDataTags.TREE:
			case CmDataTags.NODE:
			case CmDataTags.ACTION_GROUP:
			case CmDataTags.STRING:
			case CmDataTags.NUMBER:
			case CmDataTags.DATE:
			case CmDataTags.TIME:
			case CmDataTags.BOOLEAN:
			case CmDataTags.VALID_VALUE:
				break;
			default:
				throw new DataException(CmResourceSupplier.format("structCantChange", new Object[] {CmDataTags.AUIMLTags[type]}));
			}
		}

		CmDataElement added = null;
		// CHOICE, TABLE, TREE, GROUP and DATA_GROUP cannot be created here, because groups come
		// from the template overloads. DATE and TIME share one class and differ only by the type
		// code passed in.
		switch (type) {
		case CmDataTags.ACTION_GROUP:
			added = new CmActionGroupElement(type);
			break;
		case CmDataTags.ACTION:
			added = new CmActionElement(type);
			break;
		case CmDataTags.WHEN_SELECTED:
			added = new CmWhenElement(type);
			break;
		case CmDataTags.BOOLEAN:
			added = new CmBooleanElement(type);
			break;
		case CmDataTags.AUDIO:
			added = new CmAudioElement(type);
			break;
		case CmDataTags.IMAGE:
			added = new CmImageElement(type);
			break;
		case CmDataTags.NUMBER:
			added = new CmNumberElement(type);
			break;
		case CmDataTags.STRING:
			added = new CmStringElement(type);
			break;
		case CmDataTags.DATE:
		case CmDataTags.TIME:
			added = new CmDateTimeElement(type);
			break;
		case CmDataTags.ROW:
			added = new CmRowElement(type);
			break;
		case CmDataTags.ROW_STRUCTURE:
			added = new CmRowStructureElement(type);
			break;
		case CmDataTags.VALID_VALUE:
			added = new CmValidValueElement(type);
			break;
		case CmDataTags.NODE:
			added = new CmNodeElement(type);
			break;
		default:
			throw new DataException(CmResourceSupplier.format("invalidElementType", new Object[] { new Integer(type) }));
		}

		if (name != null) {
			added.setName(name);
		}

		return (added);
	} // createElement

	private CmDataElement createElementAfter(DataElement parentElement,
			DataElement dataElement, int type, String name)
			throws DataException {
		// The duplicate check comes first, so nothing is built or inserted for a name that is
		// already taken. Its message is always the data-group one, whatever the type of m_root.
		if (name != null && m_elementCache.get(name) != null) {
			String dG = m_root.getName();

			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", new Object[] {name, 
					dG}));
		}

		CmDataElement parent = null, de = null;
		try {
			parent = (CmDataElement) parentElement;
			de = (CmDataElement) dataElement;
		} catch (ClassCastException ccException) {
			throw new DataException(ccException);
		}

		// The structure check in createElement runs before insertion. The name is cached only
		// after insertElementAfter returns, so an insert that throws leaves the cache unchanged.
		CmDataElement added = createElement(parent, type, name);
		parent.insertElementAfter(added, de);

		// only named elements are added to the cache
		if (name != null)
			m_elementCache.put(name, added);

		return (added);
	} // createElementAfter

	private CmDataElement createElementBefore(DataElement parentElement,
			DataElement dataElement, int type, String name)
			throws DataException {
		if (name != null && m_elementCache.get(name) != null) {
			String dG = m_root.getName();

			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", new Object[] {name,
					dG}));
		}

		CmDataElement parent = null, de = null;
		try {
			parent = (CmDataElement) parentElement;
			de = (CmDataElement) dataElement;
		} catch (ClassCastException ccException) {
			throw new DataException(ccException);
		}

		CmDataElement added = createElement(parent, type, name);
		parent.insertElementBefore(added, de);

		// only named elements are added to the cache
		if (name != null)
			m_elementCache.put(name, added);

		return (added);
	} // createElementBefore

	private CmDataElement createElementAfter(DataElement parentElement,
			DataElement dataElement, DataElement templateElement, String name)
			throws DataException {
		if (name != null && m_elementCache.get(name) != null) {
			String dG = m_root.getName();

			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", new Object[] { name, 
					dG }));
		}

		CmElement parent = null;
		CmDataElement de = null;
		try {
			parent = (CmDataElement) parentElement;
			de = (CmDataElement) dataElement;
		} catch (ClassCastException ccException) {
			throw new DataException(ccException);
		}

		CmDataElement template = (CmDataElement) templateElement;

		// load in the group reference if this is a CmDataGroupElement reference
		if (templateElement instanceof CmDataGroupElement)
			template = ((CmDataGroupElement) templateElement).convertToGroup();

		CmDataElement added = null;
		try {
			added = (CmDataElement) (template.clone());
		} catch (CloneNotSupportedException notSupportedException) {
			throw new DataException(notSupportedException);
		}

		// set the name using the name given regardless of what it is
		added.setName(name);

		// set the presentationName if none is found based on the name
		if (added.getPresentationName() == null)
			added.setPresentationName(name);

		parent.insertElementAfter(added, de);

		// add the new element and its children to the cache
		addElementToCache(added, name);

		return (added);
	} // createElementAfter

	private CmDataElement createElementBefore(DataElement parentElement,
			DataElement dataElement, DataElement templateElement, String name)
			throws DataException {
		if (name != null && m_elementCache.get(name) != null) {
			String dG = m_root.getName();

			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", new Object[] { name, 
					dG }));
		}

		CmElement parent = null;
		CmDataElement de = null;
		try {
			parent = (CmDataElement) parentElement;
			de = (CmDataElement) dataElement;
		} catch (ClassCastException ccException) {
			throw new DataException(ccException);
		}

		// load in the group reference if this is a CmDataGroupElement reference
		CmDataElement template = (CmDataElement) templateElement;
		if (templateElement instanceof CmDataGroupElement)
			template = ((CmDataGroupElement) templateElement).convertToGroup();

		CmDataElement added = null;
		try {
			added = (CmDataElement) (template.clone());
		} catch (CloneNotSupportedException notSupportedException) {
			throw new DataException(notSupportedException);
		}

		// set the name using the name given regardless of what it is
		added.setName(name);

		// set the presentationName if none is found based on the name
		if (added.getPresentationName() == null)
			added.setPresentationName(name);

		parent.insertElementBefore(added, de);

		// add the new element and its children to the cache
		addElementToCache(added, name);

		return (added);
	} // createElementBefore

	public DataElement createStringElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement,
				CmDataTags.STRING, name);
	}

	public DataElement createStringElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement,
				CmDataTags.STRING, name);
	}

	public DataElement createNumberElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement,
				CmDataTags.NUMBER, name);
	}

	public DataElement createNumberElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement,
				CmDataTags.NUMBER, name);
	}

	public DataElement createDateElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.DATE,
				name);
	}

	public DataElement createDateElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.DATE,
				name);
	}

	public DataElement createTimeElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.TIME,
				name);
	}

	public DataElement createTimeElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.TIME,
				name);
	}

	public DataElement createBooleanElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement,
				CmDataTags.BOOLEAN, name);
	}

	public DataElement createBooleanElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement,
				CmDataTags.BOOLEAN, name);
	}

	public DataElement createImageElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.IMAGE,
				name);
	}

	public DataElement createImageElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.IMAGE,
				name);
	}

	public DataElement createAudioElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.AUDIO,
				name);
	}

	public DataElement createAudioElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.AUDIO,
				name);
	}

	public DataElement createRowElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.ROW,
				name);
	}

	public DataElement createRowElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.ROW,
				name);
	}

	public DataElement createRowStructureElement(DataElement parentElement)
			throws DataException {
		return createElementAfter(parentElement, null,
				CmDataTags.ROW_STRUCTURE, null);
	}

	public DataElement createRowStructureElementAfter(
			DataElement parentElement, DataElement dataElement)
			throws DataException {
		return createElementAfter(parentElement, dataElement,
				CmDataTags.ROW_STRUCTURE, null);
	}

	public DataElement createRowStructureElementBefore(
			DataElement parentElement, DataElement dataElement)
			throws DataException {
		return createElementBefore(parentElement, dataElement,
				CmDataTags.ROW_STRUCTURE, null);
	}

	public DataElement createNodeElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementAfter(parentElement, dataElement, CmDataTags.NODE,
				name);
	}

	public DataElement createNodeElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		return createElementBefore(parentElement, dataElement, CmDataTags.NODE,
				name);
	}

	public DataElement createActionElementAfter(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		// actions must be named
		if (name == null || name.trim().equals(""))
			throw new DataException(CmResourceSupplier.format("elementMustHaveName", new Object[] {CmDataTags.AUIMLTags[CmDataTags.ACTION]}));
		return createElementAfter(parentElement, dataElement,
				CmDataTags.ACTION, name);
	}

	public DataElement createActionElementBefore(DataElement parentElement,
			DataElement dataElement, String name) throws DataException {
		// actions must be named
		if (name == null || name.trim().equals(""))
			throw new DataException(CmResourceSupplier.format("elementMustHaveName", new Object[] {CmDataTags.AUIMLTags[CmDataTags.ACTION]}));
		return createElementBefore(parentElement, dataElement,
				CmDataTags.ACTION, name);
	}

	public DataElement createActionGroupElementAfter(
			DataElement parentElement, DataElement dataElement, String name)
			throws DataException {
		return createElementAfter(parentElement, dataElement,
				CmDataTags.ACTION_GROUP, name);
	}

	public DataElement createActionGroupElementBefore(
			DataElement parentElement, DataElement dataElement, String name)
			throws DataException {
		return createElementBefore(parentElement, dataElement,
				CmDataTags.ACTION_GROUP, name);
	}

	public DataElement createGroupElementAfter(DataElement parentElement,
			DataElement dataElement, DataElement template, String name)
			throws DataException {
		return createElementAfter(parentElement, dataElement, template, name);
	}

	public DataElement createGroupElementBefore(DataElement parentElement,
			DataElement dataElement, DataElement template, String name)
			throws DataException {
		return createElementBefore(parentElement, dataElement, template, name);
	}

	public DataElement createValidValueBefore(DataElement parentElement,
			DataElement targetElement, String name, String value)
			throws DataException {
		CmDataElement added = createElementBefore(parentElement, targetElement,
				CmDataTags.VALID_VALUE, name);
		// The element is inserted and cached before its value is set, so a DataException from
		// setValue leaves it in the tree.
		setValue(added, value);
		return (added);
	} // createValidValueBefore

	public DataElement createValidValueAfter(DataElement parentElement,
			DataElement targetElement, String name, String value)
			throws DataException {
		CmDataElement added = createElementAfter(parentElement, targetElement,
				CmDataTags.VALID_VALUE, name);
		setValue(added, value);
		return (added);
	} // createValidValueAfter

	public DataElement getRowStructureElement(DataElement dataElement)
			throws DataException {
		if (!(dataElement instanceof CmTableElement))
			throw new DataException();
		// Anything other than a table fails with a DataException that carries no message.
		return ((CmTableElement) dataElement).getRowStructure();
	} // getRowStructureElement

	public void destroyDataElement(DataElement dataElement)
			throws DataException {
		int type = -1;
		try {
			CmDataElement de = (CmDataElement) dataElement;
			CmElement parentElement = (CmDataElement) de.getParentElement();

			type = parentElement.getType();
			// The switch tests the parent's type, and only these parents allow a child to be
			// removed. A GROUP child may leave any parent through the default branch. A rejected
			// parent and a non-Cm element both end at the structCantChange throw below.
			switch (type) {
			case CmDataTags.CHOICE:
			case CmDataTags.TABLE:
			case CmDataTags.ROW_STRUCTURE:
			case CmDataTags.ROW:
			case CmDataTags.TREE:
			case CmDataTags.NODE:
			case CmDataTags.ACTION_GROUP:
			case CmDataTags.STRING:
			case CmDataTags.NUMBER:
			case CmDataTags.DATE:
			case CmDataTags.TIME:
			case CmDataTags.BOOLEAN:
			case CmDataTags.VALID_VALUE:
				parentElement.removeElement(de);
				String name = null;
				if ((name = de.getName()) != null)
					m_elementCache.remove(name);

				// de itself is passed so that the names of its descendants are removed too, and
				// removing de's own name a second time is harmless.
				removeDeletedChildNamesFromHashTable(new DataElement[] { de });

				if (de instanceof CmAliasableDataElement) {
					// also destroy the elements that reference this one
					CmAliasableDataElement[] refs = ((CmAliasableDataElement) de)
							.getReferences();
					// Each referencing element is destroyed by the same rules. One whose parent
					// rejects removal throws after de is already gone.
					for (int i = 0; i < refs.length; i++)
						destroyDataElement(refs[i]);
				}

				return;
			default:
				if (de.getType() == CmDataTags.GROUP) {
					// a group may be removed from any parent
					parentElement.removeElement(de);
					name = null;
					if ((name = de.getName()) != null)
						m_elementCache.remove(name);

					removeDeletedChildNamesFromHashTable(new DataElement[] { de });

					if (de instanceof CmAliasableDataElement) {
						// also destroy the elements that reference this one
						CmAliasableDataElement[] refs = ((CmAliasableDataElement) de)
								.getReferences();
						for (int i = 0; i < refs.length; i++)
							destroyDataElement(refs[i]);
					}
					return;
				}
				// intentionally fall through to generate exception if
				// removeElement does not occur above
			}
		} catch (ClassCastException ccException) {
			// handled by the exception below
		}
		throw new DataException(CmResourceSupplier.format("structCantChange", new Object[] {CmDataTags.AUIMLTags[type]}));
	} // destroyDataElement

	public WhenElement createWhenElement(DataElement dataElement)
			throws DataException {
		return (WhenElement) createElementAfter(dataElement, null,
				CmDataTags.WHEN_SELECTED, null);
	}

	public void destroyWhenElement(WhenElement whenElement) {
		try {
			// Other WhenElement implementations are ignored, and a failure is only logged, so
			// callers never see an exception.
			if (whenElement instanceof CmWhenElement) {
				destroyDataElement((CmWhenElement) whenElement);
			}
		} catch (DataException dException) {
			UtTrace.logWarning(dException);
		}
	}

	// CmDataElement.setCaptionText
	public void setCaptionText(DataElement dataElement, String value)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setCaptionText(value);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setCaptionTextForState
	public void setCaptionTextForState(DataElement dataElement, String state,
			String value) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setCaptionTextForState(state,
					value);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataElement.getCaptionText
	public String getCaptionText(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getCaptionText();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getCaptionTextForState
	public String getCaptionTextForState(DataElement dataElement, String state)
			throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getCaptionTextForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setCaptionImageSrc(DataElement dataElement, String value)
			throws DataException {
		setCaptionImageSource(dataElement, value);
	}

	// CmDataElement.setCaptionImageSrc
	public void setCaptionImageSource(DataElement dataElement, String imageSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setCaptionImageSrc(imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setCaptionImageSrcForState
	public void setCaptionImageSourceForState(DataElement dataElement,
			String state, String imageSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setCaptionImageSrcForState(state,
					imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getCaptionImageSrc(DataElement dataElement)
			throws DataException {
		return getCaptionImageSource(dataElement);
	}

	// CmDataElement.getCaptionImageSrc
	public String getCaptionImageSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getCaptionImageSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getCaptionImageSrcForState
	public String getCaptionImageSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getCaptionImageSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setCaptionAudioSrc(DataElement dataElement, String value)
			throws DataException {
		setCaptionAudioSource(dataElement, value);
	}

	// CmDataElement.setCaptionAudioSrc
	public void setCaptionAudioSource(DataElement dataElement, String audioSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setCaptionAudioSrc(audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setCaptionAudioSrcForState
	public void setCaptionAudioSourceForState(DataElement dataElement,
			String state, String audioSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setCaptionAudioSrcForState(state,
					audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getCaptionAudioSrc(DataElement dataElement)
			throws DataException {
		return getCaptionAudioSource(dataElement);
	}

	// CmDataElement.getCaptionAudioSrc
	public String getCaptionAudioSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getCaptionAudioSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getCaptionAudioSrcForState
	public String getCaptionAudioSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getCaptionAudioSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataElement.setHintText
	public void setHintText(DataElement dataElement, String hintString)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHintText(hintString);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHintTextForState
	public void setHintTextForState(DataElement dataElement, String state,
			String hintString) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHintTextForState(state,
					hintString);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataElement.getHintText
	public String getHintText(DataElement dataElement) throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHintText();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHintTextForState
	public String getHintTextForState(DataElement dataElement, String state)
			throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement).getHintTextForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setHintImageSrc(DataElement dataElement, String value)
			throws DataException {
		setHintImageSource(dataElement, value);
	}

	// CmDataElement.setHintImageSrc
	public void setHintImageSource(DataElement dataElement, String imageSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHintImageSrc(imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHintImageSrcForState
	public void setHintImageSourceForState(DataElement dataElement,
			String state, String imageSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHintImageSrcForState(state,
					imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getHintImageSrc(DataElement dataElement) throws DataException {
		return getHintImageSource(dataElement);
	}

	// CmDataElement.getHintImageSrc
	public String getHintImageSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHintImageSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHintImageSrcForState
	public String getHintImageSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getHintImageSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setHintAudioSrc(DataElement dataElement, String value)
			throws DataException {
		setHintAudioSource(dataElement, value);
	}

	// CmDataElement.setHintAudioSrc
	public void setHintAudioSource(DataElement dataElement, String audioSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHintAudioSrc(audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHintAudioSrcForState
	public void setHintAudioSourceForState(DataElement dataElement,
			String state, String audioSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHintAudioSrcForState(state,
					audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getHintAudioSrc(DataElement dataElement) throws DataException {
		return getHintAudioSource(dataElement);
	}

	// CmDataElement.getHintAudioSrc
	public String getHintAudioSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHintAudioSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHintAudioSrcForState
	public String getHintAudioSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getHintAudioSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataElement.setHelpText
	public void setHelpText(DataElement dataElement, String helpString)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHelpText(helpString);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHelpTextForState
	public void setHelpTextForState(DataElement dataElement, String state,
			String helpString) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHelpTextForState(state,
					helpString);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataElement.getHelpText
	public String getHelpText(DataElement dataElement) throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHelpText();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHelpTextForState
	public String getHelpTextForState(DataElement dataElement, String state)
			throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement).getHelpTextForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setHelpImageSrc(DataElement dataElement, String value)
			throws DataException {
		setHelpImageSource(dataElement, value);
	}

	// CmDataElement.setHelpImageSrc
	public void setHelpImageSource(DataElement dataElement, String imageSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHelpImageSrc(imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHelpImageSrcForState
	public void setHelpImageSourceForState(DataElement dataElement,
			String state, String imageSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHelpImageSrcForState(state,
					imageSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getHelpImageSrc(DataElement dataElement) throws DataException {
		return getHelpImageSource(dataElement);
	}

	// CmDataElement.getHelpImageSrc
	public String getHelpImageSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHelpImageSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHelpImageSrcForState
	public String getHelpImageSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getHelpImageSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setHelpAudioSrc(DataElement dataElement, String value)
			throws DataException {
		setHelpAudioSource(dataElement, value);
	}

	// CmDataElement.setHelpAudioSrc
	public void setHelpAudioSource(DataElement dataElement, String audioSrc)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setHelpAudioSrc(audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.setHelpAudioSrcForState
	public void setHelpAudioSourceForState(DataElement dataElement,
			String state, String audioSrc) throws DataException {
		if (dataElement instanceof CmNodeElement)
			((CmNodeElement) dataElement).setHelpAudioSrcForState(state,
					audioSrc);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getHelpAudioSrc(DataElement dataElement) throws DataException {
		return getHelpAudioSource(dataElement);
	}

	// CmDataElement.getHelpAudioSrc
	public String getHelpAudioSource(DataElement dataElement)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement).getHelpAudioSrc();
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmNodeElement.getHelpAudioSrcForState
	public String getHelpAudioSourceForState(DataElement dataElement,
			String state) throws DataException {
		if (dataElement instanceof CmNodeElement)
			return ((CmNodeElement) dataElement)
					.getHelpAudioSrcForState(state);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	// CmDataItemElement.setValue
	// CmGroupElement.setValue
	// CmValidValueElement.setValue
	public void setValue(DataElement dataElement, String value)
			throws DataException {
		if (dataElement instanceof CmDataItemElement)
			((CmDataItemElement) dataElement).setValue(value);
		else if (dataElement instanceof CmGroupElement)
			((CmGroupElement) dataElement).setValue(value);
		else if (dataElement instanceof CmValidValueElement)
			((CmValidValueElement) dataElement).setValue(value);
		else
			throw new DataException(CmResourceSupplier.format("cantHaveValue", new Object[] {((CmElement) dataElement).getTagName()}));
	}

	// CmValueContainer.getValue
	public String getValue(DataElement dataElement) throws DataException {
		if (dataElement instanceof CmValueContainer)
			return ((CmValueContainer) dataElement).getValue();
		else
			throw new DataException(CmResourceSupplier.format("cantHaveValue", new Object[] {((CmElement) dataElement).getTagName()}));
	}

	// only applies to CmDataElement derivatives
	public void setAttribute(DataElement dataElement, String attributeName,
			String value) throws DataException {
		if (dataElement instanceof CmDataElement)
			((CmDataElement) dataElement).setAttribute(attributeName, value);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public String getAttribute(DataElement dataElement, String attributeName)
			throws DataException {
		if (dataElement instanceof CmDataElement)
			return ((CmDataElement) dataElement)
					.getAttribute(attributeName);
		else
			throw new DataException(CmResourceSupplier.format("invalidDataElement", new Object[] {dataElement.toString()}));
	}

	public void setSelected(DataElement dataElement, boolean value)
			throws DataException {
		// only applies to CmSelectable elements
		if (dataElement instanceof CmSelectable) {
			// list, row and action elements follow the selection policy of
			// their choice, table or action group parent
			if (dataElement instanceof CmListElement || dataElement instanceof CmRowElement
					|| dataElement instanceof CmActionElement || dataElement instanceof CmBooleanElement) {
				// For these four kinds, the parent's policy is checked only when the parent is a
				// choice, table or action group. Any other CmSelectable, such as a node, is set
				// directly.
				DataElement parent = getParentElement(dataElement);
				int type = ((CmDataElement) parent).getType();
				if (type == CmDataTags.CHOICE || type == CmDataTags.TABLE
						|| type == CmDataTags.ACTION_GROUP) {
					String policyString = ((CmDataElement) parent)
							.getAttribute(CmDataTags.AUIMLAttribs[CmDataTags.SELECTION_POLICY]);
					// Under policy NONE, an action group rejects both selecting and deselecting.
					if (type == CmDataTags.ACTION_GROUP && policyString.equals("NONE")) {
						throw new DataException(CmResourceSupplier.format("selectionNotAllowed", new Object[] {parent.getName()}));
					} else if (value
							&& policyString != null
							&& policyString
									.equalsIgnoreCase(CmDataTags.selectionPolicyStrings[0])) {
						// when enforcing a single policy, all other siblings
						// of a selected element
						// must be made unselected
						Enumeration siblings = ((CmDataElement) parent)
								.elements();
						Object current;
						// Siblings, including the target, are cleared first, and the target is
						// selected after the loop, so among the parent's selectable children only
						// the target ends up selected. This applies only when selecting, and it
						// calls CmSelectable.setSelected directly so the policy logic does not
						// re-enter.
						while (siblings.hasMoreElements()) {
							current = siblings.nextElement();
							if (current instanceof CmSelectable) {
								if (((CmSelectable) current).isSelected())
									((CmSelectable) current)
											.setSelected(false);
							}
						}
					}
				}
			}

			((CmSelectable) dataElement).setSelected(value);
		} else {
			throw new DataException(CmResourceSupplier.format("noSuchAttribute", new Object[] {"SELECTED", ((CmElement) dataElement).getTagName()}));
		}
	}

	public boolean isSelected(DataElement dataElement) throws DataException {
		// only applies to CmSelectable elements
		if (dataElement instanceof CmSelectable)
			return ((CmSelectable) dataElement).isSelected();
		else
			throw new DataException(CmResourceSupplier.format("noSuchAttribute", new Object[] {"SELECTED", 
					((CmElement) dataElement).getTagName()}));
	}

	public void setValid(DataElement dataElement, boolean value)
			throws DataException {
		// only applies to CmValidatable elements
		if (dataElement instanceof CmValidatable)
			((CmValidatable) dataElement).setValid(value);
		else
			throw new DataException(CmResourceSupplier.format("noSuchAttribute", new Object[] {"VALID", 
					((CmElement) dataElement).getTagName()}));
	}

	public boolean isValid(DataElement dataElement) throws DataException {
		// only applies to CmValidatable elements
		if (dataElement instanceof CmValidatable)
			return ((CmValidatable) dataElement).isValid();
		else
			throw new DataException(CmResourceSupplier.format("noSuchAttribute", new Object[] { "VALID", 
					((CmElement) dataElement).getTagName() }));
	}

	/**
	 * Returns the style property, identified by the given name.
	 */
	public String getStyleProperty(DataElement dataElement, String name) {
		if (!(dataElement instanceof CmDataElement))
			return null;

		return ((CmDataElement) dataElement).getStyleProperty(name);
	} // getStyleProperty

	/**
	 * Sets the given style property for the given element. A
	 * <code>null</code> value removes the property.
	 */
	public void setStyleProperty(DataElement dataElement, String name,
			String value) throws DataException {
		if (!(dataElement instanceof CmDataElement))
			throw new DataException("Style Properties cannot be set on DataElement "
							+ dataElement.toString());

		CmDataElement de = (CmDataElement) dataElement;
		if (value == null)
			de.removeStyleProperty(name);
		else
			de.setStyleProperty(name, value);
	} // setStyleProperty

	/**
	 * Returns an enumeration of style property names.
	 */
	public Enumeration getStylePropertyNames(DataElement dataElement) {
		// Elements of another implementation get an empty enumeration, never null.
		Enumeration names = (new Vector()).elements();
		if (!(dataElement instanceof CmDataElement))
			return names;

		return ((CmDataElement) dataElement).getStylePropertyNames();
	} // getStylePropertyNames

	/**
	 * May only be executed on DataElements of type CHOICE, TABLE and TREE.
	 */
	public Enumeration selectedElements(final DataElement view)
			throws DataException {
		if (!(view instanceof CmChoiceElement)
				&& !(view instanceof CmTableElement)
				&& !(view instanceof CmTreeElement))
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", new Object[] {((CmDataElement) view).getTagName()}));

		class Enumerator implements Enumeration {
			int mParentType;
			Enumeration mChildren;
			Object mNextElement;

			Enumerator(DataElement parent) {
				mParentType = ((CmDataElement) parent).getType();
				mChildren = ((CmDataElement) parent).elements();
				// The first match is fetched here, so hasMoreElements only has to test
				// mNextElement. Selection is read when an element is prefetched, one step before
				// the caller receives it.
				getNextElement();
			} // constructor

			// true if there is the next element in the list
			public boolean hasMoreElements() {
				return (mNextElement != null);
			} // hasMoreElements

			// return next element in the list AND set mNextElement to the
			// next element
			public Object nextElement() {
				// Once the enumeration is exhausted, this returns null rather than throwing
				// NoSuchElementException.
				Object result = mNextElement;

				getNextElement();

				return (result);
			} // nextElement

			void getNextElement() {
				if (!mChildren.hasMoreElements()) {
					mNextElement = null;
					return;
				}

				// Only the view's direct children are scanned, so nodes nested below other nodes
				// are not visited.
				switch (mParentType) {
					case CmDataTags.CHOICE:
						// stop at the first element whose parent is not a
						// choice
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if ((mNextElement instanceof CmSelectable)
									&& ((CmSelectable) mNextElement)
											.isSelected()) {
								break;
							} else {
								if (((CmDataElement) mNextElement)
										.getParentElement().getType() == CmDataTags.CHOICE) {
									if (mChildren.hasMoreElements()) {
										mNextElement = (CmDataElement) mChildren
												.nextElement();
									} else {
										mNextElement = null;
										break;
									}
								} else
									break;
							}
						}
						break;
					case CmDataTags.TABLE:
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if ((mNextElement instanceof CmRowElement)
									&& ((CmRowElement) mNextElement)
											.isSelected()) {
								break;
							} else {
								if (mChildren.hasMoreElements())
									mNextElement = (CmDataElement) mChildren
											.nextElement();
								else {
									mNextElement = null;
									break;
								}
							}
						}
						break;
					case CmDataTags.TREE:
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if ((mNextElement instanceof CmNodeElement)
									&& ((CmNodeElement) mNextElement)
											.isSelected()) {
								break;
							} else {
								if (mChildren.hasMoreElements())
									mNextElement = (CmDataElement) mChildren
											.nextElement();
								else {
									mNextElement = null;
									break;
								}
							}
						}
						break;
					default :
						break;
				}
			} // getNextElement
		} // Enumerator

		Enumerator e = new Enumerator(view);
		return (Enumeration) e;
	} // selectedElements

	/**
	 * May only be executed on DataElements of type CHOICE, TABLE and TREE.
	 */
	public int getSelectedElementCount(DataElement view) throws DataException {
		if (!(view instanceof CmChoiceElement)
				&& !(view instanceof CmTableElement)
				&& !(view instanceof CmTreeElement))
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", new Object[] {((CmDataElement) view).getTagName()}));

		int result = 0;

		Enumeration elements;

		Object current;
		int type = ((CmDataElement) view).getType();
		// Only direct children are counted, as in the enumerations. A view whose type code is none
		// of the three counts 0.
		switch (type) {
			case CmDataTags.CHOICE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmDataItemElement)
							&& ((CmDataItemElement) current).isSelected())
						result++;
				}
				break;
			case CmDataTags.TABLE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmRowElement)
							&& ((CmRowElement) current).isSelected())
						result++;
				}
				break;
			case CmDataTags.TREE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmNodeElement))
						if (((CmNodeElement) current).isSelected())
							result++;
				}
				break;
			default :
				break;
		}

		return (result);
	} // getSelectedElementCount

	/**
	 * May only be executed on DataElements of type CHOICE, TABLE and TREE.
	 */
	public Enumeration selectableElements(final DataElement view)
			throws DataException {
		if (!(view instanceof CmChoiceElement)
				&& !(view instanceof CmTableElement)
				&& !(view instanceof CmTreeElement))
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", new Object[] {((CmDataElement) view).getTagName()}));

		class Enumerator implements Enumeration {
			int mParentType;
			Enumeration mChildren;
			Object mNextElement;

			Enumerator(DataElement view) {
				mParentType = ((CmDataElement) view).getType();
				mChildren = ((CmDataElement) view).elements();
				getNextElement();
			} // constructor

			// true if there is the next element in the list
			public boolean hasMoreElements() {
				return (mNextElement != null);
			} // hasMoreElements

			// return next element in the list AND set mNextElement to the
			// next element
			public Object nextElement() {
				Object result = mNextElement;

				getNextElement();

				return (result);
			} // nextElement

			void getNextElement() {
				if (!mChildren.hasMoreElements()) {
					mNextElement = null;
					return;
				}

				switch (mParentType) {
					case CmDataTags.CHOICE:
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if (mNextElement instanceof CmDataItemElement) {
								break;
							} else {
								if (mChildren.hasMoreElements()) {
									mNextElement = (CmDataElement) mChildren
											.nextElement();
								} else {
									mNextElement = null;
									break;
								}
							}
						}
						break;
					case CmDataTags.TABLE:
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if (mNextElement instanceof CmRowElement) {
								break;
							} else {
								if (mChildren.hasMoreElements()) {
									mNextElement = (CmDataElement) mChildren
											.nextElement();
								} else {
									mNextElement = null;
									break;
								}
							}
						}
						break;
					case CmDataTags.TREE:
						mNextElement = (CmDataElement) mChildren
								.nextElement();
						while (true) {
							if (mNextElement instanceof CmNodeElement) {
								break;
							} else {
								if (mChildren.hasMoreElements())
									mNextElement = (CmDataElement) mChildren
											.nextElement();
								else {
									mNextElement = null;
									break;
								}
							}
						}
						break;
					default :
						break;
				}
			} // getNextElement
		} // Enumerator

		Enumerator e = new Enumerator(view);
		return (Enumeration) e;
	} // selectableElements

	/**
	 * May only be executed on DataElements of type CHOICE, TABLE and TREE.
	 */
	public int getSelectableElementCount(DataElement view) throws DataException {
		if (!(view instanceof CmChoiceElement)
				&& !(view instanceof CmTableElement)
				&& !(view instanceof CmTreeElement))
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", new Object[] {((CmDataElement) view).getTagName()}));

		Enumeration elements;

		int result = 0;
		int type = ((CmDataElement) view).getType();
		switch (type) {
			case CmDataTags.CHOICE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					if (elements.nextElement() instanceof CmDataItemElement)
						result++;
				}
				break;
			case CmDataTags.TABLE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					if (elements.nextElement() instanceof CmRowElement)
						result++;
				}
				break;
			case CmDataTags.TREE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					if (elements.nextElement() instanceof CmNodeElement)
						result++;
				}
				break;
		}

		return (result);
	} // getSelectableElementCount

	/**
	 * May only be executed on DataElements of type CHOICE, TABLE and TREE.
	 */
	public DataElement getSelectableElementAt(DataElement view, int index)
			throws DataException {
		if (!(view instanceof CmChoiceElement)
				&& !(view instanceof CmTableElement)
				&& !(view instanceof CmTreeElement))
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", new Object[] {((CmDataElement) view).getTagName()}));

		// Example: for a table whose children are a row structure and two rows, index 0 and index
		// 1 map to the rows. Index 5, or any negative index, fails, and the message reports the
		// requested index together with realPoint, the number of rows found (2).
		int realPoint = 0;
		DataElement result = null;

		Enumeration elements;
		Object current;
		int type = ((CmDataElement) view).getType();
		switch (type) {
			case CmDataTags.CHOICE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmDataItemElement)) {
						if (realPoint++ == index) {
							result = (DataElement) current;
							break;
						}
					}
				}
				break;
			case CmDataTags.TABLE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmRowElement)) {
						if (realPoint++ == index) {
							result = (DataElement) current;
							break;
						}
					}
				}
				break;
			case CmDataTags.TREE:
				elements = ((CmDataElement) view).elements();
				while (elements.hasMoreElements()) {
					current = elements.nextElement();
					if ((current instanceof CmNodeElement)) {
						if (realPoint++ == index) {
							result = (DataElement) current;
							break;
						}
					}
				}
				break;
		}

		if (result == null)
			throw new DataException(CmResourceSupplier.format("indexOutOfBounds", new Object[] {new Integer(index), 
					new Integer(realPoint)}));

		return (result);
	} // getSelectableElementAt

	/**
	 * Writes the content of this <code>DataDefinition</code> object in XML
	 * format to the <code>Writer</code> object specified in the parameter.
	 */
	public void writeXML(Writer writer) throws IOException {
		String newline = System.getProperty("line.separator");
		// With no root, nothing is written, not even the declarations.
		if (m_root == null) {
			UtTrace.logWarning(CmResourceSupplier.format("rootIsEmpty", new Object[] {m_resourceName})); 
			return;
		}
		// The declaration names ISO-8859-1, so the Writer must encode that way for the output to
		// match it. When the DTD is inlined, the declarations are left out because reading
		// prepends the header again.
		if (!m_inlineDTD) { // write the XML and document type declarations
			writer
					.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
							+ newline);
			writer.write("<!DOCTYPE AUIML " + m_systemID + ">" + newline + newline);
		}

		// add an AUIML tag
		if (UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Writing XML to " + writer.toString());
		writer.write("<AUIML VERSION=\"" + getDocumentVersion() + "\">" + newline);
		m_root.toXML(writer, "    ");
		writer.write("</AUIML>" + newline);
		if (UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Write of XML complete");
	} // writeXML

	/**
	 * Returns the <code>String</code>-based tag name of the DataElement. The
	 * <code>String</code> represents the tag that was originally used when
	 * the element was specified in an AUIML tag.
	 *
	 * @return tag name of the element or <code>null</code> if the element is
	 *         not a <code>CmDataElement</code>
	 */
	public String getTagName(DataElement dataElement) {
		try {
			return ((CmDataElement) dataElement).getTagName();
		} catch (ClassCastException ccException) {
			return null;
		}
	} // getTagName

	/**
	 * Adds the element and its children to the hashtable cache with the name
	 * attribute of the element. If a dynamic group is being added, then the
	 * dynamic name must be passed in.
	 */
	private void addElementToCache(CmDataElement added, String name) {
		// When the caller passed a null name, the cloned root was renamed to null and is not
		// cached. Its descendants keep their own unprefixed names and are cached under them.
		String eName = added.getName();
		if (eName != null) {
			// check to see if we have a dynamic group
			if (name != null) {
				// prefix the names of the children with the group name
				if (!eName.equals(name)) {
					// Example: a template group cloned under the name "line1", with a child "qty"
					// and a grandchild "x", is cached as "line1", "line1.qty" and "line1.x". The
					// grandchild gets the top name rather than "line1.qty.x" because the same name
					// is passed down at every level. These prefixed names are put without the
					// duplicate check, so an existing entry under the same key is replaced.
					eName = name + "." + eName;
					added.setName(eName);
				}
			}

			UtTrace.logDiagnostic("Adding '" + eName + "'");
			m_elementCache.put(eName, added);
		}

		CmElement[] children = added.getChildElements();
		for (int i = 0; i < children.length; i++)
			addElementToCache((CmDataElement) children[i], name);
	} // addElementToCache

	/**
	 * Removes the names of the given elements and of all their descendants
	 * from the hashtable cache.
	 */
	private void removeDeletedChildNamesFromHashTable(
			DataElement[] childElements) {
		if (childElements == null)
			return;

		for (int i = 0; i < childElements.length; i++) {
			if (childElements[i] == null) // elements can be null at this point
				continue;

			// A DataException from getName is ignored, and the element's children are still
			// visited.
			try {
				String eName = childElements[i].getName();
				if (eName != null)
					m_elementCache.remove(eName);
			} catch (DataException dException) {
				// ignored
			}

			// Recursion follows the logical children returned by getChildElements.
			removeDeletedChildNamesFromHashTable(getChildElements(childElements[i]));
		}
	} // removeDeletedChildNamesFromHashTable

////// static methods

	/*
	 * Returns the copyright notice.
	 */
	private static String getCopyright() {
		return "(C)Copyright Example Corp. 2000, 2001";
	} // getCopyright
} // CmDataDefinition
