package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;

/**
 * This interface allows commproxy to notify the listener of
 * requests that a node makes by itself.
 */
public interface INodeRequestListener {

    public void requestFromDevice(NodeRequestEvent event);
}
