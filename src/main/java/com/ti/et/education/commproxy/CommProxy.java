/*
 * Base for communication proxies. It keeps separate listener lists and dispatches node-request,
 * connection, unsupported-node, class-session, response and file-transfer events to them in
 * registration order, on the caller's thread. The request, class-session and response lists are
 * guarded by the instance monitor, the connection list by its own lock, and transfer listeners
 * live in one static list shared by every proxy. It also records unsupported nodes as their
 * connect and disconnect events fire. A recursive delete-all walks a node's tree depth-first from
 * the default root through isFolder, listChildren and deleteFileFromNode.
 */
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CommProxy - local representation of a remote device
 * 
 * Abstract base for communication plugins. Keeps the listener lists and fires node connection, request,
 * class session, response and transfer events to them.
 */
public abstract class CommProxy implements ICommProxy {
	
	private static final Logger LOGGER = Logger.getLogger("CommProxy");
	
	/**
	 * 51200 * 1024 = 52,428,800. This is the initial value and also the value used whenever
	 * setMaxFileSize receives zero or a negative number.
	 */
	private static final int DEFAULT_MAX_SIZE = 51200 * 1024;

	/**
	 * The action codes go into the action argument and the two transfer codes into the status
	 * argument of fireTransferEvent, which passes them unchanged to TransferActionInfo.
	 */
	protected static final int SEND_ACTION = 1;
    protected static final int COLLECT_ACTION = 2;
    protected static final int DELETE_ACTION = 3;
    protected static final int RESEND_ACTION = 4;
	protected static final int SUCCESS_TRANSFER = 0;
	protected static final int FAIL_TRANSFER = -1;

    /**
     * Touched only inside synchronized methods, so the instance monitor guards it; the
     * class-session and response lists follow the same rule.
     */
    private final List<INodeRequestListener> nodeRequestListenerList = new ArrayList<INodeRequestListener>();
    /**
     * Its add and remove also run under the instance monitor. Iteration locks the list itself, as
     * Collections.synchronizedList requires for traversal.
     */
    protected List<INodeConnectionListener> nodeConnectionListenerList = Collections.synchronizedList(new ArrayList<INodeConnectionListener>());
    private final List<ICommClassSessionListener> classSessionListenerList = new ArrayList<ICommClassSessionListener>();
    private final List<IResponseChangeListener> responseChangeListenerList = new ArrayList<IResponseChangeListener>();
    protected List<IUnsupportedNodeID> unsupportedNodes = Collections.synchronizedList(new ArrayList<IUnsupportedNodeID>());
    private String tmpRootPath;
    private int maxFileSize = DEFAULT_MAX_SIZE;

	private static final int MAX_PATH_LENGTH = 242;
	private static final int FOLDER_MAX_PATH_LENGTH = 230;
	protected static Object notificationThreadLock = new Object();
    
    /**
     * Static, so a single registration receives transfer events from every CommProxy instance.
     */
    protected static List<IActionRegisterEvent> transferListenerList = Collections.synchronizedList(new ArrayList<IActionRegisterEvent>());
     
	public int getMaxFileSize() { 
		return maxFileSize;
	}
	
	/**
	 * Sets the max file upload size; non-positive values select the default size
	 */
	public void setMaxFileSize(int maxFileSize) {
		// For example, 0 or -5 yields 52,428,800, while 1000 is kept as 1000.
		this.maxFileSize = (maxFileSize > 0)?maxFileSize:DEFAULT_MAX_SIZE;
	}
	
	/**
	 * Sets the location of tmp files root
	 * 
	 * @param path - tmpRootPath
	 */
	@Override
	public void setTmpRootLocation(String path) {
		tmpRootPath = path;
	}
	
	@Override
	public String getTmpRootLocation() {
		return tmpRootPath;
	}
    
    @Override
	public synchronized void addNodeRequestListener(INodeRequestListener listener) {
        // contains uses equals, so registering the same listener twice is ignored.
        if (!nodeRequestListenerList.contains(listener))
            nodeRequestListenerList.add(listener);
    }
    
	@Override
	public synchronized void removeNodeRequestListener(INodeRequestListener listener) {
        nodeRequestListenerList.remove(listener);
    }
    
    /**
     * Runs under the instance monitor, so registration from other threads waits until dispatch
     * ends. A listener must not add or remove request listeners inside requestFromDevice, because
     * ArrayList iteration then throws ConcurrentModificationException.
     */
    protected synchronized void fireNodeRequestEvent(NodeRequestEvent ev) {
        for (INodeRequestListener lsnr : nodeRequestListenerList) {
            lsnr.requestFromDevice(ev);
        }
    }
    
	@Override
	public synchronized void addNodeConnectionListener(INodeConnectionListener listener) {
        if (validateListener(listener))
        	nodeConnectionListenerList.add(listener);
    }
    
    // Only one connection listener per class is accepted
    protected boolean validateListener(INodeConnectionListener newListener) {
    	// Compares runtime class names, so a second object of an already registered class is
    	// refused silently, and so is the same object again.
    	synchronized (nodeConnectionListenerList) {
    		for (INodeConnectionListener listener : nodeConnectionListenerList) {
    			if (listener.getClass().toString().equals(newListener.getClass().toString()))
    				return false;
    		}
    	}
		return true;
	}

	@Override
	public synchronized void removeNodeConnectionListener(INodeConnectionListener listener) {
        nodeConnectionListenerList.remove(listener);
    }
	
    protected void fireNodeConnected(INodeID node) {
    	synchronized (nodeConnectionListenerList) {
    		for (INodeConnectionListener lsnr : nodeConnectionListenerList) {
    			lsnr.nodeConnected(node);
    		}
    	}
    }
    
    protected void fireNodeNotSupportedConnected(IUnsupportedNodeID node) {
    	// The node is recorded before listeners run, so a listener calling
    	// getUnsupportedConnectedNodes already sees it.
    	unsupportedNodes.add(node);
    	synchronized (nodeConnectionListenerList) {
    		for (INodeConnectionListener lsnr : nodeConnectionListenerList) {
    			lsnr.unsupportedNodeConnected(node);
    		}
    	}
    }
    
    protected void fireNodeDisconnected(INodeID node) {
    	synchronized (nodeConnectionListenerList) {
    		for (INodeConnectionListener lsnr : nodeConnectionListenerList) {
    			lsnr.nodeDisconnected(node);
    		}
    	}
    }
    
    protected void fireNodeNotSupportedDisconnected(IUnsupportedNodeID node) {
    	// The node is removed before listeners run; an unknown node leaves the list unchanged.
    	unsupportedNodes.remove(node);
    	synchronized (nodeConnectionListenerList) {
    		for (INodeConnectionListener lsnr : nodeConnectionListenerList) {
    			lsnr.unsupportedNodeDisconnected(node);
    		}
    	}
    }
    
	@Override
	public synchronized void addClassSessionListener(ICommClassSessionListener listener) {
		// There is no duplicate check, so a listener added twice gets every event twice, and one
		// remove takes out only the first copy; the response list behaves the same way.
		classSessionListenerList.add(listener);
	}

	@Override
	public synchronized void removeClassSessionListener(ICommClassSessionListener listener) {
		classSessionListenerList.remove(listener);
	}

	protected synchronized void fireClassSessionFound(String classID, String className, INodeID session) {
		for (ICommClassSessionListener listener : classSessionListenerList) {
			listener.classSessionFound(classID, className, session);
		}
	}
	
	protected synchronized void fireClassSessionLost(String classID, String className, INodeID session) {
		for (ICommClassSessionListener listener : classSessionListenerList) {
			listener.classSessionLost(classID, className, session);
		}
	}

	@Override
	public synchronized void addReponseChangeListener(IResponseChangeListener listener) {
		responseChangeListenerList.add(listener);
	}

	@Override
	public synchronized void removeReponseChangeListener(IResponseChangeListener listener) {
		responseChangeListenerList.remove(listener);
	}
	
	public synchronized void fireResponseChange(INodeID node, String nodeResponseID,String value) {
		for (IResponseChangeListener listener : responseChangeListenerList) {
			listener.responseChanged(node, nodeResponseID, value);
		}
	}

	public synchronized void fireResponseSubmit(INodeID node, String nodeResponseID, String value) {
		for (IResponseChangeListener listener : responseChangeListenerList) {
			listener.responseSubmitted(node, nodeResponseID, value);
		}
	}
	
	@Override
	public void deleteAllFilesFromNode(INodeID nodeId) throws NodeNotResponsiveException, NodeCommException {
		this.deleteAllFilesFromNode(nodeId, new LinkedList<String>());
	}

	@Override
	public void deleteAllFilesFromNode(INodeID nodeID, List<String> filesToExclude) throws NodeNotResponsiveException, NodeCommException {
		this.deleteAll(nodeID, this.getDefaultRoot(), filesToExclude);
	}

	/**
	 * Exclusions match the full built path, ignoring case. A matched folder is never descended
	 * into, so its whole subtree survives, and a null list counts as empty. Any exception from a
	 * node call propagates and stops the walk, leaving earlier deletions in place.
	 */
	private void deleteAll(INodeID nodeID, String directory, List<String> filesToExclude) throws NodeNotResponsiveException, NodeCommException {
		boolean skip = false;
		if (null != filesToExclude) {
			for (String fileToExclude : filesToExclude) {
				if (fileToExclude.equalsIgnoreCase(directory)) {
					skip = true;
					break;
				}
			}	
		}
		if (!skip) {
			if (this.isFolder(nodeID, directory)) {
				String[] childrenFiles = this.listChildren(nodeID, directory); 
				String defaultFileSeparator = this.getDefaultFileSeparator();
				// Child names are joined without doubling the separator. With root "/", child "a"
				// gives "/a", and inside "/a", child "b" gives "/a/b"; exclusion entries must use
				// this form to match.
				for (int i = 0; i < childrenFiles.length; i++) {
					// calculate child path format 
					String childrenPath = directory + ((directory.endsWith(defaultFileSeparator))?"":defaultFileSeparator) + childrenFiles[i];
					deleteAll(nodeID, childrenPath, filesToExclude);
				}
				// don't delete the root folder
				if (!directory.equals(this.getDefaultRoot()))
					this.deleteFileFromNode(nodeID, directory);
			} else {
				// Non-folders are deleted directly, which includes the starting root if the node
				// does not report it as a folder.
				this.deleteFileFromNode(nodeID, directory);
			}
		} else {
			LOGGER.log(Level.INFO, "Skipping file ["+directory+"] from delete all ...");
		}
	}
	
    public static void registerTransferListener(IActionRegisterEvent eventListener) {
        if (!transferListenerList.contains(eventListener)) {
        	transferListenerList.add(eventListener);
        }
    }
    
    public static void removeTransferListener(IActionRegisterEvent eventListener) {
    	transferListenerList.remove(eventListener);
    }

    protected void fireTransferEvent(String fileName, INodeID nodeID, long startTime, long finishTime, int action, int status, String error) {
    	// The static list's lock is held for the whole loop, so transfer events from all proxies
    	// are dispatched one at a time and registration waits meanwhile.
    	synchronized (transferListenerList) {
    		for (IActionRegisterEvent l : transferListenerList) {
    			// A new File and TransferActionInfo are built for each listener. getName keeps
    			// only the last path segment, so "/tmp/a/b.txt" is reported as "b.txt".
    			File file = new File(fileName);
    			l.notifyAction(new TransferActionInfo(file, file.getName(), nodeID, startTime, finishTime, action, status, error));
    		}
    	}
    }

	@Override
	public String getDefaultRoot() {
		return "/";
	}
	
	@Override
	public String getDefaultFileSeparator() {
		return "/";
	}

	@Override
	public int getMaxPathLength() {
		return MAX_PATH_LENGTH;
	}
	
	@Override
	public int getFolderMaxPathLength() {
		return FOLDER_MAX_PATH_LENGTH;
	}
	
	@Override
	public IUnsupportedNodeID[] getUnsupportedConnectedNodes() {
		// Copies into a new array, so later connects or disconnects do not change a result already
		// returned; with no unsupported nodes the array is empty.
		return unsupportedNodes.toArray(new IUnsupportedNodeID[0]);
	}
}
