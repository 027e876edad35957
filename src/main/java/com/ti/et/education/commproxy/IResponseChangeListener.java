package com.ti.et.education.commproxy;

/**
 * This interface allows commproxy to notify the listener when
 * a node changes or submits a response.
 */
public interface IResponseChangeListener {

    public void responseChanged(INodeID nodeID, String nodeResponseID, String value);

    public void responseSubmitted(INodeID nodeID, String nodeResponseID, String value);
}
