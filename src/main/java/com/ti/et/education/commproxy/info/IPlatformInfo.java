package com.ti.et.education.commproxy.info;

import com.ti.et.education.commproxy.ISoftwareVersion;

import java.io.Serializable;

/** Node platform info */
public interface IPlatformInfo extends Serializable {
	/** @return Name of platform */
	public String getName();

	/** @return The platform version */
	public ISoftwareVersion getVersion();
}
