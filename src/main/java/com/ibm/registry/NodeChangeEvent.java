package com.ibm.registry;

import java.util.EventObject;

/**
<P>
<TT>NodeChangeEvent</TT> represents a node change that occurs to the structure of a node tree.

@see NodeChangeListener NodeChangeListener
@see RegistryNode RegistryNode
*/

public class NodeChangeEvent extends EventObject {

	// The name of the child node that changed.
	private String theName;

	/**
	<p>
	The only constructor.
	</p>

	@param psource node that is source for the event.
	@param pname name of child that changed.
	*/
	public NodeChangeEvent(RegistryNode psource, String pname) {
		super(psource);
		theName = pname;
	}

	/**
	<p>
	Returns the name of the child node that changed.
	</p>

	@return the name of the child node that changed.
	*/
	public String getNodeName() {
		return theName;
	}
}
