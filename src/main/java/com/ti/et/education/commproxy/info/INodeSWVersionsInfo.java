package com.ti.et.education.commproxy.info;

import com.ti.et.education.commproxy.ISoftwareVersion;

import java.io.Serializable;

/** Node software version info */
public interface INodeSWVersionsInfo extends Serializable {
	/** @return The OS version */
	public ISoftwareVersion getVersion();

	/** @return The boot1 version */
	public ISoftwareVersion getBoot1Version();

	/** @return The boot2 version */
	public ISoftwareVersion getBoot2Version();
}
