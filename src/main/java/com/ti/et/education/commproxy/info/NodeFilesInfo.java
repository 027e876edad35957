package com.ti.et.education.commproxy.info;

/** Node file info */
public class NodeFilesInfo implements INodeFilesInfo {
	/** Serial id */
	private static final long serialVersionUID = 7305231590770268471L;

	/** Supported file extensions */
	private final String fileExtensions;
	/** Supported OS file extensions */
	private final String osFileExtensions;
	/** Maximum path length */
	private final int maxPathLength;
	/** Maximum file name length */
	private final int maxFileNameLength;

	/**
	 * @param fileExtensions The supported file extensions, separated by ';'
	 * @param osFileExtensions The OS file extensions, separated by ';'
	 * @param maxPathLength The maximum path length
	 * @param maxFileNameLength The maximum name length
	 */
	public NodeFilesInfo(String fileExtensions, String osFileExtensions, int maxPathLength, int maxFileNameLength) {
		this.fileExtensions = fileExtensions;
		this.osFileExtensions = osFileExtensions;
		this.maxPathLength = maxPathLength;
		this.maxFileNameLength = maxFileNameLength;
	}

	@Override
	public String[] getFileExtensions() {
		// The string is split on every call, so each caller gets a new array: "tns;8xp" gives
		// ["tns","8xp"]. Trailing empty entries are dropped, "" gives [""], and null throws.
		return fileExtensions.split(";");
	}

	@Override
	public String[] getOsExtensions() {
		return osFileExtensions.split(";");
	}

	@Override
	public int getMaxPathLength() {
		return maxPathLength;
	}

	@Override
	public int getMaxFileNameLength() {
		return maxFileNameLength;
	}
}
