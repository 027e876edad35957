package com.ti.et.education.commproxy.mhh.utils;

/**
 * SDK handheld listener, this has the events in the SDK.
 * Also handles when a device is connected or disconnected to the system
 * 
 */
public interface ICommDeviceListener
{
	/**
	 * Event triggered when a node or device is in Queue.
	 * 
	 * @param mhhNode
	 */
	public void queueNodeAdded( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is getting out the Queue.
	 * 
	 * @param mhhNode
	 */
	public void queueNodeRemoved( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is in WORKING state.
	 * 
	 * @param mhhNode
	 */
	public void workingNodeAdded( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is out of WORKING state.
	 * 
	 * @param mhhNode
	 */
	public void workingNodeRemoved( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is in SUCCESS state.
	 * 
	 * @param mhhNode
	 */
	public void successNodeAdded( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is out of SUCCESS state.
	 * 
	 * @param mhhNode
	 */
	public void successNodeRemoved( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is in FAILURE state.
	 * 
	 * @param mhhNode
	 */
	public void failureNodeAdded( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node or device is out of FAILURE state.
	 * 
	 * @param mhhNode
	 */
	public void failureNodeRemoved( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node is connected via USB (AKA Mini USB -> Micro
	 * USB).
	 * 
	 * @param mhhNode
	 */
	public void mhhNodeConnected( IMHHNodeID mhhNode );

	/**
	 * Event triggered when a node is Disconnected via USB (AKA Mini USB ->
	 * Micro USB).
	 * 
	 * @param mhhNode
	 */
	public void mhhNodeDisconnected( IMHHNodeID mhhNode );

}// ICommDeviceListener
