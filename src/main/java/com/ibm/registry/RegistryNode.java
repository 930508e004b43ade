package com.ibm.registry;

import com.ibm.ui.util.UtProgramException;
import com.ibm.ui.util.UtTrace;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 An individual node in the UE Registry tree.
 */

public abstract class RegistryNode
{
	// The root path.
	protected static final String ROOT_PATH = "/";

	// The name separator character.
	protected static final String NAME_SEPARATOR = "/";

	// The default attribute name.
	protected static final String DEFAULT_ATTRIBUTE = "@";

	// The registy this node belongs to.
	Registry theRegistry;

	// The namespace this node belongs to.
	String theNamespace;

	// The qualified pathname.
	String thePathName;

	// The parent node.
	RegistryNode theParent;

	// The children.
	Hashtable<String, RegistryNode> theChildren = new Hashtable<>();
	Vector<RegistryNode> theChildList = new Vector<>();

	// The attributes (and values).
	Hashtable<String, Object> theValues = new Hashtable<>();

	// True if anything was modified.
	boolean theIsModified;

	// Helpers for change events.
	PropertyChangeSupport thePropertyChangeSupport;
	NodeChangeSupport theNodeChangeSupport;

	// Helper - converts an absolute path name to a relative path name.
	protected static String makeRelative(String pPathName)
	{
		// An empty path and the bare root path "/" both yield "". A path starting with a doubled
		// separator, such as "//a", has no leading delimiter, so it is returned unchanged.
		if (pPathName.length() <= 0)
			return "";
		// A result of 0 means the path starts with a real separator, so exactly one leading
		// character is dropped: "/a/b" becomes "a/b".
		if (nextDelimiter(pPathName) == 0)
			if (pPathName.length() > 1)
				return pPathName.substring(1);
			else
				return "";
		else
			return pPathName;
	}

	// Helper - find the index of the next name-separator character.
	// A doubled separator is treated as part of the name.
	protected static int nextDelimiter(String pPathName)
	{
		if (pPathName.length() <= 0)
			return -1;

		int i = pPathName.indexOf('/');
		if (i == -1 || i == pPathName.length() - 1)
			return i;
		if (pPathName.charAt(i + 1) != '/')
			return i;
		// The offset 2 skips both characters of the doubled separator. The result is relative to
		// the substring, so it is shifted back into this string's positions.
		int j = nextDelimiter(pPathName.substring(i + 2));
		if (j == -1)
			return j;
		return i + 2 + j;
	}

	// Helper - find the index of the last name-separator character.
	protected static int lastDelimiter(String pPathName)
	{
		if (pPathName.length() <= 0)
			return -1;

		int i = pPathName.lastIndexOf('/');
		if (i == -1 || i == 0)
			return i;
		if (pPathName.charAt(i - 1) != '/')
			return i;
		return lastDelimiter(pPathName.substring(0, i - 1));
	}

	// Helper - remove consecutive name-separator characters.
	protected static String removeDoubleSlashes(String pPathName)
	{
		if (pPathName.length() <= 0)
			return pPathName;

		int i = pPathName.indexOf('/');
		if (i == -1 || i == pPathName.length() - 1)
			return pPathName;
		StringBuffer st = new StringBuffer(pPathName.substring(0, i + 1));
		if (pPathName.charAt(i + 1) == '/')
			st.append(removeDoubleSlashes(pPathName.substring(i + 2)));
		else
			st.append(removeDoubleSlashes(pPathName.substring(i + 1)));
		return st.toString();
	}

	// Helper - verify that a single node name is valid.
	protected static void checkName(String pName)
	{
		// nextDelimiter ignores doubled separators, so a name may hold "//", which stands for a
		// slash inside the name. A single slash is rejected.
		if (nextDelimiter(pName) != -1
				|| pName.indexOf('\\') != -1
				|| pName.indexOf(':') != -1
				|| pName.indexOf('?') != -1
				|| pName.indexOf('\"') != -1
				|| pName.indexOf('<') != -1
				|| pName.indexOf('>') != -1
				|| pName.indexOf('|') != -1)
			throw new IllegalArgumentException(Registry.format("invalidName",
					new Object[]
					{
					pName, }
		));
	}

	// Helper - verify that a pathname is a valid path.
	protected static void checkPath(String pPath)
	{
		if (pPath.indexOf('\\') != -1
				|| pPath.indexOf(':') != -1
				|| pPath.indexOf('?') != -1
				|| pPath.indexOf('\"') != -1
				|| pPath.indexOf('<') != -1
				|| pPath.indexOf('>') != -1
				|| pPath.indexOf('|') != -1)
			throw new IllegalArgumentException(Registry.format("invalidPath",
					new Object[]
					{
					pPath, }
		));
	}

	// Helper - create an enumeration for the individual names
	// in a pathname.
	protected static Enumeration<String> getPathTokens(String pPathName)
	{
		if (pPathName.length() <= 0)
			throw new IllegalArgumentException(Registry.format("emptyArg"));

		class Enumerator implements Enumeration<String>
		{
			int theIndex;
			Vector<String> theTokens;

			Enumerator(String pPathName)
			{
				theIndex = 0;
				theTokens = new Vector<>();
				String rest;
				if (RegistryNode.nextDelimiter(pPathName) == 0)
					rest = pPathName.substring(1);
				else
					rest = pPathName;
				int i;
				for (i = RegistryNode.nextDelimiter(rest);
						i != -1;
						i = RegistryNode.nextDelimiter(rest))
				{
					String token = rest.substring(0, i);
					theTokens.addElement(token);
					// The offset 1 skips a single separator; doubled ones never end a token here,
					// because nextDelimiter skips past them.
					rest = rest.substring(i + 1);
				}

				if (rest.length() > 0)
					theTokens.addElement(rest);
			}

			// Implementation of the Enumeration interface.
			@Override
			public boolean hasMoreElements()
			{
				return theIndex < theTokens.size();
			}

			@Override
			public String nextElement()
			{
				return theTokens.elementAt(theIndex++);
			}
		}

		return new Enumerator(pPathName);
	}

	// Internal accessors used by subclasses.
	protected Hashtable<String, RegistryNode> getInternalChildHash()
	{
		return theChildren;
	}

	protected Vector<RegistryNode> getInternalChildList()
	{
		return theChildList;
	}

	// Set the parent.
	protected void setParent(RegistryNode pParent)
	{
		theParent = pParent;
	}

	// Set the modification flag.
	protected void setModified(boolean pModFlag)
	{
		theIsModified = pModFlag;
	}

	// Return a name qualified by this node's name.
	protected String qualifyName(String pName)
	{
		if (pName.length() <= 0)
			throw new IllegalArgumentException(Registry.format("emptyArg"));
		return thePathName + (thePathName.equals("/") ? "" : "/") + pName;
	}

	// Return a child node.
	protected RegistryNode getChild(String pName)
	{
		checkName(pName);
		return theChildren.get(qualifyName(pName));
	}

	// Fire a change event for a new child.
	protected void fireChildAdded(String pName)
	{
		theNodeChangeSupport.fireChildAdded(pName);
	}

	// Fire a change event for a removed child.
	protected void fireChildRemoved(String pName)
	{
		theNodeChangeSupport.fireChildRemoved(pName);
	}

	// Return an array of the children.
	protected RegistryNode[] getChildrenInternal()
	{
		RegistryNode children[] = new RegistryNode[theChildList.size()];
		theChildList.copyInto(children);
		return children;
	}

	// Return true if the node has been marked for deletion.
	protected boolean isMarkedForDeletion()
	{
		return theValues == null;
	}

	// Recursively mark the node and its children for deletion.
	protected void markForDeletion()
	{
		RegistryNode children[] = getChildrenInternal();
		for (int i = 0; i < children.length; i++)
			children[i].markForDeletion();

		theParent.fireChildRemoved(getName());
		// clear() calls checkState and fires a property change for every value, so it must run
		// before the value table and the change supports are nulled.
		clear();
		theValues = null;
		thePropertyChangeSupport = null;
		theNodeChangeSupport = null;
		setModified(true);
	}

	// This is the child-exists test that is used when navigating
	// the registry: true if the child exists and is not marked
	// for deletion.
	protected boolean childExists(String pName)
	{
		RegistryNode child = getChild(pName);
		if (child == null || child.isMarkedForDeletion())
			return false;
		else
			return true;
	}

	// True if the child exists and is marked for deletion.
	protected boolean markedChildExists(String pName)
	{
		RegistryNode child = getChild(pName);
		if (child == null || !child.isMarkedForDeletion())
			return false;
		else
			return true;
	}

	// Mark a child for deletion.
	protected boolean removeChild(String pName)
	{
		if (!childExists(pName))
			return false;
		getChild(pName).markForDeletion();
		return true;
	}

	// Really destroy a child.
	protected boolean destroyChild(String pName)
	{
		if (!markedChildExists(pName))
			return false;
		RegistryNode child = getChild(pName);
		child.destroy();
		theChildren.remove(qualifyName(pName));
		theChildList.remove(child);
		return true;
	}

	// Check that the node has not been deleted.
	protected void checkState()
	{
		if (isMarkedForDeletion())
			throw new IllegalStateException(Registry.format("nodeDestroyed",
					new Object[]
					{
					this, }
		));
	}

	// Get a node value (internal).
	protected Object getValueInternal(String pAttrName)
	{
		checkState();
		String attrName = pAttrName != null ? pAttrName : DEFAULT_ATTRIBUTE;
		return theValues.get(attrName);
	}

	// Put a node value (internal).
	protected void putValueInternal(String pAttrName, Object pValue)
	{
		checkState();
		String attrName = pAttrName != null ? pAttrName : DEFAULT_ATTRIBUTE;
		// Hashtable rejects a null value with NullPointerException, so a value is removed only
		// through remove().
		Object oldValue = theValues.put(attrName, pValue);
		setModified(true);
		// PropertyChangeSupport sends no event when the old and new values are equal and non-null.
		// The node is still flagged as modified.
		thePropertyChangeSupport.firePropertyChange(attrName, oldValue, pValue);
	}

	// Add a new child node.
	RegistryNode newChild(String pChildName)
			throws RegistryException
	{
		RegistryNode child = null;
		synchronized (this)
		{
			RegistryNode existing;
			if ((existing = getChild(pChildName)) != null)
			{
				if (!existing.isMarkedForDeletion())
					return existing;
				// removed but not yet flushed: a new node takes its place
				destroyChild(pChildName);
			}
			String pathName = qualifyName(pChildName);
			child = makeChild(pathName);
			child.setParent(this);
			theChildren.put(pathName, child);
			theChildList.add(child);
			fireChildAdded(child.getName());
		}
		return child;
	}

	// Make a new child node.  This is implementation specific.
	protected abstract RegistryNode makeChild(String pPathName)
			throws RegistryException;

	/**
	 Default constructor is hidden.
	 */

	protected RegistryNode()
	{
		theIsModified = false;
		thePropertyChangeSupport = new PropertyChangeSupport(this);
		theNodeChangeSupport = new NodeChangeSupport(this);
	}

	/**
	 Constructs a RegistryNode.

	 @param	pRegistry		containing registry
	 @param pNamespace		this node's namespace
	 @param pPathName		the qualified pathname
	 */

	protected RegistryNode(Registry pRegistry, String pNamespace, String pPathName)
	{
		theIsModified = false;
		thePropertyChangeSupport = new PropertyChangeSupport(this);
		theNodeChangeSupport = new NodeChangeSupport(this);
		if (pRegistry == null)
			throw new NullPointerException("registry");
		if (pNamespace == null)
			throw new NullPointerException(pNamespace);
		if (pPathName == null)
		{
			throw new NullPointerException(pPathName);
		} else
		{
			theRegistry = pRegistry;
			theNamespace = pNamespace;
			thePathName = pPathName;
			return;
		}
	}

	/**
	 Destroys a RegistryNode.  This method throws away the entire subtree.
	 Subclasses that hold other objects should clean them up in an
	 overridden destroy method and then call super.destroy() to do the
	 cleanup work in this class.
	 */

	void destroy()
	{
		RegistryNode children[] = getChildrenInternal();
		for (int i = 0; i < children.length; i++)
			children[i].destroy();

		theParent = null;
		theChildren.clear();
		theChildList.clear();
	}

	/**
	 Creates a new registry node.  The specified nodes in the specified
	 name are also created.  The pathname need not be relative one.

	 @param pPathName	the node pathname

	 @return			a new registry node

	 @exception RegistryException
	 if there is a namespace error
	 */

	public RegistryNode createNode(String pPathName)
			throws RegistryException
	{
		checkState();
		if (pPathName.length() <= 0)
			return this;
		checkPath(pPathName);
		if (!pPathName.startsWith("/"))
		{
			RegistryNode node = this;
			String name;
			// The update clause runs after the body has read the next name, so each missing level
			// is created in turn and the deepest node is returned.
			for (Enumeration<String> enumeration = getPathTokens(pPathName);
					enumeration.hasMoreElements();
					node = node.newChild(name))
				name = enumeration.nextElement();

			return node;
		} else
		{
			RegistryNode root = theRegistry.getRoot(theNamespace);
			return root.createNode(makeRelative(pPathName));
		}
	}

	/**
	 Returns the registry node that corresponds to the specified name.

	 @param pPathName		the node pathname

	 @return				the registry node that was found

	 @exception NodeNotFoundException
	 if the node was not found

	 @exception RegistryException
	 if there is a namespace error
	 */

	public RegistryNode getNode(String pPathName)
			throws NodeNotFoundException,
			RegistryException
	{
		checkState();
		if (pPathName.length() <= 0)
			return this;
		checkPath(pPathName);
		if (!pPathName.startsWith("/"))
		{
			RegistryNode node = this;
			for (Enumeration<String> enumeration = getPathTokens(pPathName);
					enumeration.hasMoreElements();)
			{
				String name = enumeration.nextElement();
				if (!node.childExists(name))
				{
					String fullName = getFullName();
					Object[] args = new Object[2];
					// When this node is the root, its full name is "/", so no extra separator is
					// added in the message.
					args[0] = fullName + (fullName.endsWith("/") ? pPathName : "/" + pPathName);
					args[1] = getNamespace();
					throw new NodeNotFoundException(Registry.format("nodeDoesNotExist", args));
				}
				node = node.getChild(name);
			}

			return node;
		} else
		{
			RegistryNode root = theRegistry.getRoot(theNamespace);
			return root.getNode(makeRelative(pPathName));
		}
	}

	/**
	 Returns true if the specified node exists.

	 @param pPathName		the node pathname

	 @return				true if the node exists
	 */

	public boolean nodeExists(String pPathName)
	{
		// Unlike getNode, this does not throw on a deleted node. It reports false for the empty
		// path instead.
		if (pPathName.length() <= 0)
			return !isMarkedForDeletion();
		checkPath(pPathName);
		if (!pPathName.startsWith("/"))
		{
			RegistryNode node = this;
			String name;
			for (Enumeration<String> enumeration = getPathTokens(pPathName);
					enumeration.hasMoreElements();)
			{
				name = enumeration.nextElement();
				if (!node.childExists(name))
					return false;
				node = node.getChild(name);
			}

			return true;
		} else
		{
			try
			{
				RegistryNode root = theRegistry.getRoot(theNamespace);
				return root.nodeExists(makeRelative(pPathName));
			} catch (RegistryException e)
			{
				// This method declares no checked exceptions, so a lookup error from the root is
				// rethrown unchecked.
				throw new UtProgramException(e);
			}
		}
	}

	/**
	 Removes the specified node.

	 @param pPathName		the name of the node to remove

	 @return				true if the node was removed

	 @exception IllegalStateException
	 if the node has been destroyed
	 */

	public boolean removeNode(String pPathName)
	{
		checkState();
		// && binds tighter than ||, so this refuses "/" from any node, or the empty path when this
		// node is the root.
		if (pPathName.equals("/") || pPathName.equals("") && getFullName().equals("/"))
			throw new IllegalArgumentException(Registry.format("cantRemoveRoot"));
		if (pPathName.length() <= 0)
			return getParent().removeChild(getName());
		checkPath(pPathName);
		if (pPathName.startsWith("/"))
			try
			{
				return theRegistry.getRoot(theNamespace).removeNode(makeRelative(pPathName));
			} catch (RegistryException e)
			{
				throw new UtProgramException(e);
			}
		// The existence test runs first, so getNode below finds the node.
		if (!nodeExists(pPathName))
		{
			return false;
		} else
		{
			RegistryNode node = null;
			try
			{
				node = getNode(pPathName);
			} catch (Exception e)
			{
			}
			return node.getParent().removeChild(node.getName());
		}
	}

	/**
	 Rename a node.

	 @param pNewName		the new name
	 */

	public void rename(String pNewName)
	{
		checkName(pNewName);
		RegistryNode parent = getParent();
		parent.theChildren.remove(thePathName);
		thePathName = parent.qualifyName(pNewName);
		parent.theChildren.put(thePathName, this);
		requalifyChildren();
	}

	// Put the children's pathnames, and their keys, under this node's pathname again.
	private void requalifyChildren()
	{
		// The list is the source for rebuilding the keys, so the table is emptied and refilled
		// under the new pathnames. Child order is kept.
		theChildren.clear();
		for (RegistryNode child : theChildList)
		{
			// The last segment keeps any doubled separators, so a child "b//c" is requalified
			// under the same name.
			child.thePathName = qualifyName(child.thePathName.substring(lastDelimiter(child.thePathName) + 1));
			theChildren.put(child.thePathName, child);
			child.requalifyChildren();
		}
	}

	/**
	 Returns an array of all of the child nodes in this node.

	 @return		the array of child nodes
	 */

	public RegistryNode[] getChildren()
	{
		checkState();
		return getChildrenInternal();
	}

	/**
	 Returns the parent node.

	 @return		the parent node.
	 */

	public RegistryNode getParent()
	{
		checkState();
		return theParent;
	}

	/**
	 Flushes this node and all of its descendants through the registry.

	 @exception RegistryException
	 if a registry error occurs
	 */

	public void flush()
			throws RegistryException
	{
		checkState();
		theRegistry.flushDescendants(this);
	}

	/**
	 Returns this node's fully qualified pathname.

	 @return	the fully qualified name
	 */

	public String getFullName()
	{
		return thePathName;
	}

	/**
	 Returns this node's name.

	 @return	the node's name
	 */

	public String getName()
	{
		String fullName = getFullName();
		// The root's name is "/". Otherwise doubled separators are collapsed: "/a/b//c" has the
		// name "b/c".
		return fullName.equals("/") ? fullName : removeDoubleSlashes(fullName.substring(lastDelimiter(fullName) + 1));
	}

	/**
	 Returns this node's namespace.

	 @return	the namespace
	 */

	public String getNamespace()
	{
		return theNamespace;
	}

	public Registry getRegistry()
	{
		return theRegistry;
	}

	/**
	 Clears all values in this node.
	 */

	public void clear()
	{
		checkState();
		synchronized (theValues)
		{
			for (Enumeration<String> enumeration = theValues.keys();
					enumeration.hasMoreElements();)
			{
				String name = enumeration.nextElement();
				// "@" is passed as null, which remove() maps back to the default attribute.
				if (name.equals("@"))
					remove(null);
				else
					remove(name);
			}

		}
		// The node is flagged as modified even when it had no values.
		setModified(true);
	}

	/**
	 Removes a value from this node.

	 @param pAttrName		the attribute name (or null for default)

	 @return	the old value (or null)
	 */

	public String remove(String pAttrName)
	{
		checkState();
		synchronized (theValues)
		{
			String attrName = pAttrName != null ? pAttrName : DEFAULT_ATTRIBUTE;
			// A value that is absent leaves the node unmodified. The old value returned and the
			// value sent in the event are both the string form given by getValue, not the stored
			// object.
			String oldValue = getValue(attrName);
			if (oldValue == null)
				return null;
			theValues.remove(attrName);
			setModified(true);
			thePropertyChangeSupport.firePropertyChange(attrName, oldValue, null);
			return oldValue;
		}
	}

	/**
	 Returns the names of all attributes in this node, not including
	 the default attribute "@".

	 @return array of attribute names
	 */

	public String[] getAttributes()
	{
		checkState();
		Vector<String> names = new Vector<>();
		synchronized (theValues)
		{
			Enumeration<String> enumeration = theValues.keys();
			do
			{
				if (!enumeration.hasMoreElements())
					break;
				String name = enumeration.nextElement();
				if (!name.equals("@"))
					names.addElement(name);
			} while (true);
		}
		String result[] = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	/**
	 Returns the node's default value as a String or null.  If the value
	 was put as a non-String then it is converted using its toString method.
	 This allows an int, etc., value to be copied into a resource.

	 @return	the value
	 */

	public String getValue()
	{
		return getValue(null);
	}

	/**
	 Returns the specified attribute value as a String or null.  If the value
	 was put as a non-String then it is converted using its toString method.
	 This allows an int, etc., value to be copied into a resource.

	 @param pAttrName		the attribute name
	 @return				the value
	 */

	public String getValue(String pAttrName)
	{
		Object obj = getValueInternal(pAttrName);
		if (obj == null)
			return null;
		// Bytes are decoded with the platform default charset.
		if (obj instanceof byte[])
			return new String((byte[]) obj, 0, ((byte[]) obj).length);
		else
			return obj.toString();
	}

	/**
	 Returns the specified attribute value as an int or the specified value
	 if there is no value or the value is not an int.

	 @param pAttrName			the atttribute name
	 @param pInitialValue		the initial value

	 @return	the attribute's int value
	 */

	public int getIntValue(String pAttrName, int pInitialValue)
	{
		Object obj = getValueInternal(pAttrName);
		int value;
		// Typing is strict: a value stored as Long, such as by putUnsignedIntValue, is not
		// returned here, and the default is used instead.
		if (obj == null || !(obj instanceof Integer))
			value = pInitialValue;
		else
			value = (Integer) obj;
		return value;
	}

	/**
	 Returns the specified attribute value as an unsigned int or the specified
	 value if there is no value or the value is not an unsigned int.  This is
	 obtained as a long so as to not lose the high-order bit of the int.

	 @param pAttrName			the atttribute name
	 @param pInitialValue		the initial value

	 @return	the attribute's int value
	 */

	public long getUnsignedIntValue(String pAttrName, long pInitialValue)
	{
		Object obj = getValueInternal(pAttrName);
		long value;
		if (obj == null || !(obj instanceof Long))
			value = pInitialValue;
		else
			value = (Long) obj;
		return value;
	}

	/**
	 Returns the specified attribute value as a boolean or the specified value
	 if there is no value or the value is not a boolean.

	 @param pAttrName			the atttribute name
	 @param pInitialValue		the initial value

	 @return	the attribute's boolean value
	 */

	public boolean getBooleanValue(String pAttrName, boolean pInitialValue)
	{
		Object obj = getValueInternal(pAttrName);
		boolean value;
		if (obj == null || !(obj instanceof Boolean))
			value = pInitialValue;
		else
			value = (Boolean) obj;
		return value;
	}

	/**
	 Returns a copy of the specified attribute value as a byte[] or the
	 specified value if there is no value or the value is not a byte[].

	 @param pAttrName			the atttribute name
	 @param pInitialValue		the initial value

	 @return	the attribute's byte[] value
	 */

	public byte[] getByteValue(String pAttrName, byte[] pInitialValue)
	{
		byte[] value;
		Object obj = getValueInternal(pAttrName);
		if (obj == null || !(obj instanceof byte[]))
			value = pInitialValue;
		else
			value = ((byte[]) obj).clone();
		return value;
	}

	/**
	 Returns the specified attribute's value as an object or the specified
	 value if there is no value.  The value is cloned before it is returned
	 by invoking its public "clone" method.  If that fails, the value itself
	 is returned, and a warning is logged unless it is a String, Number,
	 Character or Boolean.

	 @param pAttrName		the attribute name
	 @param pInitialValue	the initial value

	 @return			the clone of the attribute's value
	 */

	public Object getObjectValue(String pAttrName, Object pInitialValue)
	{
		Object obj = getValueInternal(pAttrName);
		if (obj != null)
		{
			Object copy = null;
			try
			{
				// getMethod finds only public methods. Object.clone is protected, and arrays
				// expose no clone this way, so such values end up in the catch and are shared
				// rather than copied.
				Method method = obj.getClass().getMethod("clone");
				copy = method.invoke(obj);
			} catch (Exception e)
			{
				copy = obj;
				if (!(obj instanceof String) && !(obj instanceof Number) && !(obj instanceof Character) && !(obj instanceof Boolean))
					UtTrace.logWarning(Registry.format("objectNotCloneable",
							new Object[]
							{
							obj.toString(), }
					));
			}
			return copy;
		} else
		{
			return pInitialValue;
		}
	}

	/**
	 Stores a String value as the node's default value.

	 @param pValue		the value to be stored
	 */

	public void putValue(String pValue)
	{
		putValue(null, pValue);
	}

	/**
	 Stores a String value as the specified attribute value.

	 @param pAttrName		the attribute name
	 @param pValue			the value to be stored
	 */

	public void putValue(String pAttrName, String pValue)
	{
		putValueInternal(pAttrName, pValue);
	}

	/**
	 Stores an integer value as the specified attribute value.

	 @param pAttrName		the attribute name
	 @param pValue			the value to be stored
	 */

	public void putIntValue(String pAttrName, int pValue)
	{
		putValueInternal(pAttrName, new Integer(pValue));
	}

	/**
	 Stores an unsigned integer value as the specified attribute value.

	 @param pAttrName		the attribute name
	 @param pValue			the value to be stored
	 */

	public void putUnsignedIntValue(String pAttrName, long pValue)
	{
		// The accepted range is 0 to 4294967295, that is, 0xffffffff, the full range of an
		// unsigned 32-bit value.
		if (pValue < 0L || pValue > 0xffffffffL)
			throw new IllegalArgumentException(String.valueOf(pValue));
		putValueInternal(pAttrName, new Long(pValue));
	}

	/**
	 Stores a boolean value as the specified attribute value.

	 @param pAttrName		the attribute name
	 @param pValue			the value to be stored
	 */

	public void putBooleanValue(String pAttrName, boolean pValue)
	{
		putValueInternal(pAttrName, new Boolean(pValue));
	}

	/**
	 Stores a copy of a byte[] value as the specified attribute value.

	 @param pAttrName		the attribute name
	 @param pValue		the value to be stored
	 */

	public void putByteValue(String pAttrName, byte[] pValue)
	{
		// The array is copied, so later changes by the caller do not reach the stored value.
		putValueInternal(pAttrName, pValue.clone());
	}

	/**
	 Stores a Serializable object value in the tree.  A clone of the object
	 is stored, obtained by invoking its public "clone" method.  If that
	 fails, the object itself is stored, and a warning is logged unless it
	 is a String, Number, Character or Boolean.

	 @param pAttrName		the attribute name
	 @param pValue			the value to be stored
	 */

	public void putObjectValue(String pAttrName, Object pValue)
	{
		// The Serializable test happens before any clone is attempted, so a non-serializable value
		// is never stored.
		if (!(pValue instanceof Serializable))
		{
			Object args[] = new Object[1];
			args[0] = pValue.getClass().getName();
			throw new IllegalArgumentException(Registry.format("classNotSerializable",
					args));
		}
		Object copy = null;
		try
		{
			Method method = pValue.getClass().getMethod("clone");
			copy = method.invoke(pValue);
		} catch (Exception e)
		{
			copy = pValue;
			if (!(pValue instanceof String) && !(pValue instanceof Number) && !(pValue instanceof Character) && !(pValue instanceof Boolean))
				UtTrace.logWarning(Registry.format("objectNotCloneable",
						new Object[]
						{
						pValue.toString(), }
				));
		}
		putValueInternal(pAttrName, copy);
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return	true if the stored value is a string; false if no value has
	 * @return	   been stored with this name or the stored value is an int,
	 *             long, boolean, byte[] or object.
	 */

	public boolean isString(String pAttrName)
	{
		return getValueInternal(pAttrName) instanceof String;
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return	true if the stored value is an int; false if no value has
	 * @return		been stored with this name or the stored value is a
	 *             string, long, boolean, byte[] or object.
	 */

	public boolean isInteger(String pAttrName)
	{
		return getValueInternal(pAttrName) instanceof Integer;
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return	true if the stored value is an unsigned int; false if no value has
	 * @return		been stored with this name or the stored value is a
	 *             string, int, boolean, byte[] or object.
	 */

	public boolean isUnsignedInteger(String pAttrName)
	{
		return getValueInternal(pAttrName) instanceof Long;
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return	true if the stored value is a boolean; false if no value has
	 * @return		been stored with this name or the stored value is a
	 *             string, int, long, byte[] or object.
	 */

	public boolean isBoolean(String pAttrName)
	{
		return getValueInternal(pAttrName) instanceof Boolean;
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return	true if the stored value is a byte[]; false if no value has
	 * @return		been stored with this name or the stored value is a
	 *             a string, int, long, boolean or object.
	 */

	public boolean isByteArray(String pAttrName)
	{
		return getValueInternal(pAttrName) instanceof byte[];
	}

	/**
	 Checks the type of the value associated with the specified attribute name.

	 @param pAttrName		the attribute name

	 @return		false if the stored value is an int, long, boolean
	 * @return		   or byte[], or if the key has not been stored;
	 *                 true otherwise.
	 */

	public boolean isObject(String pAttrName)
	{
		Object obj = getValueInternal(pAttrName);
		// A String counts as an object. Only an absent value or one of the four primitive-style
		// types gives false.
		return obj == null || obj instanceof Integer || obj instanceof Long || obj instanceof Boolean || obj instanceof byte[] ? false : true;
	}

	/**
	 Returns true if anything in this node has been marked as modified.

	 @return		true if any in-memory values have been changed
	 */

	public boolean isModified()
	{
		return theIsModified;
	}

	/**
	 Adds the specified listener to the list of listeners that are notified
	 when values in this node are changed.

	 @param pListener		the listener to add
	 */

	public final synchronized void addPropertyChangeListener(PropertyChangeListener pListener)
	{
		checkState();
		thePropertyChangeSupport.addPropertyChangeListener(pListener);
	}

	/**
	 Removes the specified listener from the list of listeners that are
	 notified when values in this node are changed.

	 @param pListener		the listener to remove
	 */

	public final synchronized void removePropertyChangeListener(PropertyChangeListener pListener)
	{
		checkState();
		thePropertyChangeSupport.removePropertyChangeListener(pListener);
	}

	/**
	 Adds the specified listener to the list of listeners that are notified
	 when children of this node are added or removed.

	 @param pListener		the listener to add
	 */

	public final synchronized void addNodeChangeListener(NodeChangeListener pListener)
	{
		checkState();
		theNodeChangeSupport.addNodeChangeListener(pListener);
	}

	/**
	 Removes the specified listener from the list of listeners that are notified
	 when children of this node are added or removed.

	 @param pListener		the listener to remove
	 */

	public final synchronized void removeNodeChangeListener(NodeChangeListener pListener)
	{
		checkState();
		theNodeChangeSupport.removeNodeChangeListener(pListener);
	}

	/**
	 Converts the node to a String.

	 @return	a String version of the node
	 */

	public String toString()
	{
		// The namespace is shown in upper case, followed by the full pathname in brackets.
		return theNamespace.toUpperCase()
				+ "["
				+ getFullName()
				+ "]";
	}
}
