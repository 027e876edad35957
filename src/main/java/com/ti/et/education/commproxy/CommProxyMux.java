package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.FolderStructureNotSupportedException;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * CommProxyMux is a class which once installed will handle communication with devices. 
 * CommProxyMux will use pluggable communication components which when configured will define the 
 * devices supported for communication with this computer.  
 *
 */
public class CommProxyMux extends CommProxy{
	private static final Logger LOGGER = 
		Logger.getLogger(CommProxyMux.class.getName());

	//maps device byte codes to ICommProxy implementations
	private final Map<Byte, ICommProxy> deviceByteCode2CommproxyImplementation= 
		Collections.synchronizedMap(new Hashtable<Byte, ICommProxy>());

	//list of all known commproxy implementations
	private final List<ICommProxy> allAvailableComms = 
		new LinkedList<ICommProxy>();

	//All connected devices.
	private final List<INodeID> clients = 
		Collections.synchronizedList(new ArrayList<INodeID>());

	//required due to ClassSession methods
	private IAuthenticator commAuthenticator;

	//Listeners added to commproxys
	private final INodeRequestListener nodeRequestListener = new NodeRequestListener();
	/**
	 * One listener instance of each kind is shared by every registered proxy, so all proxies
	 * report into this mux's own fire methods.
	 */
	private final ICommClassSessionListener classSessionListener = new ClassSessionListener();
	private final IResponseChangeListener responseChangeListener = new ResponseChangeListener();
	private final NodeListener nodeListener = new NodeListener();


	/**
	 * The constructor is protected, so instances come from getInstance or from subclasses.
	 */
	protected CommProxyMux() {
	}

	/**
	 * Returns a handle to the CommProxyMux.
	 * @return Handle to the CommProxyMux.
	 */
	@Deprecated
	public static final CommProxyMux getInstance(){
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Registers a comm proxy for the passed device type code and hooks up its listeners.
	 * @param theCommProxy The comm proxy to register.
	 * @param deviceTypeCode Device type code handled by the comm proxy.
	 */
	public synchronized void addCommProxy(ICommProxy theCommProxy, byte deviceTypeCode){
		// The first proxy registered for a device code keeps it. A later proxy for the same code
		// is not put in the map, but it still joins allAvailableComms and gets the listeners.
		// Hashtable throws a NullPointerException on a null value, so a null proxy fails at this
		// put.
		if(null == deviceByteCode2CommproxyImplementation.get(deviceTypeCode)){
			deviceByteCode2CommproxyImplementation.put(deviceTypeCode, theCommProxy);
		}
		// Registering the same proxy instance twice is skipped here, so its listeners are never
		// attached twice.
		if(!allAvailableComms.contains(theCommProxy)){
			allAvailableComms.add(theCommProxy);
			//if we are already in a class session register new comm proxy
			if(commAuthenticator != null){
				// commAuthenticator is non-null only between startClassSession and
				// endClassSession, so a proxy added during a running session joins it at once.
				theCommProxy.startClassSession(commAuthenticator);
			}
			//add listeners
			theCommProxy.addNodeConnectionListener(nodeListener);
			theCommProxy.addNodeRequestListener(nodeRequestListener);
			theCommProxy.addClassSessionListener(classSessionListener);
			theCommProxy.addReponseChangeListener(responseChangeListener);
			//Let them know where the root for temps are.
			theCommProxy.setTmpRootLocation(getTmpRootLocation());
		}
	}

	/**
	 * Returns a list of the commProxys registered.
	 * 
	 * @return A list of the commProxys registered.
	 */
	protected synchronized List<ICommProxy> getAllAvailableComms(){
		// The copy lets callers iterate without holding this object's lock. Changes to the
		// returned list do not touch the registry.
		List<ICommProxy> l = new LinkedList<ICommProxy>();
		l.addAll(allAvailableComms);
		return l;
	}

	/**
	 * Return the CommProxy which can talk to a node with the deviceTypeCode passed.
	 * @param deviceTypeCode Device Type Code of a node.
	 * @return The CommProxy which knows how to talk to devices with the deviceTypeCode passed.
	 */
	protected ICommProxy getCommproxy4DeviceByteCode(byte deviceTypeCode){
		//return the correct commproxy implementation.  
		return deviceByteCode2CommproxyImplementation.get(deviceTypeCode);
	}

	/**
	 * Membership in clients is set only by NodeListener events from the registered proxies and is
	 * tested with INodeID.equals.
	 */
	private void check4Node(final INodeID deviceObj) throws NodeNotResponsiveException{
		if(!clients.contains(deviceObj)){
			throw new NodeNotResponsiveException();
		}
	}

	/**
	 * Both an unknown node and a device code with no registered proxy are reported as
	 * NodeNotResponsiveException. Callers cannot tell the two cases apart.
	 */
	private ICommProxy getCommproxyChecking4Device(final INodeID deviceObj) throws NodeNotResponsiveException{
		check4Node(deviceObj);
		//get commproxy for which device node connected on
		ICommProxy retVal = getCommproxy4DeviceByteCode(deviceObj.getNodeTypeCode());
		if(null == retVal){
			throw new NodeNotResponsiveException();
		}
		return retVal;
	}
	
	/**
	 * Delete all the files from the passed devices directory.
	 * @param deviceObj Node on which to delete all files.
	 * @throws NodeNotResponsiveException if unable to communicate to device.
	 */
	public void deleteAllFilesFromNode(final INodeID deviceObj)
			throws NodeNotResponsiveException, NodeCommException {
		//get commproxy for which device node connected on
		ICommProxy commproxy = this.getCommproxyChecking4Device(deviceObj);
		commproxy.deleteAllFilesFromNode(deviceObj);
	}

	public void deleteFileFromNode(INodeID deviceNode, String path) throws NodeNotResponsiveException, NodeCommException{
		//get commproxy for which device node connected on
		ICommProxy commproxy = this.getCommproxyChecking4Device(deviceNode);
		commproxy.deleteFileFromNode(deviceNode, path);
	}
	
	/**
	 * Test for existence of file or directory on hand held
	 * @param handheld NodeID of Node to check for path
	 * @param relPath Relative path to check for.
	 * @return true if file or dir exists -and false if it doesn't.
	 * @throws NodeNotResponsiveException  If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public boolean doesPathExist(final INodeID handheld, final String relPath)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = getCommproxyChecking4Device(handheld);
		return commproxy.doesPathExist(handheld, relPath);
	}

	/**
	 * Returns an array of all connected devices.
	 * @return  An array of all connected devices.
	 */
	public INodeID[] getConnectedNodes() {
		//holds all the connected nodes.
		List<INodeID> retVal = new ArrayList<INodeID>(); 

		// Iterates a copy of the registry. Nodes come straight from each proxy, not from clients,
		// and a node reported by two proxies appears twice. With no proxies the result is an empty
		// array.
		for(ICommProxy commproxy : getAllAvailableComms()){
			//add all connected nodes for current commproxy to current set.
			INodeID[] connectedDevices = commproxy.getConnectedNodes();
			for(INodeID node : connectedDevices){
				retVal.add(node);
			}
		}
		//create Array of connected nodes.
		INodeID[] retValArray = new INodeID[retVal.size()];
		retVal.toArray(retValArray);
		return retValArray;
	}

	/**
	 * Gets the NodeInfo for the passed device.
	 * @param node NodeID that info is desired for.
	 * @return A NodeInfo object.
	 * @see INodeInfo
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public INodeInfo getNodeInfo(final INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		//get commproxy for which device node connected on
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		//populate NodeInfo for passed in Node with info from appropriate commproxy.
		return commproxy.getNodeInfo(node);
	}

	/**
	 * Gets a cached copy of the NodeInfo for the passed device.  Generally used where
	 * multiple calls are made for NodeInfo so that you don't overtax your base station.
	 * @param node NodeID that info is desired for.
	 * @return A NodeInfo object.
	 * @see INodeInfo
	 */	
	public INodeInfo getNodeInfoCached(final INodeID node) {
		// Returns null when the node is not in clients, without asking any proxy.
		INodeInfo retVal = null;
		ICommProxy commProxy = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		//if mux keeps track of connected nodes
		if(clients.contains(node)){
			//return cached nodeInfo from respective CommProxy
			retVal = commProxy.getNodeInfoCached(node);
		}
		return retVal;
	}
	
	public ICommproxyNodeScreen getScreen(INodeID node, boolean refresh) throws NodeNotResponsiveException, NodeCommException{
		ICommProxy commProxy = getCommproxyChecking4Device(node);
		return commProxy.getScreen(node, refresh);
	}

	/**
	 * Test if handheld contains relPath and relPath is a File
	 * @param handheld NodeID of Node to check relPath against.
	 * @param relPath Relative Path to test for existence on Handheld
	 * @return true if relPath exists on Handheld and is a File.  False otherwise.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public boolean isFile(final INodeID handheld, final String relPath)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(handheld);
		return commproxy.isFile(handheld, relPath);
	}

	/**
	 * Test if handheld contains relPath and relPath is a Folder
	 * @param handheld NodeID of Node to check relPath against.
	 * @param relPath Relative Path to test for existence on Handheld
	 * @return true if relPath exists on Handheld and is a Folder.  False otherwise.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public boolean isFolder(final INodeID handheld, final String relPath)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(handheld);
		return commproxy.isFolder(handheld, relPath);
	}

	/**
	 * Get the names of all the Files/Folders under passed in relative path.
	 * @param handheld NodeID of node to query for Files/Folders
	 * @param relPath Relative Path of folder to list children for.
	 * @return A list of the names of all the Files/Folders under passed in relative path.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 * 
	 */
	public String[] listChildren(final INodeID handheld, final String relPath)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(handheld);
		return commproxy.listChildren(handheld, relPath);
	}

	/**
	 * Make a directory relative to the root application directory on the handheld.
	 * @param handheld  NodeID of Node to create relpath directory.
	 * @param relpath Relative path of directory to be made.  
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public void mkDir(final INodeID handheld, final String relpath)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(handheld);
		commproxy.mkDir(handheld, relpath);
	}

	/**
	 * Retrieve File from handheld and copy it to local File system using passed paths.
	 * @param node Node to retrieve File from.
	 * @param pathOnHandheld Path File resides at on the node.
	 * @param localPath2Store Local Path where file will be stored.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public void receiveFileFromNode(final INodeID node, final String pathOnHandheld,
			final String localPath2Store) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.receiveFileFromNode(node, pathOnHandheld, localPath2Store);

	}

	/**
	 * Release the connection for the passed node.
	 * This means that the device is available for other class groups to use
	 * and the device will return to its standby state.
	 * @param node NodeID of node to be released.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public void releaseConnection(final INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.releaseConnection(node);

	}

	/**
	 * This forwards all quick-poll options unchanged. Unlike sendFileToNode, it fires no transfer
	 * event.
	 */
	public void sendQPFileToNode(final INodeID node, final String filePath,
			final String remotePath, final boolean disableQuickPoll,
			final boolean useBurst, final int prepareTiming)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendQPFileToNode(node, filePath, remotePath,
				disableQuickPoll, useBurst, prepareTiming);
	}
	
	public void sendFileToNode(final INodeID node, final String filePath,
			final String remotePath) throws NodeNotResponsiveException, NodeCommException {
		// The proxy lookup sits outside the try, so an unknown node throws before any transfer
		// event is fired.
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		String errorMessage = null;
		int status = SUCCESS_TRANSFER;
		long startTime = System.currentTimeMillis();
		try {
			commproxy.sendFileToNode(node, filePath, remotePath);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		catch (NodeCommException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		finally { 
			// transfer type 1: upload
			this.fireTransferEvent(filePath, node, startTime, System.currentTimeMillis(),
					SEND_ACTION, status, errorMessage);
		}
	}
	
	/**
	 * This works like the three-argument sendFileToNode but passes the progress listener through.
	 * It fires the same SEND_ACTION event.
	 */
	public void sendFileToNode(final INodeID node, final String filePath,
			final String remotePath, IProgressListener progress) throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		String errorMessage = null;
		int status = SUCCESS_TRANSFER;
		long startTime = System.currentTimeMillis();
		try {
			commproxy.sendFileToNode(node, filePath, remotePath, progress);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		catch (NodeCommException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		finally { 
			// transfer type 1: upload
			this.fireTransferEvent(filePath, node, startTime, System.currentTimeMillis(),
					SEND_ACTION, status, errorMessage);
		}
	}

	public void sendEventToNode(INodeID node, IEvent event) throws NodeNotResponsiveException, NodeCommException{
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendEventToNode(node, event);
	}
	/**
	 * Notify a node of the number of items in the collection.
	 * @param node NodeID of Node to notify.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public void sendPendingQueuedItemsNotification(final INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendPendingQueuedItemsNotification(node);
	}

	/**
	 * Notify a node that it's queue is empty and that it should release it's connection.
	 * @param node NodeID of Node to be notified.
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 */
	public void sendQueueEmptyNotification(final INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendQueueEmptyNotification(node);

	}

	/**
	 * Notify node class session is ending.
	 * @param node
	 * @throws NodeNotResponsiveException
	 * @throws NodeCommException
	 */
	public void sendSessionEndMessage(final INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendSessionEndMessage(node);

	}

	/**
	 * Start a class session on all registered comm proxies.
	 */
	public synchronized void startClassSession(final IAuthenticator authenticator) {
		//keep authenticator so comm proxies added later join the session too.
		this.commAuthenticator = authenticator;
		// The authenticator is stored before the loop. That way, a proxy registered during or
		// after this call also joins the session through addCommProxy.
		for(ICommProxy cp : allAvailableComms){
			cp.startClassSession(this.commAuthenticator);
		}	    
	}

	/**
	 * Stop CommProxy Class Session.
	 */
	public synchronized void endClassSession() {
		//end all active Class Sessions.
		commAuthenticator = null;
		// Clearing the authenticator first means proxies added after this call do not start a
		// session.
		for(ICommProxy cp : allAvailableComms){
			cp.endClassSession();
		}
	}

	/* (non-Javadoc)
	 * @see com.ti.et.education.commproxy.CommProxy#shutdown()
	 */
	public synchronized void shutdown() {
		// Proxies are shut down from a snapshot, in reverse registration order, so the last one
		// added stops first.
		List<ICommProxy> tmpComms = new LinkedList<ICommProxy>(); 
		tmpComms.addAll(allAvailableComms);
		for(int i = tmpComms.size() - 1; i >= 0; i--){
			tmpComms.get(i).shutdown();
		}
	}
	/**
	 * Issue a login for the given user on the given node.
	 * @param node Node on which to log in.
	 * @param user Username to send to node for login.
	 * @param queuePath Queue Path used to prefix queue items 
	 * @throws NodeNotResponsiveException If unable to communicate with node
	 * @throws NodeCommException if Reference Implementation Files could not be created or read. 
	 * @return the login result reported by the comm proxy
	 */
	public int login(INodeID node, String user, String queuePath)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.login(node, user, queuePath);
	}
	/**
	 * Attempt to log off user from node.
	 * @param node Node to issue logoff to.
	 * @throws NodeNotResponsiveException
	 * @throws NodeCommException
	 */
	public void logout(INodeID node)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.logout(node);
	}
	/* (non-Javadoc)
	 * @see com.ti.et.education.commproxy.CommProxy#reportResponseChange(com.ti.et.education.commproxy.INodeID, java.lang.String, java.lang.String, boolean)
	 */
	public void reportResponseChange(INodeID node, String questionID, String response, boolean isFinal) throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.reportResponseChange(node, questionID, response, isFinal);

	}

	/* (non-Javadoc)
	 * @see com.ti.et.education.commproxy.CommProxy#deleteAllFilesFromNode(com.ti.et.education.commproxy.INodeID, java.util.List)
	 */
	public void deleteAllFilesFromNode(INodeID deviceObj, List<String> paths)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(deviceObj);
		commproxy.deleteAllFilesFromNode(deviceObj, paths);		
	}

	/* (non-Javadoc)
	 * @see com.ti.et.education.commproxy.CommProxy#isConnected(com.ti.et.education.commproxy.INodeID)
	 */
	public boolean isConnected(INodeID node) {
		//if mux listed as node not connected
		if(!clients.contains(node)){ 
			return false;
		}
		ICommProxy commproxy = this.getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		return commproxy.isConnected(node);
	}

	/* (non-Javadoc)
	 * @see com.ti.et.education.commproxy.CommProxy#mkDirs(com.ti.et.education.commproxy.INodeID, java.lang.String)
	 */
	public void mkDirs(INodeID node, String relpath)
	throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.mkDirs(node, relpath);
	}

	/**
	 * Start the background thread which will be responsible for syncing
	 * any nodes we know about or see.
	 */
	public int startSyncService() {
		// Every proxy is tried even after an earlier one fails. Negative results are only logged
		// at FINE level, and the method always returns 0.
		int err1 = 0;
		for(ICommProxy comms : allAvailableComms){
			err1 = comms.startSyncService();
			if(err1 < 0) {
				LOGGER.fine("StartSyncService error result: " + err1);
			}
		}
		return 0;
	}

	/**
	 * Stop the background thread syncing any nodes we know about or see.
	 */
	public int stopSyncService() {
		// Same pattern as startSyncService: all proxies are tried, failures are only logged, and 0
		// is returned.
		int err1 = 0;
		for(ICommProxy comms : allAvailableComms){
			err1 = comms.stopSyncService();
			if(err1 < 0) {
				LOGGER.fine("StopSyncService error result: " + err1);
			}
		}
		return 0;
	}

	/**
	 * Start the background thread which will be responsible for getting
	 * login information from nods and performing logins.
	 */
	public int startLoginService() {
		// Same pattern as startSyncService: all proxies are tried, failures are only logged, and 0
		// is returned.
		int err1 = 0;
		for(ICommProxy comms : allAvailableComms){
			err1 = comms.startLoginService();
			if(err1 < 0) {
				LOGGER.fine("StartLoginService error result: " + err1);
			}
		}
		return 0;
	}

	/**
	 * Stop the background thread which performs logins.
	 */
	public int stopLoginService() {
		// Same pattern as startSyncService: all proxies are tried, failures are only logged, and 0
		// is returned.
		int err1 = 0;
		for(ICommProxy comms : allAvailableComms){
			err1 = comms.stopLoginService();
			if(err1 < 0) {
				LOGGER.fine("StopLoginService error result: " + err1);
			}
		}
		return 0;
	}

	public void validateFolderStructureOnNode(
			final INodeID node, final String relPath)
			throws NodeCommException, NodeNotResponsiveException,
			FolderStructureNotSupportedException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.validateFolderStructureOnNode(node, relPath);
	}

	public void identifyNode(INodeID node, boolean blink) throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.identifyNode(node, blink);
	}

	public void updateTransferState(INodeID node, int state) throws NodeNotResponsiveException, NodeCommException{
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.updateTransferState(node, state);
	}	
	
	/**
	 * Returns an array of device codes handled by the registered comm proxies.
	 * 
	 * @return an array of device codes handled by the registered comm proxies.
	 */
	public byte[] getSupportedNodesTypeCodes() {
		// The first pass only sizes the result array and the second pass fills it, so each proxy's
		// getSupportedNodesTypeCodes is called twice.
		int size = 0;
		for(ICommProxy cp : allAvailableComms){
			byte[] codesTmp = cp.getSupportedNodesTypeCodes();
			size += codesTmp.length; 
		}
		byte[] retVal = new byte[size];
		int pos = 0;
		for(ICommProxy cp : allAvailableComms){
			byte[] codesTmp = cp.getSupportedNodesTypeCodes();
			for(int i=0; i<codesTmp.length; i++)
				retVal[i+pos] =  codesTmp[i];
			
			pos += codesTmp.length;
		}
		// Codes from all proxies are merged into one array and sorted. Duplicates are kept, and
		// bytes sort as signed values. For example, proxies reporting {5, 2} and {2, -1} give {-1,
		// 2, 2, 5}.
		Arrays.sort(retVal);
		return retVal;
	}

	public void startQuickPoll(INodeID node, boolean useBurst, boolean disablePolling, int prepareTiming) throws NodeNotResponsiveException, NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.startQuickPoll(node, useBurst, disablePolling, prepareTiming);
	}

	public void stopQuickPoll(INodeID node)
			throws NodeCommException, NodeNotResponsiveException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.stopQuickPoll(node);
	}

	public void startMonitoring(INodeID node)
			throws NodeCommException, NodeNotResponsiveException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.startMonitoring(node);
	}

	public void stopMonitoring(INodeID node)
			throws NodeCommException, NodeNotResponsiveException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.stopMonitoring(node);
	}

	public void pauseNodes(INodeID node)
			throws NodeCommException, NodeNotResponsiveException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.pauseNodes(node);
	}

	public void resumeNodes(INodeID node)
			throws NodeCommException, NodeNotResponsiveException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.resumeNodes(node);
	}

	/**
	 * Only NodeNotResponsiveException is declared. It covers both an unknown node and an
	 * unregistered device code.
	 */
	public void sendNetworkNameToNode(INodeID node, String networkName) 
			throws NodeNotResponsiveException{
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendNetworkNameToNode(node, networkName);
	}

	public void clearNetworkNameFromNode(INodeID node)
			throws NodeNotResponsiveException{
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.clearNetworkNameFromNode(node);
	}
	
	/**
	 * Response changes and submissions from any proxy are refired by the mux with the same
	 * arguments.
	 */
	private class ResponseChangeListener implements IResponseChangeListener{
		
		public void responseChanged(INodeID node, String questionID, String response) {
			CommProxyMux.this.fireResponseChange(node, questionID, response);
		}

		
		public void responseSubmitted(INodeID node, String questionID,
				String response) {
			CommProxyMux.this.fireResponseSubmit(node, questionID, response);
		}
		
	}
	
	
	private class NodeListener implements INodeConnectionListener{

		/**
		 * The node is added to clients before listeners are told. That way, calls made from a
		 * connect listener pass check4Node.
		 */
		public void nodeConnected(INodeID node) {
			//Add client to list of known clients
			clients.add(node);
			CommProxyMux.LOGGER.info("Node Connected " + node);
			CommProxyMux.this.fireNodeConnected(node);
		}

		/**
		 * The node is removed before listeners are told, so calls from a disconnect listener throw
		 * NodeNotResponsiveException. List.remove drops only one occurrence, so a node reported
		 * connected twice stays in clients until it is disconnected twice.
		 */
		public void nodeDisconnected(INodeID node) {
			//remove client from list of known clients
			clients.remove(node);
			CommProxyMux.LOGGER.info("Node Disconnected " + node);
			CommProxyMux.this.fireNodeDisconnected(node);
		}

		/**
		 * Unsupported nodes never enter clients, so every node-routed call on them fails.
		 */
		public void unsupportedNodeConnected(IUnsupportedNodeID deviceString) {
			
			CommProxyMux.LOGGER.info("Node Unsupported ");
			CommProxyMux.this.fireNodeNotSupportedConnected(deviceString);
		}

		public void unsupportedNodeDisconnected(IUnsupportedNodeID deviceString) {
			CommProxyMux.LOGGER.info("Node Unsupported Disconnected");
			CommProxyMux.this.fireNodeNotSupportedDisconnected(deviceString);
		}
	}
	
	/**
	 * Requests from any proxy are passed on to this mux's own request listeners.
	 */
	private class NodeRequestListener implements INodeRequestListener{

		public void requestFromDevice(NodeRequestEvent nre) {
			CommProxyMux.this.fireNodeRequestEvent(nre);			
		}
		
	}
	
	/**
	 * Class-session found and lost reports from any proxy are refired with the same arguments.
	 */
	private class ClassSessionListener implements ICommClassSessionListener{

		public void classSessionFound(String packetAddress, String classSessionName,
				INodeID classSessionAdapter) {
			CommProxyMux.this.fireClassSessionFound(packetAddress, classSessionName, 
					classSessionAdapter);
		}

		public void classSessionLost(String packetAddress, String classSessionName,
				INodeID classSessionAdapter) {
			CommProxyMux.this.fireClassSessionLost(packetAddress, classSessionName, 
					classSessionAdapter);
		}	
	}

	/**
	 * The instance is created on the first call to getInstance. The JVM's class initialization
	 * makes this creation happen only once, even across threads.
	 */
	private static class SingletonHolder {
		private static final CommProxyMux INSTANCE = new CommProxyMux();
	}

	/**
	 * This skips the clients check, so an event can be triggered for a node the mux has not seen
	 * connect.
	 */
	public void generateConnectionEvent(INodeID id) {
		ICommProxy commproxy = 
			getCommproxy4DeviceByteCode(id.getNodeTypeCode());
		commproxy.generateConnectionEvent(id);
	}

	/**
	 * This skips the clients check, like generateConnectionEvent.
	 */
	public void generateDisconnectionEvent(INodeID id) {
		ICommProxy commproxy = 
			getCommproxy4DeviceByteCode(id.getNodeTypeCode());
		commproxy.generateDisconnectionEvent(id);		
	}

	/**
	 * This skips the clients check, like generateConnectionEvent.
	 */
	public void generateLoginEvent(INodeID id) {
		ICommProxy commproxy = 
			getCommproxy4DeviceByteCode(id.getNodeTypeCode());
		commproxy.generateLoginEvent(id);			
	}

	public void receiveFileFromNodeProgress(INodeID node,
			String pathOnNode, String localPath2Store,
			IProgressListener progressListener) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		String errorMessage = null;
		int status = SUCCESS_TRANSFER;
		long startTime = System.currentTimeMillis();
		try {
			commproxy.receiveFileFromNodeProgress(node, pathOnNode, localPath2Store, progressListener);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		catch (NodeCommException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		finally { 
			// call transfer listeneres, transfer type 2: download
			this.fireTransferEvent(localPath2Store, node, startTime, System.currentTimeMillis(),
					COLLECT_ACTION, status, errorMessage);
		}
	}

	public void deleteFileFromNodeProgress(INodeID node,
		String pathOnNode, IProgressListener progressListener) throws NodeNotResponsiveException,
		NodeCommException {
		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		String errorMessage = null;
		int status = SUCCESS_TRANSFER;
		long startTime = System.currentTimeMillis();
		try {
			commproxy.deleteFileFromNodeProgress(node, pathOnNode, progressListener);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		catch (NodeCommException e) {
			errorMessage = e.getMessage();
			status = FAIL_TRANSFER;
			throw e;
		}
		finally { 
			// call transfer listeneres, transfer type 3: delete
			this.fireTransferEvent(pathOnNode, node, startTime, System.currentTimeMillis(),
					DELETE_ACTION, status, errorMessage);
		}
	}

	/**
	 * There is no clients check here. Only the device code is used to pick the proxy.
	 */
	public Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeID) {
		ICommProxy commproxy = this.getCommproxy4DeviceByteCode(nodeID.getNodeTypeCode());
		return commproxy.getStatisticalMap(nodeID);
	}

	public int sendRobotStudentCommand (INodeID node, int awd_msToGo, long sstAtToGo) 
	throws NodeCommException, NodeNotResponsiveException {
		// Here an unknown node throws NodeCommException, not the NodeNotResponsiveException that
		// other methods throw. A missing proxy for its code still gives NodeNotResponsiveException
		// from the next call.
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		commproxy.sendRobotStudentCommand(node, awd_msToGo, sstAtToGo);

		// The proxy's result is not used. Success always returns 0.
		return 0;
	}

	public int sendClearHandheldCommand(INodeID node) 
	throws NodeCommException, NodeNotResponsiveException {
		// Same pre-check as sendRobotStudentCommand: an unknown node gives NodeCommException.
		// Unlike that method, the proxy's result is returned.
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendClearHandheldCommand(node);
	}

	public int sendResetCommand(INodeID node) 
	throws NodeCommException, NodeNotResponsiveException {
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendResetCommand(node);
	}

	public int sendEnterPTTCommand(INodeID node, IPressToTestSettings settings, int totalQuestions) 
	throws NodeCommException, NodeNotResponsiveException {
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendEnterPTTCommand(node, settings, totalQuestions);
	}

	public int sendLeavePTTCommand(INodeID node) 
	throws NodeCommException, NodeNotResponsiveException {
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendLeavePTTCommand(node);
	}

	public int sendSettingsCommand(INodeID node, ISettings settings) 
	throws NodeCommException, NodeNotResponsiveException {
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendSettingsCommand(node, settings);
	}

	public int sendTestErrCodesCommand(INodeID node, int fieldPos, int errReturned) 
	throws NodeCommException, NodeNotResponsiveException {
		if(!clients.contains(node))
			throw new NodeCommException();

		ICommProxy commproxy = this.getCommproxyChecking4Device(node);
		return commproxy.sendTestErrCodesCommand(node, fieldPos, errReturned);
	}

}
