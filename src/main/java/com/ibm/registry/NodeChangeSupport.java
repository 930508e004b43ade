package com.ibm.registry;

import java.util.Vector;

/**
<P>
<TT>NodeChangeSupport</TT> provides support for adding listeners, removing listeners,
and firing node change events.

@see NodeChangeListener NodeChangeListener
@see NodeChangeEvent NodeChangeEvent
@see RegistryNode RegistryNode
*/

class NodeChangeSupport {

	private RegistryNode theSource;
	private Vector theListeners = new Vector();
	/**
	 * Snapshot of the listeners, replaced on every add or remove. The fire methods iterate the
	 * snapshot rather than the Vector.
	 */
	private NodeChangeListener[] theListenerArray = new NodeChangeListener[0];

	/**
	<p>
	The only constructor.
	</p>

	@param psource node that is the source of the events.
	*/
	NodeChangeSupport(RegistryNode psource) {
		theSource = psource;
	}

	/**
	<p>
	Adds to the list of NodeChangeListeners.
	</p>

	@param plistener listener to add.
	*/
	void addNodeChangeListener(NodeChangeListener plistener) {
		if (plistener == null) {
			throw new NullPointerException("listener");
		}

		// Rebuild the listener array while holding the lock on the
		// listener collection, which the fire methods also hold.
		theListeners.addElement(plistener);
		synchronized(theListeners) {
			theListenerArray = new NodeChangeListener[theListeners.size()];
			theListeners.copyInto(theListenerArray);
		}
	}

	/**
	<p>
	Removes from the list of NodeChangeListeners.
	</p>

	@param plistener listener to remove.
	*/
	void removeNodeChangeListener(NodeChangeListener plistener) {
		if (plistener == null) {
			throw new NullPointerException("listener");
		}

		// Rebuild the listener array while holding the lock on the
		// listener collection.
		theListeners.removeElement(plistener);
		synchronized(theListeners) {
			theListenerArray = new NodeChangeListener[theListeners.size()];
			theListeners.copyInto(theListenerArray);
		}
	}

	/**
	<p>
	Fires a node change event on all listeners because a child was added.
	</p>

	@param pname name of node that was added.
	*/
	void fireChildAdded(String pname) {	
		// One event object is shared by all listeners of this call.
		NodeChangeEvent event = new NodeChangeEvent(theSource, pname);

		// Listeners run while the lock is held. The lock is reentrant, so a listener may add or
		// remove listeners on the same thread, but other threads wait until firing ends.
		synchronized (theListeners) {
			// a listener may add or remove listeners while it is called
			NodeChangeListener[] listeners = theListenerArray;
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].childAdded(event);
			}
		}
	}

	/**
	<p>
	Fires a node change event on all listeners because a child was removed.
	</p>

	@param pname name of child that was removed.
	*/
	void fireChildRemoved(String pname) {	
		NodeChangeEvent event = new NodeChangeEvent(theSource, pname);

		synchronized (theListeners) {
			NodeChangeListener[] listeners = theListenerArray;
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].childRemoved(event);
			}
		}
	}
}
