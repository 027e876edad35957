package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.files.FileProperties;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.info.IWirelessInfo;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Abstract class, with the abstract methods to implement in the child classes.
 * If a Child class needs to extend or override the implementation only if is
 * needed
 *
 */
public abstract class AbstractDeviceManager {

    /**
     * Logger in charge to log {@link #AbstractDeviceManager}
     */
    protected static final Logger LOGGER = Logger.getLogger(AbstractDeviceManager.class.getName());

    /**
     * The default name in configuration file
     */
    private static final String FILE_NAME = "mhh-prefs.properties";

    /**
     * The configuration key for the thread limit
     */
    private static final String KEY_MHH_THREAD_LIMIT = "mhh.thread.limit";

    /**
     * The default value for the thread limit.
     */
    private static final int MHH_THREAD_LIMIT = 60;

    /**
     * The configuration key for the number of USB waves are allowed.
     */
    private static final String KEY_MHH_USB_WAVE_LIMIT = "mhh.usb.wave.limit";

    /**
     * The default wave amount of USB waves allowed.
     */
    private static final int MHH_USB_WAVE_LIMIT = 0;

    /**
     * The configuration key, the amount of time needed to wait between USB waves.
     */
    private static final String KEY_MHH_USB_WAVE_WAITTIME = "mhh.usb.wave.waittime";

    /**
     * The default time in milliseconds for wait between USB waves
     */
    private static final int MHH_USB_WAVE_WAITTIME = 2000;

    /**
     * The configuration key for the number of time to wait in loop in the device manager
     */
    private static final String KEY_MHH_DEVICEM_WAITLOOP = "mhh.devicem.waitloop";

    /**
     * The default time in milliseconds for the {@link DeviceManager} to wait in loop.
     */
    private static final int MHH_DEVICEM_WAITLOOP = 4000;

    /**
     * The configuration key for the dummy command wait time
     */
    private static final String KEY_MHH_DUMMY_WAITTIME = "mhh.dummy.waittime";

    /**
     * The default time in milliseconds the dummy command waits
     */
    private static final int MHH_DUMMY_WAITTIME = 2000;

    /**
     * Command action used for use in child classes
     */
    private static final String COMMAND_ACTION_STRING = "DummyCommand";

    /**
     * Lock object that guards node connection and command dispatch
     */
    private final Object nodeConnectionlock = new Object();

    /**
     * The USB waves counter
     */
    private final int usbWaveCount;

    /**
     * The time between USB waves
     */
    private final int usbWaveWaitTime;

    /**
     * The main loop needed to wait connected nodes
     */
    private final int deviceMWaitLoop;

    /**
     * The Dummy wait counter
     */
    private final int dummyWaitTime;

    /**
     * Array for keep the connected devices
     */
    private INodeID connectedDevices[];

    /**
     * Device manager status, handles the status of the current closure of the pool
     * like connected nodes, nodes in children classes
     */
    private DeviceManagerStatus deviceManagerStatus;

    /**
     * Pool of threads, this is the big part in the {@link DeviceManager}
     */
    private final ExecutorService pool;

    /**
     * The {@link ICommProxy} in charge to handles the communication in all layers,
     * also handles a lot of the SDK jobs and others.
     */
    private final ICommProxy comm;

    /**
     * Variable the keeps the current listener, for the current call
     */
    private final ICommDeviceListener commDeviceListener;

    /**
     * Variable of control, stating if the {@link #mainThread} is running or not
     */
    private volatile boolean running;

    /**
     * The main thread for use in extending child classes, this is used to
     * start, change or stop the pool.
     */
    protected Thread mainThread;

    /**
     * The configuration file properties, this give access int configuration file.
     */
    protected FileProperties fileProperties;

    /**
     * Listener registered with the comm proxy, it handles the connection or
     * disconnection of the nodes
     */
    private final DeviceManagerNodeConnectionListener devMgrNodeConListener;

    /**
     * Constructor needs the comm proxy and the device listener to notify. This
     * constructor handles the properties and configuration of the current class.
     *
     * @param comm
     * @param commDeviceListener
     * @param fileDirectoryPath
     */
    public AbstractDeviceManager(ICommProxy comm, ICommDeviceListener commDeviceListener, File fileDirectoryPath) {
        this.comm = comm;
        this.commDeviceListener = commDeviceListener;

        // The status must exist before connectNodes below, which adds the nodes already attached
        // to it.
        this.deviceManagerStatus = new DeviceManagerStatus();

        // Add a listener for get information like success, errors or failures and handle on the current List.
        this.deviceManagerStatus.addDeviceNodeListener(commDeviceListener);

        this.fileProperties = new FileProperties(fileDirectoryPath, FILE_NAME);

        // Each setting is read with its constant as the default.
        this.usbWaveCount = fileProperties.getInt(KEY_MHH_USB_WAVE_LIMIT, MHH_USB_WAVE_LIMIT, false);
        this.usbWaveWaitTime = fileProperties.getInt(KEY_MHH_USB_WAVE_WAITTIME, MHH_USB_WAVE_WAITTIME, false);
        this.deviceMWaitLoop = fileProperties.getInt(KEY_MHH_DEVICEM_WAITLOOP, MHH_DEVICEM_WAITLOOP, false);
        this.dummyWaitTime = fileProperties.getInt(KEY_MHH_DUMMY_WAITTIME, MHH_DUMMY_WAITTIME, false);
        final int threadLimit = fileProperties.getInt(KEY_MHH_THREAD_LIMIT, MHH_THREAD_LIMIT, false);
        // Executors.newFixedThreadPool rejects a limit below 1 with IllegalArgumentException, so
        // mhh.thread.limit must be positive; the default allows 60 commands at once.
        pool = Executors.newFixedThreadPool(threadLimit);

        // The listener has to exist before connectNodes registers it with the comm proxy.
        devMgrNodeConListener = new DeviceManagerNodeConnectionListener();
        connectNodes();
        // configureProperties is abstract and runs here, inside the base constructor, before the
        // subclass's own field initializers and constructor body have run.
        configureProperties();
    }

    /**
     * Starts the main thread that dispatches queued nodes to the pool; called
     * from the {@link AbstractDeviceManager} child classes
     */
    protected void runMainThread() {
        mainThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Set inside the thread, so isRunning can still report false for a moment after
                // runMainThread returns.
                running = true;
                while (!shouldStop()) {
                    //only perform the queue if there are more devices discovered currently
                    for (IMHHNodeID node : deviceManagerStatus.getSnapshot()) {
                        if (shouldStop()) {
                            break;
                        }
                        // Only QUEUED nodes are dispatched. The default command moves its node to
                        // WORKING when it is created, so it is not dispatched again on the next
                        // pass; a command that left its node QUEUED would be resubmitted on every
                        // pass.
                        if (node.getStatus() == NodeStatus.QUEUED) {
                            // May block this loop for usbWaveWaitTime, which spaces out the
                            // dispatch of USB nodes.
                            usbWavesProcess(node);
                            // Holding the same lock as nodeConnected keeps command creation, which
                            // changes the node's status and notifies listeners, from interleaving
                            // with new nodes being added.
                            synchronized (nodeConnectionlock) {
                                final ICommDeviceCmdRunnable task = getDeviceCommand(node.getNodeID());
                                pool.execute(task);
                            }
                        }
                    }//for

                    try {
                        // Pause between passes, 4000 ms by default. An interrupt is only logged;
                        // the loop ends solely through the shutdown flag.
                        Thread.sleep(deviceMWaitLoop);
                    } catch (final InterruptedException e) {
                        LOGGER.warning("Interrupted Exception while waiting in MHH DeviceManager: " + e.getMessage());
                    }
                }
                // Interrupts commands still running; the default command ignores the interrupt and
                // records its failure anyway. Metrics are logged next, before the lists are
                // cleared, since the counts are read from the status.
                pool.shutdownNow();

                //print metrics to log
                logPostEventHit();
                // The listener is removed before the status is nulled, and nodeConnected checks
                // for null in case a callback is already under way. After this, shouldStop,
                // setShutdown and the count methods dereference a null status, so the manager
                // cannot be run again.
                comm.removeNodeConnectionListener(devMgrNodeConListener);
                deviceManagerStatus.removeDeviceNodeListener(commDeviceListener);
                deviceManagerStatus.clearAllLists();
                deviceManagerStatus = null;
                // Cleared last, so isRunning stays true until teardown is complete.
                running = false;
            }
        });

        mainThread.start();
    }//runMainThread

    /**
     * Process the USB nodes that are connected
     *
     * @param node with the current node
     */
    public void usbWavesProcess(IMHHNodeID node) {
        // Groups USB nodes into waves. With mhh.usb.wave.limit 3, the counter reaching 4 makes
        // this thread sleep usbWaveWaitTime, then it restarts at 1 so the node that triggered the
        // wait opens the next wave. With the default limit 0 every USB node waits. The default
        // command also increments the same counter when it is created.
        try {
            // The cached info is tried first; a null from the cache falls back to a live query.
            INodeInfo nodeInfo = comm.getNodeInfoCached(node.getNodeID());
            if (null == nodeInfo) {
                nodeInfo = comm.getNodeInfo(node.getNodeID());
            }
            // Only nodes with no wireless type count as USB and are throttled; the others pass
            // straight through.
            if (nodeInfo.getWirelessInfo().getWirelessType() == IWirelessInfo.WirelessType.WT_NONE) {
                deviceManagerStatus.addUsbDevice();
                if (deviceManagerStatus.getUsbWaveCount() > usbWaveCount) {
                    try {
                        Thread.sleep(usbWaveWaitTime);
                        // Integer division: 2500 ms is logged as 2 seconds.
                        LOGGER.info("USB wave completed, waiting " + (usbWaveWaitTime / 1000) + " seconds... ");
                    } catch (final InterruptedException e) {
                        LOGGER.warning("Exception while waiting for another USB wave: " + e.getMessage());
                    }
                    deviceManagerStatus.setUsbWaveCount(1);
                }
            }
        } catch (final NodeCommException e) {
            // Lookup failures are only logged; the caller still dispatches the node.
            LOGGER.warning("NodeCommException while getting the USB nodeType: " + node.getNodeID().getIDDisplayString());
        } catch (final NodeNotResponsiveException e) {
            LOGGER.warning("NodeNotResponsiveException while getting the USB nodeType: "
                    + node.getNodeID().getIDDisplayString());
        }
    }//usbWavesProcess

    /**
     * This method configure the properties in child classes
     */
    public abstract void configureProperties();

    /**
     * Gets the current status
     *
     * @return the same reference of {@link #deviceManagerStatus}
     */
    public DeviceManagerStatus getDeviceManagerStatus() {
        return deviceManagerStatus;
    }

    /**
     * Gets the current {@link ICommProxy}
     *
     * @return the same reference of {@link #comm}
     */
    protected ICommProxy getCommproxy() {
        return comm;
    }

    /**
     * Slave sensors connected on MHH action, this method needs to be call from inherited class constructors.
     */
    protected void connectNodes() {
        connectedDevices = comm.getConnectedNodes();
        comm.addNodeConnectionListener(devMgrNodeConListener);
        //populate with already connected nodes
        for (final INodeID node : connectedDevices) {
            addNewNode(node);
        }
    }

    /**
     * This runnable method is needed on child classes
     *
     * @param nodeID
     * @return the command to run for the node, child classes may override
     */
    protected ICommDeviceCmdRunnable getDeviceCommand(INodeID nodeID) {
        // Runs on the main thread under nodeConnectionlock; constructing the default command
        // already moves the node to WORKING.
        return new DummyCommandRunnable(deviceManagerStatus, nodeID, comm, dummyWaitTime);
    }

    /**
     * If child classes need to have a different action string, must override this method
     *
     * @return the action string used in the logs
     */
    protected String getCommandActionString() {
        return COMMAND_ACTION_STRING;
    }

    /**
     * Getter for {@link #fileProperties}
     */
    protected FileProperties getFileProperties() {
        return fileProperties;
    }

    /**
     * this is for child class to override
     *
     * @return boolean
     */
    public boolean shouldStop() {
        // Reads the status, which the main thread sets to null when it finishes.
        return deviceManagerStatus.getShutdown();
    }

    /**
     * set shutdown status
     *
     * @param shutdown
     */
    public void setShutdown(boolean shutdown) {
        deviceManagerStatus.setShutdown(shutdown);
    }

    /**
     * checks through the execution service
     *
     * @return boolean
     */
    public boolean isPoolShutDown() {
        return pool.isShutdown();
    }

    /**
     * check the {@link #mainThread} status
     *
     * @return the same reference of {@link #running}
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * <p>
     * get a list of attached MHH devices
     * </p>
     * @return {@link #INodeID} array
     */
    public INodeID[] getConnectedDevices() {
        // Returns the internal array as set by connectNodes; nodes connected later through the
        // listener are not in it.
        return connectedDevices;
    }

    /**
     * Log the information
     */
    protected void logPostEventHit() {
        LOGGER.info("|" + getCommandActionString() + "| TotalSuccess  : "
                + getNodeConnectedCount(NodeStatus.SUCCESS));
        LOGGER.info("|" + getCommandActionString() + "| TotalFail     : "
                + getNodeConnectedCount(NodeStatus.FAILURE));
        // Counts every node in the list whatever its status, so queued and working nodes are
        // included.
        LOGGER.info("|" + getCommandActionString() + "| TotalConnected: "
                + getNodeConnectedCount());
    }

    /**
     * returns the total number of connected devices
     *
     * @return int
     */
    public int getNodeConnectedCount() {
        return deviceManagerStatus.getNodeConnectedCount();
    }

    /**
     * returns the total number of connected devices for a specific status
     *
     * @param nodeStatus
     * @return int
     */
    public int getNodeConnectedCount(NodeStatus nodeStatus) {
        return deviceManagerStatus.getDeviceCountForStatus(nodeStatus);
    }

    /**
     * Add the connected node to the mhhList
     *
     * @param node
     */
    private void addNewNode(INodeID node) {
        // Every new node starts QUEUED, the only status the main loop dispatches.
        deviceManagerStatus.addNode(new MHHNodeID(node, NodeStatus.QUEUED));
    }

    /**
     * This getter is used on child classes for print the information in the GUI
     *
     * @return the same reference of {@link #usbWaveCount}
     */
    protected int getUsbWaveCount() {
        return usbWaveCount;
    }

    /**
     * This getter is used on child classes for print the information in the GUI
     *
     * @return the same reference of {@link #usbWaveWaitTime}
     */
    protected int getUsbWaveWaitTime() {
        return usbWaveWaitTime;
    }

    /**
     * USB node connection listener that will add the nodes to the Queue.
     */
    private class DeviceManagerNodeConnectionListener implements INodeConnectionListener {

        @Override
        public void nodeConnected(INodeID node) {
            synchronized (nodeConnectionlock) {
                try {
                    // The status is null once the main thread has finished.
                    if (deviceManagerStatus != null) {
                        // Skips nodes already added, for instance by connectNodes at startup.
                        if (deviceManagerStatus.isNodeInList(node) == false) {
                            addNewNode(node);
                        }
                    }
                } catch (final Exception e) {
                    // Any failure is logged and kept from reaching the comm proxy.
                    LOGGER.info("Exception while connecting a node in the mhh DeviceManager." + e.getMessage());
                }
            }
        }//nodeConnected

        @Override
        public void nodeDisconnected(INodeID node) {
            //complete because not implement yet.
        }

        @Override
        public void unsupportedNodeConnected(IUnsupportedNodeID unsupportedNode) {
            LOGGER.info("Unsupported Node Connected: " + unsupportedNode.getIDDisplayString());
        }

        @Override
        public void unsupportedNodeDisconnected(IUnsupportedNodeID unsupportedNode) {
            LOGGER.info("Unsupported Node Disconnected: " + unsupportedNode.getIDDisplayString());
        }
    }
}
