package com.ti.et.education.commproxy;

/**
 * The screen of a node, for monitoring.
 */
public interface ICommproxyNodeScreen {
}
