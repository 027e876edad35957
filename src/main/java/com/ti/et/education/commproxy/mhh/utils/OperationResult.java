/*
 * Outcome or current step of a node's operation, kept on MHHNodeID.
 */
package com.ti.et.education.commproxy.mhh.utils;

public enum OperationResult {
	SUCCESS,
	NETWORK_ERROR,
	HANDHELD_ERROR,
	UNSUPPORTED_REQUEST,
	SENDING_REQUEST,
	WAITING_FOR_REBOOT,
	VERIFYING_RESULT,
	HHOLDSW
}
