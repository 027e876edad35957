package com.ti.et.education.commproxy.exceptions;

/** The node is not connected or does not answer. */
public class NodeNotResponsiveException extends CommProxyException {
	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Instantiate NodeNotResponsiveException. */
	public NodeNotResponsiveException() {
		super("Node not responsive", null);
	}
}
