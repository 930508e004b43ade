package com.ibm.registry;

/**
<P>
<TT>NodeChangeAdapter</TT> provides a do nothing adapter class for receiving <TT>NodeChangeEvent</TT>s.
This class exists to provide method definitions for all the listener interface methods.
Application programmers can extend this class when only a subset of all possible events are needed.

@see NodeChangeEvent NodeChangeEvent
@see RegistryNode RegistryNode
*/

public abstract class NodeChangeAdapter implements NodeChangeListener {

	public void childAdded(NodeChangeEvent pevent) {}
	public void childRemoved(NodeChangeEvent pevent) {}

}
