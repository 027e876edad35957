package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.spacer.TimingEvent;
import com.ti.et.education.commproxy.INodeID;

/**
 * A generic MHHNode class
 */
public interface IMHHNodeID {
    /**
     * Returns node id of this MHHNodeID
     */
    INodeID getNodeID();
    /**
     * Returns node status
     */
    NodeStatus getStatus();
    /**
     * Sets node status
     */
    void setStatus(NodeStatus nodeStatus);
    /**
     * Returns node operation result
     */
    OperationResult getOperationResult();
    /**
     * Sets node operation result
     */
    void setOperationResult(OperationResult operationResult);
    /**
     * Returns number of retries for current node
     */
    int getRetries();
    /**
     * Sets number of retries for current node
     */
    void setRetries(int retries);
    /**
     * updates current node's number of retries and last operationResult result
     */
    void updateFailureCommand(OperationResult operationResult);
    /**
     * Sets timing event start time
     */
    void setStartTime(long timeMillis);
    /**
     * Sets timing event end time
     */
    void setEndTime ();
    /**
     * returns nodes timing events
     */
    TimingEvent getTimeEvent ();
}
