package com.ti.et.education.commproxy;

/**
 * Our interface contains everything contained in INodeID but also allows
 * you to determine some ways of talking to a node.  Specifically if the
 * node is wireless or not.
 */
public interface IUnsupportedNodeID extends INodeID{
    
    /**
     * Is the device connected via the wireless transport path?
     * 
     * @return true if wireless, false if wired or another type of transport path
     */
    public boolean isWireless();
}
