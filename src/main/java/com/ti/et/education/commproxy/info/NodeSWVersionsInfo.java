package com.ti.et.education.commproxy.info;

import com.ti.et.education.commproxy.ISoftwareVersion;

/** Node software version info */
public class NodeSWVersionsInfo implements INodeSWVersionsInfo {
	/** Serial id */
	private static final long serialVersionUID = 4230620411309598625L;

	/** OS Version */
	private final ISoftwareVersion version;
	/** Boot1 version */
	private final ISoftwareVersion boot1Version;
	/** Boot2 version */
	private final ISoftwareVersion boot2Version;

	/**
	 * @param version Version
	 * @param boot1Version Boot1 version
	 * @param boot2Version Boot2 version 
	 */
	public NodeSWVersionsInfo(ISoftwareVersion version, ISoftwareVersion boot1Version, ISoftwareVersion boot2Version) {
		// The version objects are stored as passed, and any of them may be null.
		this.version = version;
		this.boot1Version = boot1Version;
		this.boot2Version = boot2Version;
	}
	
	@Override
	public ISoftwareVersion getVersion() {
		return version;
	}

	@Override
	public ISoftwareVersion getBoot1Version() {
		return boot1Version;
	}

	@Override
	public ISoftwareVersion getBoot2Version() {
		return boot2Version;
	}
}
