package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.exceptions.FolderStructureNotSupportedException;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.List;
import java.util.Map;

/**
 * This interface represents the communication made with all nodes of the system.
 * The actual underlying implementation can be anything.  The physical model is
 * described in a static context by the INodeModel class.  And the interface allows
 * simple and unified send and receive communications through the implementation.
 */
public interface ICommProxy extends IDummyActions {
    /**
     * Transfer start state sent to nodes in updateTransferState()
     * Ensures nodes free up resources for updating
     */
    public static final int TRANSFER_START_STATE = 0;
    /**
     * Transfer stop state sent to nodes in updateTransferState()
     * Ensures devices restore resources
     */
    public static final int TRANSFER_STOP_STATE = 1;
    /**
     * Transfer finished state sent to nodes in updateTransferState()
     * Notification from nodes that the resources are available.
     */
    public static final int TRANSFER_FINISHED_STATE = 2;

    /**
     * Allows adding listeners interested in whether or not the status of a class session.
     */
    public void addClassSessionListener(ICommClassSessionListener listener);

    /**
     * Allows removing listeners interested in whether or not the status of a class session.
     */
    public void removeClassSessionListener(ICommClassSessionListener listener);

    /**
     * Allows adding listeners interested in system requests of the nodes
     */
    public void addNodeRequestListener(INodeRequestListener listener);

    /**
     * Allows removing listeners interested in system requests of the nodes
     */
    public void removeNodeRequestListener(INodeRequestListener listener);

    /**
     * Allows adding listeners interested in connection state for nodes
     */
    public void addNodeConnectionListener(INodeConnectionListener listener);

    /**
     * Allows removing listeners interested in connection state for nodes
     */
    public void removeNodeConnectionListener(INodeConnectionListener listener);

    /**
     * Allows adding listeners interested in status changes on the node for a particular selection key
     */
    public void addReponseChangeListener(IResponseChangeListener listener);

    /**
     * Allows removing listeners interested in status changes on the node for a particular selection key
     */
    public void removeReponseChangeListener(IResponseChangeListener listener);

    /**
     * If the communications layer requires starting something such as a session,
     * this method should start the service so further communications can be made.
     */
    public int startSyncService();

    /**
     * If the communications layer requires stopping something such as a session,
     * this method should stop the service so further communications will not be able to be made.
     */
    public int stopSyncService();

    /**
     * Notify the system that you are actively listening for connected nodes.
     *
     */
    public int startLoginService();

    /**
     * Notify the system that you are no longer actively listening for nodes
     * being connected.
     */
    public int stopLoginService();

    /**
     * This method allows the teacher application to determine what nodes
     * are connected at any given time.
     *
     * @return List of connected nodes at the time this method is called.
     *         The list will be empty if no nodes are connected.
     */
    public INodeID[] getConnectedNodes();

    /**
     * This method allows the teacher application to determine what nodes that are
     * unsupported are connected at any given time.
     *
     * @return List of connected nodes at the time this method is called.
     *         The list will be empty if no nodes are connected.
     */
    public IUnsupportedNodeID[] getUnsupportedConnectedNodes();

    /**
     * Releases the connection to the node so that it can be used by another application.
     */
    public void releaseConnection(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * This is a quick check to see if a node is connected to the calculator.
     * This should be a locally cached value.
     */
    public boolean isConnected(INodeID nodeID);

    /**
     * This method causes the node to identify itself.  Allows the teacher/administrator
     * to know an exact one-to-one location of where the node is located in real world space.
     *
     * @param enable
     *   true: attempt to cause the node to visually identify
     *   false: allow the node to return to normal state from identification
     */
    public void identifyNode(INodeID nodeID, boolean enable) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Gets the node info data for the node represented by the node id passed.
     * The method will block for the duration of the call.
     */
    public INodeInfo getNodeInfo(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Gets the node info data for the node represented by the node id passed.
     * This simply using the node info that is cached by the communication system
     * and does not communication directly to the node.
     */
    public INodeInfo getNodeInfoCached(INodeID nodeID);

    /**
     * This method is primarily used for the monitoring purposes.  It allows the system
     * to get the nodes screen if desired.  If the node is not at the home screen,
     * then either a null value will be returned or the NodeNotResponsiveException
     * may be thrown.
     */
    public ICommproxyNodeScreen getScreen(INodeID nodeID, boolean ignoreErrors) throws NodeNotResponsiveException,
            NodeCommException;

    /**
     * This method checks the username and password for validity.
     * @return the result code of the authentication
     */
    public int login(INodeID nodeID, String username, String password) throws  NodeNotResponsiveException, NodeCommException;

    /**
     * Counterpart of login for the same node. Like the other node requests, failures come back as
     * NodeNotResponsiveException or NodeCommException rather than a status code.
     */
    public void logout(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * This method starts the login service so that nodes are able to be logged in and perform a login/make new session
     * request upon connection to the hub.
     */
    public void startClassSession(IAuthenticator auth);

    /**
     * This method stops the login service so that no more logins rebuilds of session are able to be made.
     */
    public void endClassSession();

    /**
     * This is used for class session management.  As one example upon the end of the class period
     * the teacher application may want to notify the node that class is about to be over and
     * students need to save work.
     */
    public void sendSessionEndMessage(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Notifies the node that there are items in the queue and allows the students a chance to select it.
     */
    public void sendPendingQueuedItemsNotification(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Notifies the node that the queue is now empty and any messages to the user or dialogs need to be closed.
     */
    public void sendQueueEmptyNotification(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    /**
     * A temporary root location to store temporary files.  The temporary files will be deleted when the application closes.
     */
    public void setTmpRootLocation(String tmpRootLocation);

    /**
     * Returns the tmp root location previously set.
     */
    public String getTmpRootLocation();

    /**
     * If you need to make a node to send a target specific event to the underlying operating system,
     * this is the method to use.  If you want to cause an event that is platform agnostic, use
     * sendToNode method with the ISessionObjectListener
     *
     * @param nodeID
     * @param event
     * @throws NodeNotResponsiveException
     * @throws NodeCommException
     */
    public void sendEventToNode(INodeID nodeID, IEvent event) throws NodeNotResponsiveException, NodeCommException;

    /**
     * This method allows the communication logic to shutdown cleanly.
     */
    public void shutdown();

    /**
     * The proxy will call this method to report user responses so later
     * monitors may be able to see the results.
     *
     * In general you should use the real media types but there are a few exceptions
     * for certain events, they can be found in the INodeModel.REPORT_SELECTION_KEYS
     * interface.
     *
     * @param nodeID
     * @param selectionKey
     * @param mediaType what media type formatted according to RFC 2046
     */
    public void reportResponseChange(INodeID nodeID, String selectionKey, String mediaType, boolean sendToAll)
        throws NodeNotResponsiveException, NodeCommException;

    /**
     * This method allows a listing of the different byte type codes that are supported.
     * The numbers returns are defined in the INodeModel class.
     * @return byte[] of type codes (use INodeConstants.NODE_IDS.TYPE_) nad LEGACY_NODE_IDS.TYPE_
     */
    public byte[] getSupportedNodesTypeCodes();

    /**
     * This method gets the maximum possible file size we can send over for a quick poll file transfer.
     */
    public int getMaxFileSize();

    /**
     * This method sets the maximum possible file size we can send over for a quick poll file transfer.
     * @param maxFileSize the max file size represented in bytes
     */
    public void setMaxFileSize(int maxFileSize);

    /**
     * This method lists the files contained in the provided path on the node for monitoring purposes.<br>
     * Provides the teacher with an interface to retrieve files from a student calculator by viewing a student's screen
     * 
     * @param nodeID We send the nodeID so we know which node to send our listing request to
     * @param path The path from which we wish to list files
     * @return the array of fileNames with their paths
     */
    public String[] listChildren(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;

    /**
     * This is a quick block (no callback or waiting for response) that allows
     * the caller to determine on the node if the given path exists.
     */
    public boolean doesPathExist(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
    
    /**
     * Asks the node itself whether path is a folder. A communication failure surfaces as an
     * exception, not as a false result.
     */
    public boolean isFolder(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
    /**
     * Asks the node itself whether path is a file. As with isFolder, false only comes from the
     * node's answer, and failures are thrown.
     */
    public boolean isFile(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;

    /**
     * This method will get the default file separator for the device.
     * @return The default file separator for the device.
     */
    public String getDefaultFileSeparator();
    /**
     * This method will get the default root for the device.
     * @return The default root for the device.
     */
    public String getDefaultRoot();
    /**
     * This method will get the maximum file path length for the nodes.
     * @return The maximum file path length for the nodes.
     */
    public int getMaxPathLength();

    /**
     * This method will get the maximum folder path length for the nodes.
     * @return The maximum folder path length for the nodes.
     */
    public int getFolderMaxPathLength();

    /**
     * Will create the directory specified by the path provided on the node in the storage media.<br>
     * Upon error, the exception hierarchy will handle the situation, providing a message specifying the error.
     * @param nodeID
     * @param path
     */
    public void mkDir(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
    
    /**
     * Path creation counterpart to mkDir. The sendQPFileToNode notes rely on a later mkDirs call
     * for a remote path that did not exist when the file was sent.
     */
    public void mkDirs(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
    
    /**
     * This quickpoll method quickly sends a file to the node.  If the path
     * does not exist the files are still still sent and you can then later
     * times call mplClassAppMessage.sendMkDirs(path).  The operation will be
     * reported back using the asynchronous listener as with other file transfers.
     *
     * @param nodeID
     * @param localPath
     * @param remotePath
     * @param replace true if it replaces an existing file
     * @param queued is this used for preview/play from queue operation?
     * @param interval the interval for the next quick poll
     */
    public void sendQPFileToNode(INodeID nodeID, String localPath, String remotePath, boolean replace, boolean queued, int interval) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Sends a file from the local proxy to the target nodeID.
     * If a queue item is to be send to the node (as opposed to a file that
     * you want to live in your remote document directory) you should also
     * use the sendQueueItemsChange() and send the name of the file that you specified
     * in the localAbsoluteFileName value.
     *
     * This method will block until the IO operations for the file have finished on the node.
     */
    public void sendFileToNode(INodeID nodeID, String localAbsoluteFileName, String remoteAbsoluteFileName ) throws
            NodeNotResponsiveException, NodeCommException;

    /**
     * Sends a file from the local proxy to the target nodeID.
     * If a queue item is to be send to the node (as opposed to a file that
     * you want to live in your remote document directory) you should also
     * use the sendQueueItemsChange() and send the name of the file that you specified
     * in the localAbsoluteFileName value.
     *
     * This method will be asynchronous and the IProgressListener will report
     * progress and/or errors.  On a IProgressListener:progress(time) with time
     * equal to INodeConstants.PROGRESS.DONE you should check for the existence
     * of the file on the remote system if appropriate.
     */
    public void sendFileToNode(INodeID nodeID, String localAbsoluteFileName, String remoteAbsoluteFileName, IProgressListener listener) throws
            NodeNotResponsiveException, NodeCommException;

    /**
     * Receives a file from the target node and attempts to store it at the location
     * specified.
     * This method will block until the IO operations for the file have finished on the node.
     */
    public void receiveFileFromNode(INodeID nodeID, String remoteAbsoluteFileName, String localAbsoluteFileName) throws
            NodeNotResponsiveException, NodeCommException;

    /**
     * Sends a function to delete an individual node.  The return status may be
     * successful or could cause the underlying mplClassAppMessage.NODE_EXCEPTION.OPERATION_FAILED
     * if the file does not exist.
     *
     * @param nodeID
     * @param path Absolute path name
     */
    public void deleteFileFromNode(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Sends a request to the node to delete all the files in the Music, DCIM and Documents directories
     */
    public void deleteAllFilesFromNode(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
    
    /**
     * The directories to clear are given by the caller. The overload without this list is
     * documented to clear Music, DCIM and Documents.
     */
    public void deleteAllFilesFromNode(INodeID nodeID, List<String> directories) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Some operations can only be pushed out to the node when the folder structure is valid.
     * This method allows the communication layer to inform the system when the selected folder
     * structure is not properly supported by the device.
     * @param folderStruct
     */
    public void validateFolderStructureOnNode(INodeID nodeID, String folderStruct) throws
        NodeNotResponsiveException, NodeCommException, FolderStructureNotSupportedException;

    /**
     * Call this method when you want to reduce CPU, disk and/or network usage from the
     * communications layer in order to make more resources available for other operations.
     *
     * Note this call will block until it can be reduced so this call should be called from a
     * separate worker thread
     */
    public void updateTransferState(INodeID nodeID, int state)
        throws NodeNotResponsiveException, NodeCommException;

    /**
     * Local presence is the possibility to complete a transfer action to the system
     * right now.  Once you update, you can then run a request to transfer at the
     * highest rate using a call like sendFileToNode.  You don't need to close the
     * connection to end local presence necessarily, though of course, at any
     * time the connection can be closed and thus this returned to default.
     *
     * @param nodeID the nodeID we are starting local presence on
     */
    public void startQuickPoll(INodeID nodeID, boolean sendPendingMessage, boolean refreshStatusOnly, int interval) throws
            NodeNotResponsiveException, NodeCommException;

    /**
     * Stops local presence operation on the particular node.
     *
     * @param nodeID the nodeID we are sending the command to stop local presence to.
     */
    public void stopQuickPoll(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    
    /**
     * This method sends a startMonitoring request from the nodeID.
     * 
     * @param nodeID node that is being started for monitoring
     * @throws NodeNotResponsiveException 
     */
    public void startMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
    /**
     * This method sends a stopMonitoring request from the nodeID.
     * 
     * @param nodeID node that is being stopped from monitoring
     * @throws NodeNotResponsiveException 
     */
    public void stopMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
    
    /**
     * This method invokes a Pause/Resume Nodes method that will pause/resume all calculators
     * that's called by the teacher.  During the sending remember to disable pause/resume buttons
     */
    public void pauseNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
    /**
     * This method invokes a Resume Nodes method that will unpause all the calculators that
     * the user pressed Pause Nodes to the node
     */
    public void resumeNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
    
    /**
     * This method will send a name based on SocketNetwork filed over to the node to use
     * as it's networkName.
     * <p>
     * You can send whatever value you want to use when construction this value in
     * case there are different types of uses the calculator needs to behave
     * differently based on the this name recognzied by the node.
     */
    public void sendNetworkNameToNode(INodeID nodeID, String clearNetworkName) throws NodeNotResponsiveException;

    /**
     * This method will clear the network name associated with the particular node.
     * Implementation may be node specific on how this is used.
     */
    public void clearNetworkNameFromNode(INodeID nodeID) throws NodeNotResponsiveException;

    /**
     * Receives a file from the target node and attempts to store it at the location
     * specified.
     */
    public void receiveFileFromNodeProgress(INodeID nodeID, String remoteAbsoluteFileName, String localAbsoluteFileName, IProgressListener listener) throws
            NodeNotResponsiveException, NodeCommException;

    /**
     * Sends a function to delete an individual node return status after the file is deleted.  The return status may be
     * successful or could cause the underlying mplClassAppMessage.NODE_EXCEPTION.OPERATION_FAILED
     * if the file does not exist.
     *
     * @param nodeID
     * @param path Absolute path name
     */
    public void deleteFileFromNodeProgress(INodeID nodeID, String path, IProgressListener listener) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Gets the Statistical Map Object
     * @return
     */
    public Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeID);
    
    /**
     * Send's a RobotCurriculumPlayer command to the TiNspire.
     * @return status of the request (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
     */
	public int sendRobotStudentCommand(INodeID nodeID, int command, long value) throws NodeCommException, NodeNotResponsiveException;
	
	/**
     * Send Clear Handheld command
     * @return status of the request (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendClearHandheldCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
	
	/**
     * Send a Reset command
     * @return status of the request (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendResetCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
	
	/**
	 * Send Enter Press to Test command
	 * @param nodeID
	 * @param settings the press-to-test settings to apply on the node
	 * @param timeout
	 * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendEnterPTTCommand(INodeID nodeID, IPressToTestSettings settings, int timeout) throws NodeCommException, NodeNotResponsiveException;
	
	/**
	 *  Send Leave Press to Test command
     * @return status of the request (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendLeavePTTCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
	
	/**
	 * Send Settings command
	 * @param settings
     * @return status of the request (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendSettingsCommand(INodeID nodeID, ISettings settings) throws NodeCommException, NodeNotResponsiveException;
	
	/**
	 * Send Test error codes command
	 * This is used with the proctoring studentSetTestErrCodes()
	 * @param testCode The current test code
	 * @param errorCode The current error code
	 * @return status of the send (exception or success)
     * @throws NodeCommException
     * @throws NodeNotResponsiveException
	 */
	public int sendTestErrCodesCommand(INodeID nodeID, int testCode, int errorCode) throws NodeCommException, NodeNotResponsiveException;
}
