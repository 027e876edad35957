package com.ti.et.education.commproxy;

/**
 * The information of one action on a node, such as a TransferActionInfo.
 */
public interface IActionInfo {
}
