package com.ti.et.education.commproxy.events;

import com.ti.et.education.commproxy.INodeID;

/** Request that a node makes by itself. */
public class NodeRequestEvent {
	private final INodeID nodeID;

	/**
	 * Instantiate NodeRequestEvent.
	 * @param nodeID The node that makes the request
	 */
	public NodeRequestEvent(INodeID nodeID) {
		this.nodeID = nodeID;
	}

	/** @return The node that makes the request */
	public INodeID getNodeID() {
		return nodeID;
	}
}
