package com.ibm.registry;

import java.util.EventListener;

/**
<P>
<TT>NodeChangeListener</TT> receives the <TT>NodeChangeEvent</TT>s of a node:
a child was added to it or removed from it.

@see NodeChangeAdapter NodeChangeAdapter
@see NodeChangeEvent NodeChangeEvent
@see RegistryNode RegistryNode
*/

public interface NodeChangeListener extends EventListener {

	/**
	<p>
	Called when a child was added to the node.
	</p>

	@param pevent the event; its node name is the name of the new child.
	*/
	void childAdded(NodeChangeEvent pevent);

	/**
	<p>
	Called when a child was removed from the node.
	</p>

	@param pevent the event; its node name is the name of the removed child.
	*/
	void childRemoved(NodeChangeEvent pevent);
}
