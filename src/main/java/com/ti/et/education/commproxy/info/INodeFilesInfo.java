package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/** Node file info */
public interface INodeFilesInfo extends Serializable {
	/** @return The supported file extensions */
	public String[] getFileExtensions();

	/** @return The supported OS file extensions */
	public String[] getOsExtensions();

	/** @return The maximum path length */
	public int getMaxPathLength();

	/** @return The maximum file name length */
	public int getMaxFileNameLength();
}
