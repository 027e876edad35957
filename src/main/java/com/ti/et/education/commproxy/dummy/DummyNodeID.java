/*
 * Node ID for simulated devices whose accessors return fixed values: handle 0, node type 0 and a
 * null display string. setHandle ignores its argument.
 */
package com.ti.et.education.commproxy.dummy;

import com.ti.et.education.commproxy.INodeID;

public class DummyNodeID implements INodeID {

	@Override
	public Object getHandle() {
		return 0;
	}

	@Override
	public String getIDDisplayString() {
		return null;
	}

	@Override
	public byte getNodeTypeCode() {
		return 0;
	}

	@Override
	public void setHandle(Object handle) {
	}

}
