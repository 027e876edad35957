package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.INodeID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * <p>
 * This class keeps the {@link DeviceManagerStatus} and
 * {@link #MedianElement}, is an easy access to the whole {@link MHHList}
 * </p>
 *
 */
public class DeviceManagerStatus {

	/**
	 * Logger used in this class
	 */
	private static final Logger LOGGER = Logger.getLogger(DeviceManagerStatus.class.getName());

	/**
	 * Indicates if we need to shutdown the current thread
	 */
	private boolean shutdown;

	/**
	 * Counter for the USB waves
	 */
	private int usbWaveCount;

	/**
	 * List of the listeners in {@link #ICommDeviceListener}
	 */
	private final List<ICommDeviceListener> deviceListenerList;

	/**
	 * The list managed with all the devices connected using {@link #MHHList}
	 */
	private final MHHList devicesList;

	/**
	 * List needed to store the median of the devices time connection used for
	 * execute a command
	 */
	private final List<Long> medianDevicesTimeList;

	/**
	 * List needed to store the median of the devices time connection used
	 * statring from they are connected
	 */
	private final List<Long> medianDevicesTimeListSinceNodeConnected;

	/**
	 * The initial Time when the process started
	 */
	private final long startTime;

	/**
	 * Creates the lists needed for keep the devices, the listeners and the
	 * times
	 */
	public DeviceManagerStatus() {
		// Passed to the list with every added node.
		startTime = System.currentTimeMillis();
		shutdown = false;
		usbWaveCount = 0;
		// Listener add, listener remove and every notify loop are synchronized on this object, so
		// this list never changes during an iteration; each listener runs while that lock is held.
		deviceListenerList = Collections.synchronizedList(new ArrayList<ICommDeviceListener>());
		devicesList = new MHHList();
		// Callers that iterate these lists through their getters must synchronize on the list
		// itself, as Collections.synchronizedList requires.
		medianDevicesTimeList = Collections.synchronizedList(new ArrayList<Long>());
		medianDevicesTimeListSinceNodeConnected = Collections.synchronizedList(new ArrayList<Long>());
	}

	/**
	 * gets the USB wave counts the counter MUST be used in a synchronized block
	 *
	 * @return the same reference of {@link #usbWaveCount}
	 */
	public synchronized int getUsbWaveCount() {
		return usbWaveCount;
	}

	/**
	 * sets the USB wave count the counter MUST be used in a synchronized block
	 *
	 * @param usbWaveCount
	 */
	public synchronized void setUsbWaveCount(int usbWaveCount) {
		this.usbWaveCount = usbWaveCount;
	}

	/**
	 * increment the USB wave count the counter MUST be used in a synchronized
	 * block
	 */
	public synchronized void addUsbDevice() {
		usbWaveCount++;
	}

	/**
	 * Get the total number of connected devices
	 *
	 * @return the size of the list, using a {@link #snapshot()}
	 */
	public synchronized int getNodeConnectedCount() {
		return devicesList.snapshot().size();
	}

	/**
	 * Gets the current shutdown status
	 *
	 * @return the same reference of {@link #shutdown}
	 */
	public synchronized boolean getShutdown() {
		return shutdown;
	}

	/**
	 * Sets the shutdown status
	 *
	 * @param shutdown
	 */
	public synchronized void setShutdown(boolean shutdown) {
		this.shutdown = shutdown;
	}

	// ////////////////////////////////////////////////////////////////////
	// NODE MANAGEMENT
	// ////////////////////////////////////////////////////////////////////

	/**
	 * Sets the corresponding status to a MHHNodeID
	 *
	 * @param mhhNode
	 *            IMHHNodeID
	 * @param requestedStatus
	 *            {@link #NodeStatus}
	 */
	protected void setStatus2Node(IMHHNodeID mhhNode, NodeStatus requestedStatus) {
		try {
			// The old status is captured before the change so listeners learn which list the node
			// left. A null node, as from an unknown nodeID, fails here and is only logged.
			final NodeStatus currentStatus = mhhNode.getStatus();
			devicesList.setStatus2Node(mhhNode, requestedStatus);
			notifyStatusChanged(mhhNode, currentStatus);
		} catch (final Exception e) {
			LOGGER.warning("Get status exception. Node: " + mhhNode);
		}
	}

	/**
	 * <p>
	 * Set the status in the MHH list for a never changed INodeID, you need to
	 * be sure to access thorught a synchronized list
	 * </p>
	 *
	 * @param nodeID
	 *            {@link #INodeID}
	 * @param statusInput
	 *            {@link #NodeStatus}
	 */
	protected void setStatus2Node(INodeID nodeID, NodeStatus statusInput) {
		setStatus2Node(getNodeInList(nodeID), statusInput);
	}

	/**
	 *
	 * @param mhhNode
	 */
	public void addNode(IMHHNodeID mhhNode) {
		// No duplicate check here; callers test isNodeInList first. Listeners get
		// mhhNodeConnected, then queueNodeAdded.
		devicesList.add(mhhNode, startTime);
		queueNodeAdded(mhhNode);
	}

	/**
	 * get the number of devices by status
	 *
	 * @param nodeStatus
	 * @return int
	 */
	public int getDeviceCountForStatus(NodeStatus nodeStatus) {
		int devicesCount = 0;
		// Counts a snapshot; a node changing status meanwhile may be counted in either state.
		for (IMHHNodeID node : devicesList.snapshot()) {
			if(node.getStatus() == nodeStatus){
				devicesCount++;
			}
		}
		return devicesCount;
	}

	/**
	 * Verifies is the list already contain this element
	 *
	 * @param node
	 * @return
	 */
	public boolean isNodeInList(INodeID node) {
		return devicesList.getNodeInList(node) != null;
	}

	/**
	 * <p>
	 * Get a clone of the current list, you will not modify the list
	 * </p>
	 *
	 * @return
	 */
	public List<IMHHNodeID> getSnapshot() {
		return devicesList.snapshot();
	}

	/**
	 * Gets the value of the node in the list
	 *
	 * @param node
	 * @return
	 */
	public IMHHNodeID getNodeInList(INodeID node) {
		return devicesList.getNodeInList(node);
	}

	/**
	 *
	 * @param node
	 */
	public void removeNode(IMHHNodeID node) {
		// Only queueNodeRemoved is fired, whatever the node's status.
		devicesList.removeNodeFromList(node);
		queueNodeRemoved(node);
	}

	/**
	 * Stops the current counter in the devices on the devicelist
	 *
	 * @param nodeID
	 */
	protected void stopTimeCounting(INodeID nodeID) {
		// The node must be in the list, or this throws NullPointerException; the same holds for
		// getTimeEventLength.
		getNodeInList(nodeID).setEndTime();
	}

	/**
	 * Get the event length, from a specific list
	 *
	 * @param nodeID
	 * @return
	 */
	protected long getTimeEventLength(INodeID nodeID) {
		return getNodeInList(nodeID).getTimeEvent().getEventLength();
	}

	/**
	 * Update the retire number
	 *
	 * @param mhhNode
	 */
	protected void updateRetries(IMHHNodeID mhhNode) {
		// TODO use this method properly
		notifyStatusChanged(mhhNode, NodeStatus.FAILURE);
	}

	/**
	 * For any state changed, trigger proper notification to its listeners
	 *
	 * @param mhhNode
	 * @param fromStatus
	 */
	protected void notifyStatusChanged(IMHHNodeID mhhNode, NodeStatus fromStatus) {
		// remove
		switch (fromStatus) {
		// A removal event for the old status is fired, then an addition for the new one. The same
		// status on both sides still fires both, which updateRetries relies on to refresh a failed
		// node. A change from SUCCESS fires no removal, so successNodeRemoved is never sent from
		// here.
		case QUEUED:
			queueNodeRemoved(mhhNode);
			break;
		case WORKING:
			workingNodeRemoved(mhhNode);
			break;
		case FAILURE:
			failureNodeRemoved(mhhNode);
			break;
		case SUCCESS:
			// Cannot happen
			LOGGER.severe("Imposible get here with this state");
			break;
		}

		// add
		switch (mhhNode.getStatus()) {
		case QUEUED:
			queueNodeAdded(mhhNode);
			break;
		case WORKING:
			workingNodeAdded(mhhNode);
			break;
		case FAILURE:
			failureNodeAdded(mhhNode);
			break;
		case SUCCESS:
			successNodeAdded(mhhNode);
			break;
		}
	}

	// ////////////////////////////////////////////////////////////////////
	// ICOMM DEVICE LISTENER
	// ////////////////////////////////////////////////////////////////////
	public synchronized void addDeviceNodeListener(ICommDeviceListener listener) {
		deviceListenerList.add(listener);
	}

	public synchronized void removeDeviceNodeListener(ICommDeviceListener listener) {
		deviceListenerList.remove(listener);
	}

	/**
	 * Every entry into the queue, including a later return to QUEUED, also fires mhhNodeConnected.
	 */
	protected synchronized void queueNodeAdded(IMHHNodeID mhhNode) {
		mhhNodeConnected(mhhNode);
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.queueNodeAdded(mhhNode);
		}
	}

	protected synchronized void queueNodeRemoved(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.queueNodeRemoved(mhhNode);
		}
	}

	protected synchronized void workingNodeAdded(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.workingNodeAdded(mhhNode);
		}
	}

	protected synchronized void workingNodeRemoved(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.workingNodeRemoved(mhhNode);
		}
	}

	protected synchronized void successNodeAdded(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.successNodeAdded(mhhNode);
		}
	}

	protected synchronized void successNodeRemoved(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.successNodeRemoved(mhhNode);
		}
	}

	protected synchronized void failureNodeAdded(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.failureNodeAdded(mhhNode);
		}
	}

	protected synchronized void failureNodeRemoved(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.failureNodeRemoved(mhhNode);
		}
	}

	protected synchronized void mhhNodeConnected(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.mhhNodeConnected(mhhNode);
		}
	}

	protected synchronized void mhhNodeDisconnected(IMHHNodeID mhhNode) {
		for (ICommDeviceListener listener : deviceListenerList) {
			listener.mhhNodeDisconnected(mhhNode);
		}
	}

	/**
	 * This realy add a synchronized value in here.
	 *
	 * @param milis
	 *            the time to add in {@link #medianDevicesTimeList}
	 */
	protected synchronized void medianDeviceTimeAdded(Long milis) {
		medianDevicesTimeList.add(milis);
	}

	/**
	 * <p>
	 * Get List of median device time ONLY through a synchronized block
	 * </p>
	 *
	 * @return the same reference of {@link #medianDevicesTimeList}
	 */
	public synchronized List<Long> getMedianDevicesList() {
		// Returns the live list, not a copy; the lock here only covers handing it out.
		return medianDevicesTimeList;
	}

	/**
	 * This realy add a synchronized value in here.
	 *
	 * @param milis
	 *            the time to add in {@link #medianDevicesTimeListSinceNodeConnected}
	 */
	protected synchronized void medianDevicesTimeListSinceNodeConnectedTimeAdded(Long milis) {
		medianDevicesTimeListSinceNodeConnected.add(milis);
	}

	/**
	 * <p>
	 * Get List of time since the node is connected ONLY through a synchronized
	 * block
	 * </p>
	 *
	 * @return the same reference of {@link #medianDevicesTimeListSinceNodeConnected}
	 */
	public synchronized List<Long> getMedianDevicesTimeListSinceNodeConnected() {
		return medianDevicesTimeListSinceNodeConnected;
	}
	
	/**
	 * Not synchronized on this object; each list clears atomically on its own, but not together
	 * with the others.
	 */
	public void clearAllLists() {
		getMedianDevicesList().clear();
		getMedianDevicesTimeListSinceNodeConnected().clear();
		devicesList.cleanList();
		}

}// DeviceManagerStatus
