package com.ti.et.education.commproxy;

import java.io.File;

/**
 * Represents the action information for a file transfer operation.
 *
 *
 */
public class TransferActionInfo implements IActionInfo{

    private String fileName;
    private INodeID deviceId;
    private long startTime = 0;
    private long finishTime = 0;
    private long totalTime = 0;
    private long fileSize = 0;
    private long transferRate = 0;
    private int transferType;
    private int transferResult;
    private String error;
    private String userName;

    /**
     * The size is read from file.length() once, here, so later changes to the file are not
     * reflected. A null file throws NullPointerException. A missing file gives a size of 0.
     * userName is not set here and stays null until setUserName is called.
     */
    public TransferActionInfo(File file, String fileName, INodeID deviceId, long startTime, long finishTime, int transferType, int transferResult, String error){
        this.fileName = fileName;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.finishTime = finishTime;
        fileSize = file.length();
        this.transferType = transferType;
        this.transferResult = transferResult;
        this.error = error;
    }

    /**
     * Gets The Transfered File Name
     * @return
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets The Transfered File Name
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Gets the Device Id
     * @return
     */
    public INodeID getDeviceId() {
        return deviceId;
    }

    /**
     * Gets the file upload start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Gets the time where the file transfer ended
     * @return
     */
    public long getFinishTime() {
        return finishTime;
    }

    /**
     * Gets the total time of the transfer file operation.
     * @return
     */
    public long getTotalTime() {
        // This is recomputed from the two timestamps on every call, so it is never stale. The
        // field only keeps the last value computed.
        totalTime = finishTime - startTime;
        return totalTime;
    }

    /**
     * Gets the file size that was uploaded/downloaded.
     * @return
     */
    public long getFileSizeKb() {
        // This divides by 1000, not 1024, and integer division truncates: 1999 bytes reports as 1
        // and anything under 1000 bytes reports as 0.
        return (fileSize / 1000);
    }

    /**
     * Gets the transfer rate based in the total transfer time and the file size
     * @return
     */
    public long getTransferRate() {
        // The rate is bytes divided by the elapsed time, in whatever unit startTime and finishTime
        // use, with integer division. For example, 50000 bytes over 2000 units gives 25. When no
        // time elapsed, the division is skipped and the last computed rate is returned (0 if none
        // was ever computed). If finishTime is before startTime, the result is negative.
        totalTime = finishTime - startTime;
        if (totalTime != 0) {
            transferRate = fileSize / totalTime;
        }
        return transferRate;
    }

    /**
     * Gets what type of transferFile operation was performed (upload/download)
     */
    public int getActionType() {
        return transferType;
    }

    /**
     * Gets if the transferFile was successful or it failed
     */
    public int getTransferResult() {
        return transferResult;
    }

    /**
     * Gets the error message in case of transferFile failure
     * @return
     */
    public String getError() {
        return error;
    }

    /**
     * Sets the User Name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets the User Name
     */
    public String getUserName() {
        return userName;
    }
}
