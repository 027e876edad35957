package com.ti.et.education.commproxy;

/**
 * Actions that a comm proxy can have a node start by itself.
 */
public interface ICommAutomation {

    /**
     * Asks the node to send the file at filePath to the host.
     */
    public void tellNodeToSendFile(INodeID nodeID, String filePath);
}
