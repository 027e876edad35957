/*
 * Gives the four number parts of a software version, one getter each.
 */
package com.ti.et.education.commproxy;

/**
 * A software version: major.minor.patch.build
 */
public interface ISoftwareVersion {

    public int getMajor();

    public int getMinor();

    public int getPatch();

    public int getBuild();
}
