package com.ti.et.education.commproxy.exceptions;

/** Device comm exception. */
public class NodeCommException extends CommProxyException implements INavNetErrors {
	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;
	private String msg;
	/**
	 * Every constructor chains to the three-argument one, so this 0 is always replaced. All
	 * defined codes are negative.
	 */
	private int result = 0;

	/** Unknown error */
	public static final int UNKNOWN_ERROR = -1;
	/** File open/read/write error on host */
	public static final int HOST_FILE_ERROR = -2;
	/** Battery level is too low */
	public static final int BATTERY_ERROR = -3;
	/** Device storage is full */
	public static final int STORAGE_FULL_ERROR = -4;
	/** File open/read/write/delete error on device */
	public static final int DEVICE_FILE_ERROR = -5;
	/** OS version error */
	public static final int OS_VERSION_ERROR = -6;
	/** Installation failed because of an incorrect file */
	public static final int INSTALL_OS_BAD_FILE = -7;
	/** Folder depth error */
	public static final int ERR_FOLDER_DEPTH = -8;
	/** Busy error */
	public static final int BUSY_ERROR = -9;
	/** Invalid connection error */
	public static final int INVALID_CONNECTION_ERROR = -10;
	/** Protocol error */
	public static final int ERROR_PROTOCOL = -11;

	/** Default message */
	private static final String DEFAULT_MSG = "Unspecific DeviceCommException";
	/** Default result */
	private static final int DEFAULT_RESULT = UNKNOWN_ERROR;

	/** Instantiate DeviceCommException. */
	public NodeCommException() {
		// With no arguments the exception carries DEFAULT_MSG and UNKNOWN_ERROR (-1).
		this(DEFAULT_MSG, DEFAULT_RESULT);
	}

	/**
	 * Instantiate DeviceCommException.
	 * @param cause Cause of this comm exception.
	 */
	public NodeCommException(Throwable cause) {
		// The default message is kept rather than the cause's message, so the cause only appears
		// in the chain.
		this(DEFAULT_MSG, DEFAULT_RESULT, cause);
	}

	/**
	 * Instantiate DeviceCommException.
	 * @param msg Message
	 * @param result One of the CommException results
	 */
	public NodeCommException(String msg, int result) {
		this(msg, result, null);
	}

	/**
	 * Instantiate DeviceCommException.
	 * @param msg Message
	 * @param result One of the CommException results
	 * @param cause Cause of this comm exception.
	 */
	public NodeCommException(String msg, int result, Throwable cause) {
		// The message is also stored here so that getMsg() returns exactly the argument passed in.
		super(msg, cause);
		this.msg = msg;
		this.result = result;
	}

	/** @return The result code */
	public int getResult() {
		return result;
	}

	/** @return The exception message */
	public String getMsg() {
		return msg;
	}
}
