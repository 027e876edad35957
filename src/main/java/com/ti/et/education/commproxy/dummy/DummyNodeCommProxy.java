package com.ti.et.education.commproxy.dummy;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.education.commproxy.AbstractNodeInfo;
import com.ti.et.education.commproxy.CommProxy;
import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.IAuthenticator;
import com.ti.et.education.commproxy.ICommAutomation;
import com.ti.et.education.commproxy.ICommClassSessionListener;
import com.ti.et.education.commproxy.ICommproxyNodeScreen;
import com.ti.et.education.commproxy.IEvent;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.IStatisticalObject;
import com.ti.et.education.commproxy.events.ProcessQueueEvent;
import com.ti.et.education.commproxy.events.UnpromptedSendEvent;
import com.ti.et.education.commproxy.exceptions.FolderStructureNotSupportedException;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.info.IWirelessInfo.WirelessType;
import com.ti.et.education.commproxy.info.WirelessInfo;
import com.ti.et.education.commproxy.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Comm proxy for simulated devices. Connected devices are kept in a map keyed by node ID, and node
 * operations are forwarded to the matching device. Operations with no simulated counterpart do
 * nothing or return fixed values.
 */
public class DummyNodeCommProxy extends CommProxy implements ICommFromDevice, ICommAutomation {
	/**
	 * The supported node types codes.
	 */
	private static final byte[] SUPPORTED_NODES_TYPE = { 0 };

	/** Logger */
	private final static Logger LOGGER = Logger.getLogger(DummyNodeCommProxy.class.getSimpleName());
	/**
	 * Used only by the no-argument getters; the per-node getters return their own fixed values of
	 * 230 and 242.
	 */
	private static final int MAX_PATH_LENGTH = 255;

	// The instance methods are used to access the Comm Proxy
	private static DummyNodeCommProxy instance;

	// Connected devices keyed by their node ID
	private final Map<DummyNodeID, DummyPhoenixDevice> connectedDevices = Collections
			.synchronizedMap(new HashMap<DummyNodeID, DummyPhoenixDevice>());

	/**
	 * Shared by all progress transfers. It cycles through 0 to 6 and sets each transfer's per-step
	 * delay.
	 */
	private static int fluctuatingMultiplier = 0;

	/**
	 * Lazily creates the single instance and registers it with CommProxyMux on first use only.
	 * Synchronized so concurrent first calls cannot create or register twice.
	 */
	public final static synchronized DummyNodeCommProxy getInstance() {
		if (null == instance) {
			instance = new DummyNodeCommProxy();
			// Registered under code 0, the same code SUPPORTED_NODES_TYPE holds and DummyNodeInfo
			// reports, so these must stay in step.
			CommProxyMux.getInstance().addCommProxy(instance, (byte) 0);
		}
		return instance;
	}

	/**
	 * Protected so instances come from getInstance, which also does the mux registration.
	 */
	protected DummyNodeCommProxy() {
	}

	@Override
	public INodeID[] getConnectedNodes() {
		INodeID[] connectedDeviceIDs = null;

		// Lock the map while copying its keys
		synchronized (connectedDevices) {
			// Iterating a synchronized map's key set needs the map's own lock held, so size and
			// iteration see the same entries. With no devices the result is an empty array, never
			// null.
			Iterator<DummyNodeID> iterator = connectedDevices.keySet().iterator();
			connectedDeviceIDs = new INodeID[connectedDevices.size()];

			int count = 0;

			while (iterator.hasNext()) {
				DummyNodeID key = iterator.next();
				connectedDeviceIDs[count] = key;
				count++;
			}
		}
		return connectedDeviceIDs;
	}

	@Override
	public void sendSessionEndMessage(INodeID nodeID) {
		DummyPhoenixDevice device = null;
		// An unknown node is ignored here and in sendPendingQueuedItemsNotification, whereas most
		// other operations throw NodeNotResponsiveException.
		if (null != (device = connectedDevices.get(nodeID)))
			device.sessionHasEnded();
	}

	@Override
	public void sendPendingQueuedItemsNotification(INodeID nodeID) {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			device.pendingQueuedItemsNotification();
	}

	@Override
	public void releaseConnection(INodeID nodeID) {
	}

	@Override
	public void sendQueueEmptyNotification(INodeID nodeID) throws NodeNotResponsiveException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			device.queueEmptyNotification();
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * List the children items for a folder on the Phoenix board.
	 * 
	 * @param nodeID the Phoenix Device ID.
	 * @param path path for the info.
	 * @return an array containing the names of the nested files and directories
	 *         at the given path.
	 */
	@Override
	public String[] listChildren(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException {
		
		DummyPhoenixDevice device = null;
		
		if (null != (device = connectedDevices.get(nodeID)))
			return device.listChildren(path);
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * Method to check if the path exists on the remote node.
	 * 
	 * @param nodeID ID of phoenix device that we must connect to
	 * @param path the path of the item on the node
	 * @return <code>true</code> if the path exists. <code>false<code> otherwise.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 */
	@Override
	public boolean doesPathExist(INodeID nodeID, String path) throws NodeNotResponsiveException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			return device.doesPathExist(path);
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * Is it a file on the remote node.
	 * 
	 * @param nodeID ID of phoenix device that we must connect to
	 * @param path the path of the item on the node
	 * @return <code>true</code> if the path is a file. <code>false<code> otherwise.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 */
	@Override
	public boolean isFile(INodeID nodeID, String path) throws NodeNotResponsiveException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			return device.isFile(path);
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * Is it a folder on the remote node.
	 * 
	 * @param nodeID ID of phoenix device that we must connect to
	 * @param path the path of the item on the node
	 * @return <code>true</code> if the path is a folder. <code>false<code> otherwise.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 */
	@Override
	public boolean isFolder(INodeID nodeID, String path) throws NodeNotResponsiveException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			return device.isFolder(path);
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * Get the FileSeparator on the remote node.
	 * 
	 * @param nodeID ID of phoenix device that we must connect to
	 * @return the local system's file separator, or "/" if it is not set.
	 */
	public String getFileSeparator(INodeID nodeID) {
		// Uses the host JVM's separator, falling back to "/" when the property is unset.
		return System.getProperty("file.separator", "/");
	}

	/**
	 * Returns the identifier for the root folder of the remote node.
	 * @return the path identifier of the root folder on the node.
	 */
	public String getRoot() {
		return "";
	}

	/**
	 * Get the root folder of the node.
	 * 
	 * @param nodeID ID of phoenix device that we must connect to
	 * @return the path identifier of the root folder on the node.
	 */
	public String getRoot(INodeID nodeID) {
		return "";
	}

	/**
	 * Create the specified directory on the node.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param path - the path of the directory to create.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the directory could not be created.
	 */
	@Override
	public void mkDir(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID))) {
			// A device reporting failure gives NodeCommException; an unknown node gives
			// NodeNotResponsiveException.
			if (!device.mkDir(path))
				throw new NodeCommException();
		} else
			throw new NodeNotResponsiveException();
	}

	@Override
	public void mkDirs(INodeID nodeID, String path) throws NodeNotResponsiveException,
			NodeCommException {
		// Delegates to mkDir, so whether missing parents get created depends on the device's
		// mkDir.
		mkDir(nodeID, path);
	}

	@Override
	public void validateFolderStructureOnNode(INodeID nodeID, String path) throws NodeNotResponsiveException,
			FolderStructureNotSupportedException {
	}
	
	/**
	 * Send the file at the localPath location to the remote node.  This is called from
	 * a QuickPoll operation; the extra options are ignored.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param localPath - the full file path on the host.
	 * @param remotePath - the full file path on the node.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the node has errors during communication.
	 */
	@Override
	public void sendQPFileToNode(INodeID nodeID, String localPath, String remotePath,
			boolean clobber, boolean visibleChange, int maxBytesPerRead)
			throws NodeNotResponsiveException, NodeCommException {
		// clobber, visibleChange and maxBytesPerRead are not passed on.
		sendFileToNode(nodeID, localPath, remotePath);
	}

	/**
	 * Send the file at the localPath location to the remote node.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param localPath - the full file path on the host.
	 * @param remotePath - the full file path on the node.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the node has errors during communication.
	 */
	@Override
	public void sendFileToNode(INodeID nodeID, String localPath, String remotePath)
			throws NodeNotResponsiveException, NodeCommException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			device.sendFileToDevice(localPath, remotePath);
		else
			throw new NodeNotResponsiveException();
	}

	/**
	 * Send the file at the localPath location to the remote node, reporting
	 * simulated progress. Stops without sending if the listener cancels.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param localPath - the full file path on the host.
	 * @param remotePath - the full file path on the node.
	 * @param listener - the listener of progress events.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the node has errors during communication.
	 */
	@Override
	public void sendFileToNode(INodeID nodeID, String localPath, String remotePath,
			IProgressListener listener) throws NodeNotResponsiveException,
			NodeCommException {

        DummyPhoenixDevice device = null;

			if (null != (device = connectedDevices.get(nodeID))) {
				
				int count;
				int progress;
				int multiplier;
				// Guards the static counter across concurrent transfers. Each call gets the next
				// multiplier: the first call gets 2, then 3 up to 7, then 1, 2 and so on.
				synchronized(CommProxy.class) {
					fluctuatingMultiplier++;
					fluctuatingMultiplier %= 7;
					multiplier = fluctuatingMultiplier +1;
				}

				// Reports 0, 10, ... 90 over ten steps. The count limit is what ends the loop,
				// since progress never reaches 100 inside it.
				for (count = 0, progress = 0; count < 10 && progress < 100; count++) {
					progress = count * 10;
					// First update the listener and notify the device to update the progress
					boolean continueRead = listener.progressUpdate(progress, 100);
					// A false return from the listener cancels the transfer. The method then
					// returns without sending the file and without the final 100 update.
					if (continueRead) {
						// The device was looked up before the loop, so a disconnect during the
						// transfer is caught here on the next step.
						if (!connectedDevices.containsKey(nodeID)) {
							throw new NodeNotResponsiveException();
						}
						// use a fluctuating delay so that the progress counts happen
						// at differing rates
						try {
							// Each step waits 200 ms times the multiplier, so a full transfer
							// takes between 2 and 14 seconds. Concurrent transfers therefore
							// advance at different rates.
							Thread.sleep(200 * multiplier);
						} catch (InterruptedException e) {
							// An interrupt only cuts the current delay short; the transfer carries
							// on.
							LOGGER.warning("Interrupted exception in sendFileToNode()");
						}
					} else {
						return;
					}
				}

				// Set the progress status to finish at this end
				device.sendFileToDevice(localPath, remotePath);
				// Reached only after all ten steps, so the file is copied last and 100 is reported
				// only after the copy returns.
				listener.progressUpdate(100, 100);

			} else
				throw new NodeNotResponsiveException();

	}

	/**
	 * Receive the file at the remotePath location from the remote node into the specified
	 * position in the file system.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param remotePath - the full file path on the node.
	 * @param localPath - the full file path on the host.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the node has errors during communication.
	 */
	@Override
	public void receiveFileFromNode(INodeID nodeID, String remotePath, String localPath)
			throws NodeNotResponsiveException, NodeCommException {
		DummyPhoenixDevice device = null;

		if (null != (device = connectedDevices.get(nodeID)))
			device.receiveFileFromDevice(remotePath, localPath);
		else
			throw new NodeNotResponsiveException();
	}

	@Override
	public void deleteFileFromNodeProgress(INodeID nodeID, String path,
			IProgressListener listener) throws NodeNotResponsiveException,
			NodeCommException {
		deleteFileFromNode(nodeID, path);
		// Progress is a single 100 update after the delete, and the listener's return value is
		// ignored.
		listener.progressUpdate(100, 100);
	}

	@Override
	public void receiveFileFromNodeProgress(INodeID nodeID, String remotePath,
			String localPath, IProgressListener listener)
			throws NodeNotResponsiveException, NodeCommException {
		receiveFileFromNode(nodeID, remotePath, localPath);
		listener.progressUpdate(100, 100);
	}

	/**
	 * The per-node limits are fixed and differ from the no-argument getters, which return 255.
	 */
	public int getFolderMaxPathLength(INodeID nodeID) {
		return 230;
	}

	public int getMaxPathLength(INodeID nodeID) {
		return 242;
	}

	/**
	 * Delete the file or path at the specified location on the remote node.
	 * 
	 * @param nodeID - the ID of the node.
	 * @param path - the post node path of the file or directory to delete.
	 * @throws NodeNotResponsiveException - If the node is not responding.
	 * @throws NodeCommException - If the node has errors during communication.
	 */
	@Override
	public void deleteFileFromNode(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException {
		DummyPhoenixDevice device = null;
		if (null != (device = connectedDevices.get(nodeID)))
			device.deleteFileFromDevice(path);
		else
			throw new NodeNotResponsiveException();
	}

	@Override
	public void sendEventToNode(INodeID nodeID, IEvent event) throws NodeNotResponsiveException,
			NodeCommException {
	}

	@Override
	public void shutdown() {
	}

	@Override
	public INodeInfo getNodeInfo(INodeID nodeID) throws NodeNotResponsiveException {
		// A new info object is built on every call; getNodeInfoCached always returns null.
		if (!isConnected(nodeID))
			throw new NodeNotResponsiveException();
		return new DummyNodeInfo(getFileSeparator(nodeID));
	}

	@Override
	public INodeInfo getNodeInfoCached(INodeID nodeID) {
		return null;
	}

	@Override
	public ICommproxyNodeScreen getScreen(INodeID nodeID, boolean doFullScreenCapture)
			throws NodeNotResponsiveException, NodeCommException {
		return null;
	}

	@Override
	public void startClassSession(IAuthenticator authenticator) {
	}

	@Override
	public void endClassSession() {
	}

	@Override
	public void addClassSessionListener(ICommClassSessionListener listener) {
	}

	@Override
	public void removeClassSessionListener(ICommClassSessionListener listener) {
	}

	@Override
	public void pauseNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
	}

	@Override
	public void resumeNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
	}

	@Override
	public int startSyncService() {
		return 0;
	}

	@Override
	public int stopSyncService() {
		return 0;
	}

	@Override
	public int startLoginService() {
		return 1;
	}

	@Override
	public int stopLoginService() {
		return 1;
	}

	@Override
	public int login(INodeID nodeID, String username, String password)
			throws NodeNotResponsiveException, NodeCommException {
		return 0;
	}

	@Override
	public void logout(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException {
	}

	@Override
	public void sendNetworkNameToNode(INodeID nodeID, String networkName)
			throws NodeNotResponsiveException {
	}

	@Override
	public void clearNetworkNameFromNode(INodeID nodeID) throws NodeNotResponsiveException {
	}

	@Override
	public void reportResponseChange(INodeID nodeID, String id, String responseString,
			boolean correctness) throws NodeNotResponsiveException, NodeCommException {
	}

	@Override
	public void identifyNode(INodeID nodeID, boolean display) throws NodeNotResponsiveException,
			NodeCommException {
	}

	@Override
	public Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeID) {
		return null;
	}

	@Override
	public void updateTransferState(INodeID nodeID, int transferState)
			throws NodeNotResponsiveException {
	}

	/**
	 * Queries and returns an array of codes, each of which represents one
	 * of the supported types of nodes.
	 * 
	 * @return array containing the codes of supported types of nodes
	 */
	@Override
	public byte[] getSupportedNodesTypeCodes() {
		return Utils.copyArray(SUPPORTED_NODES_TYPE);
	}

	@Override
	public void startQuickPoll(INodeID nodeID, boolean beginFlag, boolean endFlag, int interval) throws NodeNotResponsiveException,
			NodeCommException {
	}

	@Override
	public void stopQuickPoll(INodeID nodeID) throws NodeNotResponsiveException,
			NodeCommException {
	}

	@Override
	public void stopMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException {
	}
	
	@Override
	public void startMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException {
	}

	@Override
	public void generateConnectionEvent(INodeID nodeID) {
	}

	@Override
	public void generateDisconnectionEvent(INodeID nodeID) {
	}

	@Override
	public void generateLoginEvent(INodeID nodeID) {
	}

	@Override
	public int sendRobotStudentCommand(INodeID nodeID, int direction, long rotations)
			throws NodeCommException, NodeNotResponsiveException {
		return 0;
	}

	@Override
	public int sendClearHandheldCommand(INodeID nodeID) throws NodeCommException,
		NodeNotResponsiveException {
		return 1;
	}

	@Override
	public int sendResetCommand(INodeID nodeID) throws NodeCommException,
		NodeNotResponsiveException {
		return 1;
	}

	@Override
	public int sendEnterPTTCommand(INodeID nodeid, IPressToTestSettings testSettings, int test)
			throws NodeCommException, NodeNotResponsiveException {
		return 1;
	}

	@Override
	public int sendLeavePTTCommand(INodeID nodeid) throws NodeCommException,
			NodeNotResponsiveException {
		return 1;
	}

	@Override
	public int sendTestErrCodesCommand(INodeID nodeid, int numOfErr, int errTestIndex)
			throws NodeCommException, NodeNotResponsiveException {
		return 0;
	}

	@Override
	public int sendSettingsCommand(INodeID nodeid, ISettings settings)
			throws NodeCommException, NodeNotResponsiveException {
		return 1;
	}

	/**
	 * Get the maximum path length allowed for the node.
	 * @return the maximum path length.
	 */
	@Override
	public int getMaxPathLength() {
		return MAX_PATH_LENGTH;
	}

	/**
	 * Get the maximum node-based folder path length allowed for the node.
	 * @return the same value as {@link #getMaxPathLength()}.
	 */
	@Override
	public int getFolderMaxPathLength() {
		return getMaxPathLength();
	}

	@Override
	public boolean isConnected(INodeID nodeID) {
		boolean connectionStatus = false;
		
		// A null ID counts as not connected.
		if(null != nodeID && null != connectedDevices &&
				null != connectedDevices.get(nodeID)) {
			connectionStatus = true;
		}
		
		return connectionStatus;
	}
	
	/**
	 * Process any pending items for the specified node.
	 * @param dummyNodeID - the id of the node whose queue should be processed.
	 */
	public void processQueue(DummyNodeID dummyNodeID) {
		// Tell listeners that the queue for this node is ready to be processed
		fireNodeRequestEvent(new ProcessQueueEvent(dummyNodeID));
	}

	public boolean sendFileToHost(DummyNodeID nodeID, String remoteFolderPath,
			String localFilePath) {
		
		// The file is first copied to a temporary file, and the event carries the copy's path.
		// Returns false only when the file is missing or the copy fails. True means the event was
		// fired, not that the host accepted the file.
		String tmpFile = copyFileToTempLocation(localFilePath);
		boolean sent = false;
		
		if (tmpFile != null) {
			String fileName = (new File(localFilePath)).getName();
			// The folder name comes from remoteFolderPath when given, otherwise from the file's
			// parent directory, otherwise it stays empty. Example: "/data/unit1/quiz.txt" with a
			// null folder gives folder "unit1" and file "quiz.txt".
			String folderName = "";
			
			// if the folder is known then use it
			if (null != remoteFolderPath) {
				folderName = remoteFolderPath;
			}
			else {
				// use the parent's name
				File theParentFile = (new File(localFilePath)).getParentFile();
				if (null != theParentFile) {
					folderName = theParentFile.getName();
				}
			}
			fireNodeRequestEvent(new UnpromptedSendEvent(nodeID, folderName, fileName, tmpFile));
			sent = true;
		}
		
		return sent;
	}
	
	public void connectDevice(DummyPhoenixDevice device) {
		// Keyed by the device's own ID. Connecting again with the same ID replaces the entry and
		// fires another connected event.
		connectedDevices.put(device.getDeviceID(), device);
		fireNodeConnected(device.getDeviceID());
	}

	public void disconnectDevice(DummyPhoenixDevice device) {
		// The disconnected event fires even when the device was not in the map.
		connectedDevices.remove(device.getDeviceID());
		fireNodeDisconnected(device.getDeviceID());
	}
	
	private String copyFileToTempLocation(String localFilePath) {
		File tempFile = null;
		File original = new File(localFilePath);
		// A missing file gives null without logging. A failed copy is logged and also gives null.
		if (original.exists()) {
			String inExtension = FileUtilsGen.getExtension(original.getName());
	
			try {
				tempFile = FileUtilsGen.createTmpFile("C2C", inExtension);
				FileUtilsGen.fileCopy(localFilePath, tempFile.getAbsolutePath());
			} catch (FileNotFoundException ex) {
				LOGGER.severe(ex.getMessage());
				tempFile = null;
			} catch (IOException ex) {
				LOGGER.severe(ex.getMessage());
				tempFile = null;
			}
		}
	
		return tempFile != null ? tempFile.getAbsolutePath() : null;
	}

	/** Node info of a simulated device: node type 0, wired. */
	private static class DummyNodeInfo extends AbstractNodeInfo {
		private static final long serialVersionUID = 1L;

		DummyNodeInfo(String fileSeparator) {
			// Reports the type code the proxy was registered under; the remaining fields are zero
			// or null.
			super("Dummy device", SUPPORTED_NODES_TYPE[0], null, null, fileSeparator, 0, 0, 0, 0L, 0, 0, 0);
			setWirelessInfo(new WirelessInfo(WirelessType.WT_NONE));
		}
	}

	/**
	 * Requests that the node send the specified file to the host.
	 * @param nodeID - the id of the node to send the file.
	 * @param filePath - the pre-node path of the file to send to the host.
	 */
	@Override
	public void tellNodeToSendFile(INodeID nodeID, String filePath) {
		DummyPhoenixDevice device = null;
		// An unknown node is ignored and no exception is thrown.
		if (null != (device = connectedDevices.get(nodeID))) {
			device.unpromptedSendFile(filePath);
		}
		
	}

}
