package com.ti.et.education.commproxy;

/**
 * This interface allows commproxy to notify the listener when
 * a class session is found or lost.
 */
public interface ICommClassSessionListener {

    public void classSessionFound(String classID, String className, INodeID session);

    public void classSessionLost(String classID, String className, INodeID session);
}
