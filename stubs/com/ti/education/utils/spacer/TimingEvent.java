/*
 * Stand-in for the maker's utility library com.ti.education.utils, which is not available:
 * only the members this project calls, written from its callers.
 */
package com.ti.education.utils.spacer;

/** Measures the time of a named event. */
public class TimingEvent {
	private long startTime;
	private long stopTime;

	/** @param name Name of the event; this stand-in keeps no log of it */
	public TimingEvent(String name) {
	}

	/** The event starts now. */
	public void start() {
		startTime = System.currentTimeMillis();
	}

	/** The event stops now. */
	public void stop() {
		stopTime = System.currentTimeMillis();
	}

	/** @param startTime When the event started, in milliseconds */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/** @return Milliseconds from start to stop */
	public long getEventLength() {
		return stopTime - startTime;
	}
}
