package com.ti.et.education.commproxy;

/**
 * This interface allows commproxy to notify the listener when
 * a node becomes connected or disconnected.
 */
public interface INodeConnectionListener {

    /**
     * When the listener receives this event, the nodeID object
     * can immediately be used for communications.  No blocking
     * processing should occur during this callback, only normal
     * expedited event processing.
     */
    public void nodeConnected(INodeID nodeID);

    /**
     * When the listener receives this event, the nodeID object
     * can not be used for communications any more.  If you are progressing
     * communicating with the the node this can be a hard failure on that
     * output.  Also note that you can only use the nodeID for context
     * clues or for mapping to a hash that was store.  Think of this as a
     * dead handle.
     */
    public void nodeDisconnected(INodeID nodeID);

    /**
     * When the listener receives this event the unsupported nodeID
     * can be used to perform a listening/readonly operation.
     * Probably looking at who is logged on.
     */
    public void unsupportedNodeConnected(IUnsupportedNodeID nodeID);

    /**
     * When the listener receives this event, this means the
     * unsupported node has been removed from the network and
     * is no longer active.
     */
    public void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID);
}
