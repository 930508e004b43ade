package com.ibm.registry;

import com.ibm.ui.util.UtTrace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
<p>
This class does most of the work for {@link ApplicationRegistry}.
It is a package-private (default) class, and has a package-private constructor too.

@see ApplicationRegistry ApplicationRegistry
@see RegistryNode RegistryNode
@see RegistryPermission RegistryPermission
*/

class ApplicationRegistryImpl {
	private String theApplicationName;				// Name of this application.
	/**
	 * Namespace name to root. For "User" the entry is the current user's node below "/", not "/"
	 * itself.
	 */
	private Hashtable theNamespaceRoots = new Hashtable();	// Used to contain one root per namespace of this application.
	private ApplicationRegistry theApplicationRegistry;	// Needed to map methods down to our parent.

	/**
	<p>
	This constructor is used by the encapsulating {@link ApplicationRegistry} to create the implementation
	for a particular application name.
	</p>

	@param papplicationName the application name.
	@param papplicationRegistry the encapsulating registry.
	*/
	ApplicationRegistryImpl(String papplicationName, ApplicationRegistry papplicationRegistry) {
		// Save the information passed by our constructor.
		theApplicationName = papplicationName;
		theApplicationRegistry = papplicationRegistry;
	}

	// Methods for the encapsulating ApplicationRegistry to map down to
	//------------------------------------------------------------------
	/**
	<p>
	Obtains a root ApplicationRegistry node for a given name space within this application.
	The root is loaded from the persistent storage, or created if there is none.
	For the User name space the node of the current platform user is returned.
	</p>

	<p>
	For a node name space Session, this is a node 
	that will <B>NEVER</B> be flushed. It is intended to be used to hang session information.
	</p>

	@param pname name space from which to get an ApplicationRegistry root node.
	@return the root node.
	@exception RegistryException a registry based problem occurred.
	*/
	RegistryNode getRoot(String pname) throws RegistryException {
		// Explicit check so a null namespace fails here rather than inside equals.
		if (pname == null) {
			throw new NullPointerException("namespace");
		}

		// Make sure the namespace passed is one of the ones we recognize.
		if (
			!(pname.equals("Platform"))
			&& !(pname.equals("Application"))
			&& !(pname.equals("User"))
			&& !(pname.equals("Servers"))
			&& !(pname.equals("Session"))
		) {
			throw new RegistryException(Registry.format("invalidNamespace", new Object [] {pname}));
		}

		// Our list of known namespace roots is needed by many
		// of the methods in this class, so we synchronize on
		// it to keep the use of theRoots sane among the
		// (potentially) multiple threads that have access
		// to this object.
		synchronized(theNamespaceRoots) {		
			// If we already have a root for this namespace,
			// we return it, but only if we're sure it's the correct root.
			if (theNamespaceRoots.containsKey(pname)) {
				RegistryNode root = (RegistryNode)theNamespaceRoots.get(pname);
				// A cached User node is returned only for the user it was built for. Otherwise it
				// is reloaded and replaces the entry, so only one user's node is cached at a time.
				if (!pname.equals("User")) {
					return root;
				} else {
					if (((ApplicationRegistryNode)root).getUserName().equals(theApplicationRegistry.getPlatformUser())) {
						return root;
					}
				}
			}
			
			// We don't have a root for this one. Try to load one from the persistent data
			RegistryNode root = loadRoot(pname);

			// If we don't have the root in persistent storage, create the root.
			if (root == null) {
				root = new ApplicationRegistryNode(theApplicationRegistry,pname, "/");
			
				// In the special case of the User namespace, build the node for the current user underneath the root.
				if (pname.equals("User")) {
					// The cached User entry is the user's node under the new "/" node.
					root = root.createNode(theApplicationRegistry.getPlatformUser());
				}
			}

			// Remember this root.
			theNamespaceRoots.put(pname, root);
			
			// Return the root node.
			return root;
		}
	}

	/**
	<p>
	Loads the root node structure from the persistent storage based on namespace.
	</p>

	<p>
	If the specified root cannot be found, <TT>null</TT> is returned.
	The Session namespace is never loaded.
	</p>

	<p>
	This method acquires the entire tree, not just the namespace root.
	</p>

	@param pname name space from which to get this ApplicationRegistry root node.
	@return the ApplicationRegistry tree.
	@exception RegistryException a registry based problem occurred.
	*/
	RegistryNode loadRoot(String pname) throws RegistryException {
		// Check for the special case of session objects. We do NOT persist them at this time.
		if (pname.equals("Session")) {
			return null;
		}

		//Open the root file in the config directory.
		File ipfile = new File(theApplicationRegistry.getConfigPath() , constructInputFileName(pname));
		// For the default user this is for example "./config/MyApplication.Platform.ser". Other
		// users get "$" plus the user name after the namespace.
		debug("loadRoot: File name is "+ipfile);
		ApplicationRegistryNode root = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(ipfile));
			try {
				GZIPInputStream gzis = new GZIPInputStream(bis);
				ObjectInputStream ois = new ObjectInputStream(gzis);
				// The file is a gzip stream of one serialized ApplicationRegistryNode, the same
				// layout flushDescendants writes.
				root = (ApplicationRegistryNode)ois.readObject();
				ois.close();
			} finally {
				// Closing the file stream in finally also covers a failure while reading the gzip
				// header.
				bis.close();
			}
		} catch( FileNotFoundException fnf) {
			// If there is no persistent data, we just don't have a root to return.
		} catch (Exception e) {
			// Any failure other than a missing file, such as bad gzip data or a class mismatch, is
			// wrapped.
			throw new RegistryException(e);
		}
		return root;
	}

	/**
	<p>
	Flushes a node and its descendants to the persistent node tree storage.
	This should be done
	if the structure of a node tree has been changed,
	or if the value of an immediate leaf has changed.
	</p>

	<p>
	The whole tree that contains the node is written,
	replacing the stored tree.
	</p>

	<p>
	This method is not applicable for the node of a session or for any of its descendants.
	</p>

	<p>
	The flush processing first removes nodes which have been marked for deletion.
	This <B>deletes</B> the entire subtree of such a node,
	and not simply a single node.
	</p>

	@param pnode node that has changed.
	@exception RegistryException a registry based problem occurred.
	*/
	void flushDescendants(RegistryNode pnode) throws RegistryException {
		// Before we do anything, remove all the deleted nodes from our tree.
		removeDeletedDescendants(pnode);

		// We may flush from any root node, so we must determine the name of that root here.
		// We cannot assume that we are always working from the same root used by getRoot.
		// This processing is not applicable to the session namespace, it will never be flushed.
		String namespace = pnode.getNamespace();
		// Deleted nodes have already been removed above, so this also happens for Session trees
		// even though they are never written.
		if (namespace.equals("Session")) {
			return;
		}

		RegistryNode oproot = null;
		if (namespace.equals("User")) {
			oproot = pnode;
			RegistryNode parent = pnode.getParent();
			// Walks up to the node named "/", so the whole User tree is written. The loop relies
			// on such a node being on the parent chain.
			while (!(oproot.getName().equals("/"))) {
				oproot = parent;
				parent = oproot.getParent();
			}
		} else {
			// getRoot may load or create the root when it is not cached yet.
			oproot = getRoot(namespace);
		}

		// Serialize the root of the node tree to the correct spot in the
		// configuration path.
		synchronized (oproot) {
			// Make sure our configuration path exists. Fail if we cannot
			// create it if it doesn't exist yet.
			File dir = new File(theApplicationRegistry.getConfigPath());
			if (!(dir.exists())) {
				// mkdir creates only the last directory, so a missing parent directory makes this
				// fail.
				if (!(dir.mkdir())) {
					Object[] margs = new Object[] {dir.toString()};
					UtTrace.logError(Registry.format("configDirMsg", margs));
					throw new RegistryException(Registry.format("badConfigDir", margs));
				}
			}

			// The user part comes from the node's own user name, not the current platform user.
			// For example, user "bob", if not the default user, gives
			// "MyApplication.User$bob.ser".
			File opfile = new File(dir, constructOutputFileName(pnode));
			debug("flushDescendants: File name is "+ opfile);
			try {
				FileOutputStream fos = new FileOutputStream(opfile);
				try {
					GZIPOutputStream gzos = new GZIPOutputStream(fos);
					ObjectOutputStream oos = new ObjectOutputStream(gzos);
					// The whole tree replaces the previous file contents.
					oos.writeObject(oproot);
					oos.flush();
					// Closing the object stream finishes the gzip trailer and must happen before
					// the file stream is closed.
					oos.close();
				} finally {
					fos.close();
				}
			} catch (Exception e) {
				throw new RegistryException(e);
			}
		}
	}

	/**
	<p>
	Constructs the filename that this namespace (or User namespace/user pair) is read from.
	</p>

	@param pnamespace The namespace for which we need a filename.
	@return the filename for that namespace.
	*/
	private String constructInputFileName(String pnamespace) {
		// Initialize the userpart of the file name appropriately. It is
		// only used for user namespaces where the user is not
		// the default user.
		String userpart = "";

		if (pnamespace.equals("User")) {
			String actualUser = theApplicationRegistry.getPlatformUser();
			if (!(actualUser.equals(theApplicationRegistry.getDefaultPlatformUser()))) {
				userpart = "$"+actualUser;
			}
		}
		// Return the name.
		return theApplicationName + "." + pnamespace + userpart + ".ser";		
	}

	/**
	<p>
	Constructs the filename that the tree of this node is written to.
	</p>

	@param pnode The node for which we need a filename.
	@return the filename for the node's namespace.
	*/
	private String constructOutputFileName(RegistryNode pnode) {
		// Initialize the userpart of the file name appropriately. It is
		// only used for user namespaces where the user is not
		// the default user.
		String namespace = pnode.getNamespace();
		String userpart = "";

		if (namespace.equals("User")) {
			String actualUser = ((ApplicationRegistryNode)pnode).getUserName();
			debug("USER NAME=" + actualUser + ",DEFAULT=" + theApplicationRegistry.getDefaultPlatformUser());
			if (!(actualUser.equals(theApplicationRegistry.getDefaultPlatformUser()))) {
				userpart = "$"+actualUser;
			}
		}
		// Return the name.
		return theApplicationName + "." + namespace + userpart + ".ser";		
	}


	/**
	<p>
	Goes through the tree of nodes rooted at the given parent node, and deletes all descendants that
	have been marked as deleted. The subtree of a child is checked before the child itself.
	</p>

	@param pparent The node that needs to be checked for deleted descendants.
	@exception RegistryException a registry based problem occurred.
	*/
	private void removeDeletedDescendants(RegistryNode pparent) throws RegistryException {
		// The children are fetched once before any child is destroyed.
		RegistryNode [] nodes = pparent.getChildrenInternal();
		
		for (int i = 0; i < nodes.length; i++) {
			RegistryNode child = nodes[i];

			// Check for deletion in the entire subtree of this child.
			removeDeletedDescendants(nodes[i]);

			// If this node is marked for deletion, we destroy
			// the entire subtree.
			if (child.isMarkedForDeletion()) {
				pparent.destroyChild(child.getName());
			}
		}
	}

	/**
	<p>
	Gets the application name.
	</p>

	@return the application name.
	*/
	String getApplicationName() {	
		// NOTE: This method is called by ApplicationRegistry.getApplicationName, which
		// does the security manager check.
		return theApplicationName;
	}

	/**
	<p>
	Set to indicate that we want debugging statements.
	</p>
	*/
	private static boolean debugFlag = false;
	private static void debug(String pmsg) {
		// debugFlag is never set in this class, so output appears only if its initial value is
		// changed.
		if (debugFlag) {
			System.out.println("ApplicationRegistryImpl: " + pmsg);
		}
	}

	private static String getCopyright() {
		return "(C)Copyright Example Ltd. 2000, 2001";
	}
}
