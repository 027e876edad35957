package com.ti.et.education.commproxy.exceptions;

/** Base of the comm proxy exceptions. */
public class CommProxyException extends Exception {
	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiate CommProxyException.
	 * @param msg Message
	 * @param cause Cause of this exception.
	 */
	public CommProxyException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
