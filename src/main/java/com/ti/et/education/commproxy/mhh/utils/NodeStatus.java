/*
 * States of a node; MHHNodeID.toString adds details only for FAILURE.
 */
package com.ti.et.education.commproxy.mhh.utils;

public enum NodeStatus {
	QUEUED, WORKING, SUCCESS, FAILURE
}
