package com.ibm.registry;

import com.ibm.ui.util.UtTrace;

import java.util.Hashtable;

/**
<p>
Provides access to {@link RegistryNode} objects using object serialization.
The location of the serialized trees
is based on Registry concepts such as namespaces, platform users, and application names.
</p>

<p>
The <TT>ApplicationRegistry</TT> also provides two methods of it's own.
{@link #getApplicationName} returns the application name,
and {@link #setApplicationName} sets it.
The application name is the first part of the file names, so it is checked as a file name when it is set.
If <I>applicationName</I> is <TT>null</TT>, then the string
<TT>"MyApplication"</TT>
is used for the application name.
The caller must have the {@link RegistryPermission}
<TT>"application.name"</TT> for these methods to be called.
</p>

<p>
Application name is also handled by {@link #setDataSourceProperties} and {@link #getDataSourceProperties}, which
use the <TT>APPLICATION="application-name"</TT> property.
</p>

<p>
The root of each namespace is loaded or created the first time it is needed.
Thereafter,
the same object is returned by {@link #getRoot getRoot}.
</p>

<p>
The provider property <TT>APPLICATION</TT> may contain a <TT>config_path</TT> entry,
which specifies the directory of the serialized trees.
The default value for the configuration path is <TT>"./config"</TT>.
It is read once, when this class is loaded.
</p>

<p>
The following constraints are provided for the life cycle of an <TT>ApplicationRegistry</TT>:
<OL>
<LI>
Data is read in only once,
after which all reading is from memory.
</LI>

<LI>
Data is written out to file only when it is <I>flushed</I>.
</LI>

<LI>
Session branches and their corresponding objects are never flushed.
</LI>
</OL>
</p>

@see RegistryNode RegistryNode
@see RegistryPermission RegistryPermission
*/

public class ApplicationRegistry extends Registry {
	private static final String PROVIDER_ID = "APPLICATION";
	private static final String CONFIG_PATH_PROPERTY = "config_path=";
	private static final String DEFAULT_CONFIG_PATH = "./config";
	/**
	 * Set once in the static initializer below and shared by every instance.
	 */
	private static String theConfigPath;

	static {
		// Get the configuration path from the Provider Properties.
		String pList = getProviderInformation().getProperty(PROVIDER_ID);
		// Finds the first occurrence of "config_path=" anywhere in the provider property string.
		int pathStart = pList.indexOf(CONFIG_PATH_PROPERTY);
		if (pathStart != -1) {
			// A path was specified. It ends at the next ';' or at the end of the list.
			int end = pList.indexOf(';',pathStart);
			if (end == -1) {
			    end = pList.length();
			}
			// For "config_path=/opt/app/;x=1" this yields "/opt/app/". The trailing slash is
			// removed further down.
			theConfigPath = pList.substring(pathStart + CONFIG_PATH_PROPERTY.length() , end);
			if(theConfigPath != null && theConfigPath.endsWith(";")) {
			    theConfigPath = theConfigPath.substring(0, theConfigPath.length()-1);
			}
		} else {
			// No path specified. Use the default config path.
			theConfigPath = DEFAULT_CONFIG_PATH;
			UtTrace.logInformation(format("configPathNotSpecified"));
		}
		
		// Only one trailing slash is removed, so "./config/" becomes "./config". The path is later
		// used as a File parent directory.
		if (theConfigPath.endsWith("/")) {
		    theConfigPath = theConfigPath.substring(0,theConfigPath.length()-1);
		}
	}


	private static final String APP_NAME_PROPERTY = "APPLICATION";
	private static final String DEFAULT_APPLICATION_NAME = "MyApplication";

	/**
	 * Never reassigned, so every new registry starts with the default name. setApplicationName
	 * changes only the instance's implementation.
	 */
	private static String theAppName = DEFAULT_APPLICATION_NAME;


	private ApplicationRegistryImpl theRegistryImpl;
	/**
	 * Maps each application name to its implementation. Switching back to an earlier name reuses
	 * that implementation together with its loaded roots.
	 */
	private Hashtable theImpls = new Hashtable();

	/**
	<p>
	The constructor.
	</p>
	*/
	ApplicationRegistry() {
		// Construct our implementation with its own information 
		theRegistryImpl = new ApplicationRegistryImpl(theAppName, this);
		theImpls.put(theAppName, theRegistryImpl);
	}

	/** {@inheritDoc} */
	public void setDataSourceProperties(String pList) {
		String tempListItem;
		// An "APPLICATION=" item selects an application.
		tempListItem = extractPropertyValue(pList, APP_NAME_PROPERTY);
		// Without an APPLICATION item the current name is kept.
		if (tempListItem != null) {
			setApplicationName(tempListItem);
		}
	}

	/** {@inheritDoc} */
	public String getDataSourceProperties() {
		// Only return the APPLICATION property.
		StringBuffer dsp = new StringBuffer(APP_NAME_PROPERTY);
		dsp.append("=\"");
		dsp.append(getApplicationName());
		dsp.append("\"");
		return dsp.toString();
	}

	/** {@inheritDoc} */		
	public RegistryNode getRoot(String pNamespace) throws RegistryException {
		return theRegistryImpl.getRoot(pNamespace);
	}

	/**
	<p>
	Flushes a node and its descendants to the persistent node tree storage.
	This should be done
	if the structure of a node tree has been changed,
	or if the value of an immediate leaf is changed.
	Nothing is written for the Session namespace.
	</p>

	@param pNode node that has changed.
	@exception RegistryException a registry based problem occurred.
	*/
	protected void flushDescendants(RegistryNode pNode) throws RegistryException {
		theRegistryImpl.flushDescendants(pNode);
	}

	/**
	<p>
	Gets the application name.
	This name is set by a call to {@link #setApplicationName setApplicationName}
	or by the <TT>APPLICATION</TT> data source property.
	A default value of <TT>MyApplication</TT> is used if an application name is not explicitly specified.
	</p>

	<p>
	The application name is used as the first part of the file name
	that the registry's persistent state resides in.
	</p>

	@return the application name.
	*/
	public String getApplicationName() {		
		// Security manager call.
		SecurityManager sm = System.getSecurityManager();
		if (sm != null) {
			sm.checkPermission(new RegistryPermission("application.name","read"));
		}
		return theRegistryImpl.getApplicationName();
	}

	/**
	<p>
	Sets the application name.
	See the {@link #getApplicationName getApplicationName} method for further detail.
	</p>

	<p>
	If <TT>null</TT> is supplied,
	then the default value of <TT>MyApplication</TT> is used.
	</p>

	<p>
	See {@link RegistryPermission} for a discussion of permissions.
	</p>

	@param pName the application name.
	*/
	public void setApplicationName(String pName) {
		SecurityManager sm = System.getSecurityManager();
		if (sm != null) {
			sm.checkPermission(new RegistryPermission("application.name", "write"));
		}

		// If null is supplied as the application name, use the class default.
		String argument;
		if (pName == null) {
			argument = DEFAULT_APPLICATION_NAME;
		} else {
			argument = pName;
		}

		// Make sure the name they provided is OK based on length and possibly other factors.
		checkFilename(argument);

		// If an instance already exists for the new application name, then just use it,
		// otherwise create one.
		theRegistryImpl = (ApplicationRegistryImpl)theImpls.get(argument);
		if (theRegistryImpl != null) {
			return;
		}

		theRegistryImpl = new ApplicationRegistryImpl(argument, this);
		theImpls.put(argument, theRegistryImpl);
	}

	/**
	<p>
	Gets the configuration path on the current machine.
	</p>

	@return the complete path.
	*/
	String getConfigPath() {		
		return theConfigPath;
	}


}
