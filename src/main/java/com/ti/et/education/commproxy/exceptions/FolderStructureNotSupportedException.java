package com.ti.et.education.commproxy.exceptions;

/** The folder structure is not supported by the node. */
public class FolderStructureNotSupportedException extends CommProxyException {
	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Instantiate FolderStructureNotSupportedException. */
	public FolderStructureNotSupportedException() {
		super("Folder structure not supported", null);
	}
}
