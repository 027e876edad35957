package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.INodeID;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a thread safe, each function is atomic 
 * @requires 		None-Null value to be located within the list
 * @effects			Thread safe list for values to be operated over.
 * 					setters and add are atomic operations and can 
 * 					be security considered on their own, but a sequence of 
 * 					getters followed by setters will create a invariant.
 */
public class MHHList {

	// Internal List
	private final List<IMHHNodeID> list;
	/**
	 * A private lock object means code outside this class cannot hold it and stall these methods.
	 */
	private final Object lock = new Object();
	
	public MHHList()
	{
		list = new ArrayList<IMHHNodeID>();
	}
	
	/**
	 * Add a node to the list
	 */
	public void add(IMHHNodeID node, long startTime) {
		synchronized (lock)
		{
			// The start time is set before insertion. Adding the same node twice stores it twice
			// and resets its start time.
			node.setStartTime (startTime);
			list.add(node);
		}
	}
	/**
	 * Set node's status to nodeStatus
	 */
	public void setStatus2Node(IMHHNodeID node,NodeStatus nodeStatus)
	{
		synchronized (lock)
		{
			// If the node is absent, no status changes.
			int index = list.indexOf (node);
			IMHHNodeID nodetoChange = index >= 0 ? list.get (index) : null;
			if (null!=nodetoChange)
				nodetoChange.setStatus (nodeStatus);
		}
	}
	/**
	 * get's the current snapshot of the list
	 */
	public List<IMHHNodeID> snapshot() {
		synchronized (lock)
		{
			// The copy lets callers iterate without the lock, but later adds and removes do not
			// show in it.
			return new ArrayList<IMHHNodeID>(list);
		}
	}
	
	/**
	 * This method will clean the maintained list
	 */
	 public void cleanList()
	 {
		 synchronized (lock)
		 {
			list.clear();
		 }
	 }
	 
	 /** 
	  * This method will return a node if it belongs to current list
	  */
	 public IMHHNodeID getNodeInList(INodeID nodeid)
	 {
		 synchronized (lock)
		 {
			 List<IMHHNodeID> nodes = this.snapshot();
			 IMHHNodeID nodeInList = null;
			 for (IMHHNodeID node : nodes)
			 {
				 // The first node whose id equals nodeid wins. Returns null when none matches.
				 if (node.getNodeID().equals(nodeid))
				 {
					 nodeInList = node;
					 break;
				 }
			 }
			 return nodeInList;
		 }
	 }
	 
	 public void removeNodeFromList (IMHHNodeID node)
	 {
		 synchronized (lock)
		 {
			 // Removes only the first equal entry. An absent node is a no-op.
			 list.remove (node);
		 }
	 }
}
