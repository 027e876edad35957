package com.ti.et.education.commproxy;

/**
 * Identifies one node (device) to the comm proxies.
 * The mux routes each call on the node's type code.
 */
public interface INodeID {

    /** @return the comm proxy's own handle of the node */
    public Object getHandle();

    /** @param handle the comm proxy's own handle of the node */
    public void setHandle(Object handle);

    /** @return a name of the node to show to the user */
    public String getIDDisplayString();

    /** @return the device type code of the node */
    public byte getNodeTypeCode();
}
