package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.info.INodeBatteryInfo;
import com.ti.et.education.commproxy.info.INodeDCInfo;
import com.ti.et.education.commproxy.info.INodeFilesInfo;
import com.ti.et.education.commproxy.info.INodeMemoryInfo;
import com.ti.et.education.commproxy.info.INodeSWVersionsInfo;
import com.ti.et.education.commproxy.info.INodeScreenInfo;
import com.ti.et.education.commproxy.info.IPlatformInfo;
import com.ti.et.education.commproxy.info.IWirelessInfo;

import java.io.Serializable;

/**
 * A general interface that allows for retrieving static information
 * about the node.  This information is generally constant and can
 * be cached for a length of connection.
 */
public interface INodeInfo extends Serializable {

    /**
     * Gets the device specific person friendly name
     *
     * @return
     */
    public String getName();

    /**
     * Get the byte type code of the node
     * @return a byte type code use NODE_IDS.TYPE_ and LEGACY_NODE_IDS.TYPE_
     */
    public byte getNodeTypeCode();

    /**
     * This method gets the clock speed of the device in Mhz.
     * @return number of Mhz
     */
    public int getClockSpeed();

    /**
     * This method gets the hardware version of the device.
     * @return Returns the hardware version of the device.
     */
    public long getHardwareVersion();

    /**
     * The device level we are a part of.
     * This should be one of MONITOR_LEVELS
     */
    public int getRunLevel();

    /**
     * The serial number id
     * @return
     */
    public String getSerialNumber();

    /**
     * Electronic id of the node
     * @return
     */
    public String getElectronicId();

     /**
     * Gets the file separator for the node device
     * @return
     */
    public String getFileSeparator();

    /**
     * Keypad Type of the current node
     * @return
     */
    public int getKeypadType();

    /**
    * Connection type between the proxy and the node
    * @return an int that represents the type of connection between the proxy and the node
    */
    public int getConnectionType();

    /**
     * Node Screen Info, it contains the screen width, height, mappingType and if rotation apply or not
     * @return
     */
    public INodeScreenInfo getNodeScreenInfo();

    /**
     * Gets the Battery Info
     * @return
     */
    public INodeBatteryInfo getBatteryInfo();

    /**
     * Node File Info, contains the different paths for the documents, dcim, music and temp dirs
     * @return
     */
    public INodeFilesInfo getNodeFilesInfo();
    /**
     * Node software versions of the OS and others applications
     * @return
     */
    public INodeSWVersionsInfo getNodeSWVersionsInfo();

    /**
     * Node memory info
     * @return
     */
    public INodeMemoryInfo getINodeMemoryInfo();

    /**
     * Platform Info, essentially tells if its OS or not
     * @return
     */
    public IPlatformInfo getPlatformInfo();

    /**
     * Node Info, battery info, power info and node name info
     * @return
     */
    public INodeDCInfo getNodeDCInfo();

    /**
     * Wireless Info, specifies the different connections (WiFi, 3G or GPRS) supported by the device
     * and indicates if we are currently using one
     * @return
     */
    public IWirelessInfo getWirelessInfo();

    /**
     * ID used for PTT as a last RESORT.  Will identifier a calculator since we didn't get any
     * other unique identifier but only account for 1 bit of serial number.
     *
     * This value is also not displayed in the settings dialog.
     *
     * Primarily this is used to support the proctoring logic.
     */
    public int getPTTID();

    /**
     * ID mode associated with PTT ID.  A simple 2 enum
     * defining which algorithm was used to determine
     * the PTTID value.
     *
     * Primarily this is used to support the proctoring logic.
     */
    public int getPTTIDMode();
}
