package com.ti.et.education.commproxy.info;

import com.ti.et.education.commproxy.ISoftwareVersion;

/** Node platform info */
public class PlatformInfo implements IPlatformInfo {
	/** Serial id */
	private static final long serialVersionUID = 8990637078168905309L;
	/** Name */
	private final String name;
	/** Version */
	private final ISoftwareVersion version;

	/**
	 * @param name Name of platform
	 * @param version The platform version
	 */
	public PlatformInfo(String name, ISoftwareVersion version) {
		this.name = name;
		this.version = version;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ISoftwareVersion getVersion() {
		return version;
	}

	@Override
	public String toString() {
		// A null version prints only the name, for example "Name" instead of "Name 1.0". A null
		// name prints as "null".
		return (name + (null != version ? (" " + version.toString()) : ""));
	}
}
