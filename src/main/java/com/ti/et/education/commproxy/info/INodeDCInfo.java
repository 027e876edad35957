package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/** Node data collection info. */
public interface INodeDCInfo extends Serializable {
	/** @return Whether the node is collecting data. */
	public boolean isDoingDataCollection();
}
