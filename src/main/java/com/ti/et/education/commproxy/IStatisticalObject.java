package com.ti.et.education.commproxy;

/**
 * The statistics of one node (see ICommProxy.getStatisticalMap).
 */
public interface IStatisticalObject {
}
