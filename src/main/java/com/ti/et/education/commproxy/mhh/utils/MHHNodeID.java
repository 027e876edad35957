/*
 * Tracks one node's progress through an operation: its id, status, last operation result, retry
 * count and timing event. updateFailureCommand records a failure by bumping retries and storing
 * the result together, and toString shows those two only when status is FAILURE. The fields have
 * no synchronization of their own.
 */
package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.spacer.TimingEvent;
import com.ti.et.education.commproxy.INodeID;

public class MHHNodeID implements IMHHNodeID {

	private final INodeID nodeID;
	private NodeStatus nodeStatus;
	private OperationResult operationResult;
	/**
	 * Starts at zero; only updateFailureCommand or setRetries change it.
	 */
	private int retries;
	private final TimingEvent timeEvent;

	public MHHNodeID(INodeID node, NodeStatus status) {
		this.nodeID = node;
		this.nodeStatus = status;
		this.timeEvent = new TimingEvent (MHHNodeID.class.getName ());
	}

	@Override
	public INodeID getNodeID() {
		return nodeID;
	}

	@Override
	public NodeStatus getStatus() {
		return nodeStatus;
	}

	@Override
	public void setStatus(NodeStatus nodeStatus) {
		this.nodeStatus = nodeStatus;
	}

	@Override
	public OperationResult getOperationResult() {
		return operationResult;
	}

	@Override
	public void setOperationResult(OperationResult operationResult) {
		this.operationResult = operationResult;
	}

	@Override
	public int getRetries() {
		return retries;
	}

	@Override
	public void setRetries(int retries) {
		this.retries = retries;
	}

	@Override
	public void updateFailureCommand(OperationResult operationResult) {
		// Each failure adds one, so a node that has failed twice reads 2.
		this.setRetries (this.getRetries () + 1);
		this.setOperationResult(operationResult);
	}

	@Override
	public String toString()
	{
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("NODE: ").append(nodeID);
		
		// For example, a failed node prints "NODE: <id> | Status: NETWORK_ERROR | Retries: 2"; any
		// other status prints only the id.
		if(this.nodeStatus == NodeStatus.FAILURE)
		{
			strBuf.append(" | Status: ").append(this.operationResult)
			.append(" | Retries: ").append(this.retries);
		}
		
		return strBuf.toString();
	}

	@Override
	public void setStartTime(long timeMillis) {
		this.timeEvent.setStartTime (timeMillis);
	}

	@Override
	public void setEndTime() {
		this.timeEvent.stop ();
	}

	@Override
	public TimingEvent getTimeEvent() {
		return this.timeEvent;
	}
}
