package com.ti.et.education.commproxy.events;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;

/** Request event for a file sent without prompting. */
public class UnpromptedSendEvent extends NodeRequestEvent {
	private String originalFilename;
	private String actualFilepath;
	private String originalFolderName;

	/**
	 * Instantiate UnpromptedSendEvent.
	 * @param nodeID The node ID
	 * @param originalFolderName Original folder name
	 * @param originalFilename Original file name
	 * @param actualFilepath Actual Full filepath
	 */
	public UnpromptedSendEvent(INodeID nodeID, String originalFolderName, String originalFilename, String actualFilepath) {
		super(nodeID);
		this.originalFolderName = originalFolderName;
		this.originalFilename = originalFilename;
		this.actualFilepath = actualFilepath;
	}

	/** @return The original (short) filename. */
	public String getOriginalFilename() {
		return originalFilename;
	}

	/** @return The actual full filepath. */
	public String getActualFilepath() {
		return actualFilepath;
	}

	/** @return The original folder name */
	public String getOriginalFolderName() {
		return originalFolderName;
	}

	/** @return The original full path */
	public String getOriginalFullPath(ICommProxy commProxy) {
		// The separator is added only when it is missing, so "docs" and "docs/" both give
		// "docs/a.tns" for "a.tns" with "/". A null folder name throws.
		String path = getOriginalFolderName();
		String fileSep = commProxy.getDefaultFileSeparator();
		if (!path.endsWith(fileSep)) {
			path = path + fileSep;
		}
		path = path + originalFilename;
		return path;
	}
}
