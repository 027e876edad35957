package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.spacer.TimingEvent;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Generic abstract class implements {@link #ICommDeviceCmdRunnable}
 * </p>
 *
 */
public abstract class AbstractGenericCommand implements ICommDeviceCmdRunnable {

    /**
     * Logger used in this class
     */
    private static final Logger LOG = Logger.getLogger(AbstractGenericCommand.class.getName());

    /**
     * Shows when the call was done right.
     */
    protected static final int TI_NN_SUCCESS = 1;

    /**
     * Shows when the SDK finish the Enumeration with the handhelds
     */
    protected static final int TI_NN_ENUM_DONE = 2;

    /**
     * Shows when an invalid connection error is returned
     */
    protected final int TI_NN_ERR_INVALID_CONNECTION = -257;

    /**
     * Shows when the handheld error appeared
     */
    protected final int TI_NN_ERR_MHH_DEVICE_ERROR = -289;

    /**
     * Shows when the Network error appeared
     */
    protected final int TI_NN_ERR_MHH_NETWORK_ERROR = -290;

    /**
     * Shows when the Unsupported error appeared
     */
    protected final int TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR = -291;

    /**
     * Protected variable for use in children classes
     */
    protected INodeID nodeID;

    /**
     * Protected variable for use in children classes
     */
    protected ICommProxy comm;

    /**
     * Protected variable for use in children classes
     */
    protected DeviceManagerStatus deviceManagerStatus;

    /**
     * Protected variable for use in children classes
     */
    protected boolean stopRequesting = false;

    /**
     * Protected variable for use in children classes
     */
    protected int waitTime;

    /**
     * Handles the result of the operation.
     */
    protected OperationResult operationResult;

    /**
     * Utility for calculate the timming of the commands sent.
     */
    protected TimingEvent timeEvent;

    /**
     * Handles the evidence that the node is available
     */
    protected boolean isNodeAvailable = false;

    /**
     * General constructor for isolate a node in the list.
     *
     * @param deviceManagerStatus
     * @param nodeID
     * @param comm
     * @param waitTime
     */
    public AbstractGenericCommand(DeviceManagerStatus deviceManagerStatus, INodeID nodeID, ICommProxy comm,
                                  int waitTime) {
        this.deviceManagerStatus = deviceManagerStatus;
        this.nodeID = nodeID;
        this.comm = comm;
        this.waitTime = waitTime;
        // Named after the concrete command class. changeNodesToWorkingList starts it and success
        // stops it, so it measures one command's run.
        timeEvent = new TimingEvent(getClass().getName());
    }

    /**
     * This should always be overridden by children classes
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    abstract public void run();

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ti.et.education.commproxy.mhh.utils.ICommDeviceCmdRunnable#success()
     */
    @Override
    public void success() {
        // Status goes to SUCCESS first. The timing steps below need the node still in the list: if
        // getNodeInList returns null, stopTimeCounting throws.
        deviceManagerStatus.setStatus2Node(nodeID, NodeStatus.SUCCESS);
        LOG.log(Level.INFO, "Node " + nodeID + " was configured successfully");

        // stop the time event
        timeEvent.stop();

        // TODO change the location in case this appy for all the Handhelds
        deviceManagerStatus.medianDeviceTimeAdded(timeEvent.getEventLength());

        // Ends the node's own timing before its length is read for the since-connected list.
        deviceManagerStatus.stopTimeCounting(nodeID);

        // Add the time since the NodeConnected till the success happened.
        deviceManagerStatus.medianDevicesTimeListSinceNodeConnectedTimeAdded(deviceManagerStatus
                .getTimeEventLength(nodeID));
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ti.et.education.commproxy.mhh.utils.ICommDeviceCmdRunnable#failure()
     */
    @Override
    public void failure() {
        // A node no longer in the list is skipped, but the wait at the end still happens.
        final IMHHNodeID node = deviceManagerStatus.getNodeInList(nodeID);

        if (node != null) {
            node.updateFailureCommand(operationResult);
            // Only a WORKING node moves to FAILURE. A node in any other status notifies again only
            // when isNodeAvailable is set, which supportedError does. Every call then blocks this
            // pool thread for waitTime.
            if (node.getStatus() != NodeStatus.FAILURE && node.getStatus() == NodeStatus.WORKING) {
                // this is the first time the FAILURE command is executed
                // Show in Failure Tab
                deviceManagerStatus.setStatus2Node(node, NodeStatus.FAILURE);
            } else if (isNodeAvailable) {
                // put on failure list and update the number in it
                deviceManagerStatus.updateRetries(node);
            }
        }
        // wait for seconds and try again
        sleepThread(waitTime);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ti.et.education.commproxy.mhh.utils.ICommDeviceCmdRunnable#shouldStop
     * ()
     */
    @Override
    public boolean shouldStop() {
        return deviceManagerStatus.getShutdown();
    }

    /**
     * Handles a not supported result: stops requesting and records
     * UNSUPPORTED_REQUEST or HHOLDSW as the failure.
     *
     * @param isUnsupportedRequest
     */
    protected void notSupportedError(boolean isUnsupportedRequest) {
        LOG.log(Level.WARNING, "Not supported error for node " + nodeID);
        // Set before failure() so a subclass's request loop can end. isNodeAvailable is left
        // unchanged here.
        stopRequesting = true;
        if (isUnsupportedRequest) {
            operationResult = OperationResult.UNSUPPORTED_REQUEST;
        } else {
            operationResult = OperationResult.HHOLDSW;
        }
        failure();
    }

    /**
     * Handles TI_NN_ERR_MHH_NETWORK_ERROR as a network error and
     * TI_NN_ERR_MHH_DEVICE_ERROR as a handheld error
     *
     * @param code
     */
    protected void supportedError(int code) {
        // Set for any code, so a later failure on an already failed node sends a retry update.
        // Codes other than the two handled below change nothing else and call no failure.
        isNodeAvailable = true;
        if (code == TI_NN_ERR_MHH_NETWORK_ERROR) {
            LOG.log(Level.INFO, "There was a network error with node " + nodeID);
            operationResult = OperationResult.NETWORK_ERROR;
            failure();
        } else if (code == TI_NN_ERR_MHH_DEVICE_ERROR) {
            LOG.log(Level.WARNING, "There was a device error with node " + nodeID);
            operationResult = OperationResult.HANDHELD_ERROR;
            failure();
        }
    }

    /**
     * This sleep is used for sleeping the Thread for the wait time.
     *
     * @param milis
     */
    protected void sleepThread(long milis) {
        try {
            // The interrupt is swallowed and the flag cleared, so shutdownNow does not end the
            // caller; it has to check shouldStop itself.
            Thread.sleep(milis);
        } catch (final InterruptedException e1) {
            LOG.log(Level.INFO, "Interrupted thread: NODE " + nodeID);
        }
    }

    /**
     * Changes the node to he working list
     *
     * @param deviceManagerStatus2
     * @param nodeID2
     */
    protected void changeNodesToWorkingList(DeviceManagerStatus deviceManagerStatus2, INodeID nodeID2) {
        // Uses the arguments, not the fields. The timing started here is what success stops.
        deviceManagerStatus2.setStatus2Node(nodeID2, NodeStatus.WORKING);
        // Start the timing event
        timeEvent.start();
    }

    /**
     * Verifies if a code has a valid success rate.
     *
     * @param code
     * @return TRUE if the code is in {@link #TI_NN_SUCCESS} or
     *         {@link #TI_NN_ENUM_DONE}, FALSE otherwise
     */
    protected boolean isCodeSuccessful(int code) {
        boolean result = false;
        // The three checks test disjoint codes, so callers can apply them in any order.
        if (code == TI_NN_SUCCESS || code == TI_NN_ENUM_DONE) {
            result = true;
        }
        return result;
    }

    /**
     * Verifies if the error code is in the range of
     * {@link #TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR} or
     * {@link #TI_NN_ERR_INVALID_CONNECTION}
     *
     * @param code
     * @return TRUE if the code is in some supported error, FALSE otherwise
     */
    protected boolean isCodeNotSupported(int code) {
        boolean result = false;
        if (code == TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR || code == TI_NN_ERR_INVALID_CONNECTION) {
            result = true;
        }
        return result;
    }

    /**
     * Verifies if is a valid supported node
     *
     * @param code
     * @return TRUE if the code is in {@link #TI_NN_ERR_MHH_DEVICE_ERROR} or
     *         TI_NN_ERR_MHH_NETWORK_ERROR
     */
    protected boolean isCodeSupported(int code) {
        boolean result = false;
        if (code == TI_NN_ERR_MHH_DEVICE_ERROR || code == TI_NN_ERR_MHH_NETWORK_ERROR) {
            result = true;
        }
        return result;
    }

}
