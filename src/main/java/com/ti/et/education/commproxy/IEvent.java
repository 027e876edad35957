package com.ti.et.education.commproxy;

/**
 * A target specific event sent to a node.
 */
public interface IEvent {
}
