package com.ti.et.education.commproxy;

/**
 * Reports the progress of a file operation.
 */
public interface IProgressListener {

    /**
     * @return false to ask the operation to stop
     */
    public boolean progressUpdate(int progress, int total);
}
