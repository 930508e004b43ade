package com.ibm.registry.tools;

import com.ibm.registry.Registry;
import com.ibm.registry.RegistryException;
import com.ibm.registry.RegistryNode;

import java.text.Collator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * JavaRegEditTreeNode is a tree node representing a registry key in the JavaRegEdit tree.
 */
class JavaRegEditTreeNode
	extends DefaultMutableTreeNode
{
	private final static String REGEDIT_APPLICATION_ROOT = ToolsResourceLoader.getString("regeditApplicationRoot"); //$NON-NLS-1$
	private final static String REGEDIT_PLATFORM_ROOT = ToolsResourceLoader.getString("regeditPlatformRoot"); //$NON-NLS-1$
	private final static String REGEDIT_NEW_KEY = ToolsResourceLoader.getString("regeditNewKey"); //$NON-NLS-1$
	private final static String REGEDIT_SERVERS_ROOT = ToolsResourceLoader.getString("regeditServersRoot"); //$NON-NLS-1$
	private final static String REGEDIT_USER_ROOT = ToolsResourceLoader.getString("regeditUserRoot"); //$NON-NLS-1$
	
	private String nodeTitle;
	private RegistryNode regNode;
	boolean expanded;
	Registry reg = null;

	/**
	 * Constructor for the root JavaRegEditTreeNode of a registry.
	 * @param basetitle  title to display in the JavaRegEdit tree associated with this JavaRegEditTreeNode.
	 */
	JavaRegEditTreeNode(Registry basereg, String basetitle)
		throws RegistryException {
		nodeTitle = basetitle;
		expanded = true;
		reg = basereg;
	}
	
	/**
	 * Constructor for a JavaRegEditTreeNode without a registry node.
	 * @param basetitle title to display in the JavaRegEdit tree associated with this JavaRegEditTreeNode.
	 */
	JavaRegEditTreeNode(String basetitle) {
		nodeTitle = basetitle;
		expanded = true;
	}

	/**
	 * Constructor for a JavaRegEditTreeNode of a registry node.
	 * @param basetitle  title to display in the JavaRegEdit tree associated with this JavaRegEditTreeNode.
	 */
	JavaRegEditTreeNode(RegistryNode basenode, String basetitle) {
		regNode = basenode;
		nodeTitle = basetitle;
		expanded = false;
	}

	/**
	 * Return the registry node of this tree node.
	 */
	RegistryNode getRegistryNode() {
		return regNode;
	}

	/** 
	 * Create the children (subtree structure) of current JavaRegEditTreeNode parent. <br>This will expand one level of the JavaRegEditNode object.
	 */
	public void createChildren() {
		// Create the child nodes 
		if (expanded == false) {
			// Remove placholder nodes
			this.removeAllChildren();
	
			// Get the set of nodes of the tree node
			RegistryNode childNodes[] = regNode.getChildren();
			sortRegistryNodes(childNodes);
			for (int i = 0; i < childNodes.length; i++) {
		
				DefaultMutableTreeNode childNode = new JavaRegEditTreeNode(childNodes[i], childNodes[i].getName());
				
				// Add placeholder node if there are children nodes
				if (childNodes[i].getChildren().length > 0)
					childNode.add(new JavaRegEditTreeNode("placeholder")); //$NON-NLS-1$

				// add the child node to the parent node
				this.add(childNode);
			}
			expanded = true;
		}
	}

	/**
	 * Fill in the root node
	 */
	public void createRootChildren() throws RegistryException {
		
		// Add the Application root folder
		RegistryNode appnode = reg.getRoot("Application"); //$NON-NLS-1$
		JavaRegEditTreeNode es_apn = 
			new JavaRegEditTreeNode(appnode, REGEDIT_APPLICATION_ROOT);
		this.add(es_apn);
		es_apn.createChildren();  // Add keys
		
		// Add the Platform root folder
		RegistryNode platformnode = reg.getRoot("Platform"); //$NON-NLS-1$
		JavaRegEditTreeNode es_pn = 
			new JavaRegEditTreeNode(platformnode, REGEDIT_PLATFORM_ROOT);
		this.add(es_pn);
		es_pn.createChildren();  // Add keys
		
		// Add the Servers root folder
		RegistryNode serversnode = reg.getRoot("Servers"); //$NON-NLS-1$
		JavaRegEditTreeNode es_sn = 
			new JavaRegEditTreeNode(serversnode, REGEDIT_SERVERS_ROOT);
		this.add(es_sn);
		es_sn.createChildren();  // Add keys
		
		// Add the User root folder
		RegistryNode usernode = reg.getRoot("User"); //$NON-NLS-1$
		JavaRegEditTreeNode es_usn = 
			new JavaRegEditTreeNode(usernode, REGEDIT_USER_ROOT);
		this.add(es_usn);
		es_usn.createChildren();  // Add keys
	}

	/**
	 * Insert a JavaRegEditTreeNode for a registry key. Create the new node in the registry first then use the name. <br>Return the key that was inserted.
	 */
	public JavaRegEditTreeNode insertKey() throws RegistryException {

		String basekeyname = REGEDIT_NEW_KEY;  // new key
		int i=1;
		regNode.getChildren();
		while (regNode.nodeExists(basekeyname + " ("+i+")")) {i++;} //$NON-NLS-2$ //$NON-NLS-1$
		String newKeyName = basekeyname + " ("+i+")"; //$NON-NLS-2$ //$NON-NLS-1$
		
	// Create the new registry node
		RegistryNode newnode = regNode.createNode(newKeyName);
		regNode.flush();

	// Create the new node in the JavaRegEdit tree
		JavaRegEditTreeNode es_newnode = new JavaRegEditTreeNode(newnode, newKeyName);
		this.add(es_newnode);
			
		return es_newnode;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Remove all children and recreate nodes from the registry
	 */
	void refresh() {
	
		if (regNode == null) {
			// This is the root node
			try {
				this.removeAllChildren();
				createRootChildren();
			} catch (RegistryException e) {
			}
		} else {
			// A registry node
			expanded = false;
			createChildren();
		}
	}

	/**
	 * Remove a registry node and node's attributes
	 * @throws RegistryException 
	 */
	void removeRegistryNode() throws RegistryException {
		
		RegistryNode parentnode = regNode.getParent();
		
		if (parentnode != null) {

			// delete this key
			regNode.removeNode("");

			parentnode.flush();
			removeFromParent(); 
		} 
	}

	/** 
	 * Copy this JavaRegEditNode to a new node under the same parent.
	 * Used when changing name of a node key name for a value (e.g. replace node.)
	 */
	public JavaRegEditTreeNode copyNode(String newnodename) throws RegistryException {
	
		// Get the parent tree node
		JavaRegEditTreeNode dparent = (JavaRegEditTreeNode)getParent();
	
		// Create the new node in the registry
		RegistryNode newnode = regNode.getParent().createNode(newnodename);
		copyRecurse(regNode, newnode);
		regNode.getParent().flush();

		// create the new JavaRegEditTreeNode from the registry node
		JavaRegEditTreeNode es_newnode = new JavaRegEditTreeNode(newnode, newnodename);
		dparent.add(es_newnode);

		return es_newnode;
	}

	/**
	 * Recursively copy the attributes and children of srcnode into destnode.
	 */
	private void copyRecurse(RegistryNode srcnode,
		RegistryNode destnode) throws RegistryException {

		// Set the attributes; the first entry (null) is the default value
		String rattrsnames[] = srcnode.getAttributes();
		String srcnodenames[] = new String[rattrsnames.length+1];
		srcnodenames[0] = null;
		for(int i=1; i<srcnodenames.length; i++) {
			srcnodenames[i] = rattrsnames[i-1];
		}

		for(int i=0; i<srcnodenames.length; i++) {

			String attrname = srcnodenames[i];

			if (srcnode.isString(attrname)){
				destnode.putValue(attrname, srcnode.getValue(attrname));
			} else if (srcnode.isBoolean(attrname)) {
				destnode.putBooleanValue(attrname, 
					srcnode.getBooleanValue(attrname, false));					
			} else if (srcnode.isByteArray(attrname)) {
				destnode.putByteValue(attrname,
					srcnode.getByteValue(attrname, new byte[0]));
					
			} else if (srcnode.isInteger(attrname)) {
				destnode.putIntValue(attrname, 
					srcnode.getIntValue(attrname, 0));
					
			} else if (srcnode.isUnsignedInteger(attrname)) {
				destnode.putUnsignedIntValue(attrname, 
					srcnode.getUnsignedIntValue(attrname, 0L));
			} 
		}

		// Copy all children of registry node
		RegistryNode childNodes[] = srcnode.getChildren();
		for(int i=0; i<childNodes.length; i++) {	
			RegistryNode newchild =	destnode.createNode(childNodes[i].getName()); 
			copyRecurse(childNodes[i], newchild);
		}
	}
	

	/**
	 * Sort nodes array in place in alphabetical order based on key name.
	 */
	void sortRegistryNodes(RegistryNode nodes[]) {

		Collator collator = Collator.getInstance();
		String lastnodename;

		for(int i=0; i<nodes.length; i++) {

			lastnodename = nodes[i].getName().toUpperCase();
			for(int j=i; j<nodes.length; j++) {

				String newnodename = nodes[j].getName().toUpperCase();
				if (collator.compare(lastnodename, newnodename) > 0){
					RegistryNode last = nodes[i];
					nodes[i] = nodes[j];
					nodes[j] = last;
					lastnodename = nodes[i].getName();
				}
			}
		}
	}

	/**
	 * JavaRegEditTreeNode renders itself as the String contained by nodeTitle string.
	 *
	 */
	public String toString() {
		return nodeTitle;
	}
}
