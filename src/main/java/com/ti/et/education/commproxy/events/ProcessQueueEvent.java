package com.ti.et.education.commproxy.events;

import com.ti.et.education.commproxy.INodeID;

/** Request event: the node is ready to process its queued items. */
public class ProcessQueueEvent extends NodeRequestEvent {

	/**
	 * Instantiate ProcessQueueEvent.
	 * @param nodeID The node ID
	 */
	public ProcessQueueEvent(INodeID nodeID) {
		super(nodeID);
	}
}
