/*
 * Immutable four-part version value (major.minor.patch.build), built from a dotted string or four
 * ints and ordered field by field.
 */
package com.ti.et.education.commproxy;

import java.io.Serializable;

/**
 * A *somewhat* good implementation of ISoftwareVersion.
 *
 *
 */
public class SoftwareVersion implements ISoftwareVersion, Serializable {

	private static final long serialVersionUID = -6266637984127884042L;

	private final static int VERSION_LENGTH = 4;

	private final int major;

	private final int minor;

	private final int patch;

	private final int build;

	public SoftwareVersion(String verString) {
		if (null == verString || -1 == verString.indexOf('.') ||
				verString.split("\\.").length != VERSION_LENGTH) {
			throw new IllegalArgumentException();
		}

		String[] split = verString.split("\\.");
		int[] values = new int[VERSION_LENGTH];

		// Non-numeric parts, such as "3.x.0.1" or the empty part in "3..0.1", are rethrown as
		// IllegalArgumentException wrapping the NumberFormatException.
		try {
			for (int i = 0; i < split.length; ++i) {
				values[i] = Integer.parseInt(split[i]);
			}
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(nfe);
		}

		this.major = values[0];
		this.minor = values[1];
		this.patch = values[2];
		this.build = values[3];
	}

	public SoftwareVersion(int major, int minor, int patch, int build) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.build = build;
	}

	public int compareTo(ISoftwareVersion that) {
		if (this.major < that.getMajor()) {
			return -1;
		} else if (this.major > that.getMajor()) {
			return 1;
		}

		if (this.minor < that.getMinor()) {
			return -1;
		} else if (this.minor > that.getMinor()) {
			return 1;
		}

		if (this.patch < that.getPatch()) {
			return -1;
		} else if (this.patch > that.getPatch()) {
			return 1;
		}

		if (this.build < that.getBuild()) {
			return -1;
		} else if (this.build > that.getBuild()) {
			return 1;
		}

		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses the four fields through compareTo, so any ISoftwareVersion implementation
		// with the same parts counts as equal.
		return (obj instanceof ISoftwareVersion) &&
		compareTo((ISoftwareVersion)obj) == 0;
	}

	@Override
	public int hashCode() {
		return 42;
	}

	public int getBuild() {
		return this.build;
	}

	public int getMajor() {
		return this.major;
	}

	public int getMinor() {
		return this.minor;
	}

	public int getPatch() {
		return this.patch;
	}

	@Override
	public String toString() {
		// The leading "" makes the + operators concatenate rather than add the ints, and the
		// dotted output parses back through the string constructor.
		return "" + this.major + "." + this.minor + "." +
		this.patch + "." + this.build;
	}
}
