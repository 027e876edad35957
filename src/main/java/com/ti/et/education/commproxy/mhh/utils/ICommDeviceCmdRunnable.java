package com.ti.et.education.commproxy.mhh.utils;

/**
 * <p>
 * Interface all {@link #Runnable} classes to handle status the process of that
 * {@link #Runnable} based on the result.
 * </p>
 */
public interface ICommDeviceCmdRunnable extends Runnable {

    /**
     * Handles the success action when the current {@link #Runnable} is
     * executed
     */
    public void success();

    /**
     * Handles the failure action for the current {@link #Runnable}
     */
    public void failure();

    /**
     * Check the current close flag of the current {@link #Runnable}
     *
     * @return TRUE in case that the thread needs to shutdown, FALSE otherwise.
     */
    public boolean shouldStop();
}
