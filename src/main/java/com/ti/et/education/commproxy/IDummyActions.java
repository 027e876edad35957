package com.ti.et.education.commproxy;

/**
 * Events that a simulated node can be asked to generate.
 */
public interface IDummyActions {

    public void generateConnectionEvent(INodeID nodeID);

    public void generateDisconnectionEvent(INodeID nodeID);

    public void generateLoginEvent(INodeID nodeID);
}
