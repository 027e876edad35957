/*
 * Holds one mutable flag telling whether a node is doing data collection; it starts as false.
 */
package com.ti.et.education.commproxy.info;

/** Node data collection info. */
public class NodeDCInfo implements INodeDCInfo {
	/** Serial id */
	private static final long serialVersionUID = 5348379742050263617L;
	private boolean isDoingDataCollection = false;

	@Override
	public boolean isDoingDataCollection() {
		return isDoingDataCollection;
	}

	/**
	 * Overwrites the flag; no other state is touched.
	 */
	public void setDoingDataCollection(boolean val) {
		this.isDoingDataCollection = val;
	}
}
