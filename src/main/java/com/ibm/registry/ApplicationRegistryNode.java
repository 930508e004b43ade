package com.ibm.registry;

import com.ibm.ui.util.UtProgramException;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
<p>
<TT>ApplicationRegistryNode</TT> provides an implementation of {@link RegistryNode} that interacts with an
{@link ApplicationRegistry}.
One of these is used at the top node of a tree.
Each other node is constructed by the node it is being connected to as a branch, using {@link #makeChild}.

<P>
The tree is stored in the configuration path in a file named <I>applicationName.namespace.ser</I>.
</p>

<p>
The configuration path is determined by the <TT>ApplicationRegistry</TT> class.
</p>

@see ApplicationRegistry ApplicationRegistry
@see RegistryNode RegistryNode
@see RegistryPermission RegistryPermission
*/

class ApplicationRegistryNode
	extends
		RegistryNode
	implements
		Serializable
{
	static final long serialVersionUID = -4197932478277189366L;

	/**
	<p>
	The constructor.
	</p>

	@param pregistry registry object.
	@param pnamespace namespace that it is in.
	@param ppath Full path.
	*/
	public ApplicationRegistryNode(ApplicationRegistry pregistry, String pnamespace, String ppath) {
		super(pregistry, pnamespace, ppath);
	}

	// Methods defined in our parent class - RegistryNode.
	//------------------------------------------------------------------
	/** {@inheritDoc} */
	protected RegistryNode makeChild(String pchildName) throws RegistryException {
		// I am constructing a child of the same type.
		ApplicationRegistryNode child = new ApplicationRegistryNode((ApplicationRegistry)getRegistry(), this.getNamespace(), pchildName);
		return child;
	}

	/**
	{@inheritDoc}
	In the User namespace the leading user name segment is left out.
	*/
	public String getFullName() {
		String theFullName = super.getFullName();

		// If this node is not a part of a user namespace, we do nothing with it.
		if (!(getNamespace().equals("User"))) {
			return theFullName;
		}

		// If this node is the root node, then we return the root node path.
		if (theFullName.equals("/")) {
			return theFullName;
		}

		int pos = nextDelimiter(theFullName.substring(1));

		if (pos == -1) {
			return "/";
		}

		return theFullName.substring(pos + 1);

	}

	String getUserName() {
		// If this node is not a part of a user namespace, return an empty string
		if (!(getNamespace().equals("User"))) {
			return "";
		}
		
		String theFullName = super.getFullName();
		
		int pos = nextDelimiter(theFullName.substring(1));
		
		if (pos == -1) {
			return theFullName.substring(1);
		}
		
		return theFullName.substring(1,pos+1);
	}


	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();

		oos.writeObject(theNamespace);
		oos.writeObject(thePathName);
		oos.writeObject(theParent);
		oos.writeObject(theChildren);
		oos.writeObject(theChildList);
		oos.writeObject(theValues);

	}

	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();

		theNamespace = (String)ois.readObject();
		thePathName = (String)ois.readObject();
		theParent = (RegistryNode)ois.readObject();
		theChildren = (Hashtable)ois.readObject();
		theChildList = (Vector)ois.readObject();
		theValues = (Hashtable)ois.readObject();

		// The registry has to be reinstantiated differently.
		try {
			theRegistry = ApplicationRegistry.getInstance("application");
		} catch (RegistryException e ) {
			throw new UtProgramException(e);
		}


		// The variables we left out need to be reinstantiated.
		thePropertyChangeSupport = new PropertyChangeSupport(this);
		theNodeChangeSupport = new NodeChangeSupport(this);

	}

	private static String getCopyright() {
		return "(C)Copyright Example Ltd. 2000, 2001";
	}
}
