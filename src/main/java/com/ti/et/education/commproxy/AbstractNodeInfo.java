/*
 * Holds a connected node's descriptive data. Identity and hardware values are set once through a
 * chain of constructors. A connection type and eight optional info objects (software versions,
 * screen, files, battery, memory, platform, DC and wireless) can change afterwards. Both shorter
 * constructors delegate to the full one: one fixes the PTT ID and mode at 0, the other leaves
 * every info object null. Setters fill in or replace the info objects later, so any info getter
 * may return null until one has been set. Getters return the stored references directly, with no
 * copying or computation.
 */
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.info.INodeBatteryInfo;
import com.ti.et.education.commproxy.info.INodeDCInfo;
import com.ti.et.education.commproxy.info.INodeFilesInfo;
import com.ti.et.education.commproxy.info.INodeMemoryInfo;
import com.ti.et.education.commproxy.info.INodeSWVersionsInfo;
import com.ti.et.education.commproxy.info.INodeScreenInfo;
import com.ti.et.education.commproxy.info.IPlatformInfo;
import com.ti.et.education.commproxy.info.IWirelessInfo;

/**
 * Declared abstract, so instances come only from subclasses. Because every field is private,
 * subclasses reach them only through the public and protected accessors below.
 */
public abstract class AbstractNodeInfo implements INodeInfo {
   
    // NodeInfo information.
    private static final long serialVersionUID = 8300600091117322637L;
    /**
     * These identity and hardware fields are final, so they never change after construction. No
     * constructor checks them, so null strings and any int values are kept exactly as passed.
     */
    private final String name;
    private final byte nodeTypeCode;
    private final String electronicID;
    private final String serialNumber;
    private final String fileSeparator;
    private final int clockSpeed;
    private final int keypadType;
    private final int runLevel;
    private final long hardwareVersion;
    /**
     * Both PTT values are 0 whenever the first constructor is used, because it passes literal
     * zeros to the full constructor.
     */
    private final int pttID;
    private final int pttIDMode;
    /**
     * The only non-final scalar field; setConnectionType may change it at any time after
     * construction.
     */
    private int connectionType;
    /**
     * The info objects are mutable references and may be null. The second constructor leaves all
     * of them null, and the other constructors store whatever is passed.
     */
    private INodeBatteryInfo batteryInfo;
    private INodeMemoryInfo nodeMemoryInfo;
    private INodeSWVersionsInfo nodeSWVersionsInfo;
    private INodeScreenInfo nodeScreenInfo;
    private INodeFilesInfo nodeFilesInfo;
    private IPlatformInfo platformInfo;
    private INodeDCInfo nodeDCInfo;
    private IWirelessInfo wirelessInfo;
    
    
    /**
     * Constructor with PTT ID and PTT ID mode set to 0.
     * 
     * @param name
     * @param nodeTypeCode
     * @param electronicID
     * @param serialNumber
     * @param clockSpeed
     * @param keypadType
     * @param runLevel
     * @param hardwareVersion
     * @param connectionType
     * @param nodeSWVersionsInfo
     * @param nodeScreenInfo
     * @param nodeFilesInfo
     * @param batteryInfo
     * @param nodeMemoryInfo
     * @param platformInfo 
     * @param nodeDCInfo 
     * @param wirelessInfo
     */
    public AbstractNodeInfo(String name, byte nodeTypeCode, String electronicID, String serialNumber, String fileSeparator,
            int clockSpeed, int keypadType, int runLevel, int hardwareVersion, int connectionType,
            INodeSWVersionsInfo nodeSWVersionsInfo, INodeScreenInfo nodeScreenInfo, INodeFilesInfo nodeFilesInfo,
            INodeBatteryInfo batteryInfo, INodeMemoryInfo nodeMemoryInfo, IPlatformInfo platformInfo, INodeDCInfo nodeDCInfo, IWirelessInfo wirelessInfo) {
        // Delegates to the full constructor with 0 for both PTT ID and PTT ID mode. The int
        // hardwareVersion widens to long, so for example -1 stays -1 rather than becoming
        // 4294967295.
        this(name, nodeTypeCode, electronicID, serialNumber, fileSeparator, clockSpeed, keypadType, runLevel, hardwareVersion,
            connectionType, 0, 0, nodeSWVersionsInfo, nodeScreenInfo, nodeFilesInfo, batteryInfo, nodeMemoryInfo, platformInfo, nodeDCInfo, wirelessInfo);
    }

    /**
     * Constructor without the info objects.
     * 
     * @param name
     * @param nodeTypeCode
     * @param electronicID
     * @param serialNumber
     * @param clockSpeed
     * @param keypadType
     * @param runLevel
     * @param hardwareVersion
     * @param pttID
     * @param pttIDMode
     */
    public AbstractNodeInfo(String name, byte nodeTypeCode, String electronicID, String serialNumber, String fileSeparator,
            int clockSpeed, int keypadType, int runLevel, long hardwareVersion, int connection, int pttID, int pttIDMode) {
        // Delegates with null for all eight info objects. Until a setter supplies a value,
        // getNodeSWVersionsInfo, getBatteryInfo and the other info getters return null.
        this(name, nodeTypeCode, electronicID, serialNumber, fileSeparator, clockSpeed, keypadType, runLevel, hardwareVersion,
            connection, pttID, pttIDMode, null, null, null, null, null, null, null, null);
    }

    /**
     * 
     * @param name
     * @param nodeTypeCode
     * @param electronicID
     * @param serialNumber
     * @param clockSpeed
     * @param keypadType
     * @param runLevel
     * @param hardwareVersion
     * @param connection
     * @param pttID
     * @param pttIDMode
     * @param nodeSWVersionsInfo
     * @param nodeScreenInfo
     * @param nodeFilesInfo
     * @param batteryInfo
     * @param nodeMemoryInfo
     * @param platformInfo
     * @param nodeDCInfo 
     * @param wirelessInfo
     */
    public AbstractNodeInfo(String name, byte nodeTypeCode, String electronicID, String serialNumber, String fileSeparator,
            int clockSpeed, int keypadType, int runLevel, long hardwareVersion, int connection, int pttID,
            int pttIDMode, INodeSWVersionsInfo nodeSWVersionsInfo, INodeScreenInfo nodeScreenInfo, INodeFilesInfo nodeFilesInfo,
            INodeBatteryInfo batteryInfo, INodeMemoryInfo nodeMemoryInfo, IPlatformInfo platformInfo, INodeDCInfo nodeDCInfo, IWirelessInfo wirelessInfo) {
        // Every argument is stored as given, with no validation or copying. This is the only place
        // the final fields are assigned, so the other constructors must reach it through
        // this(...).
        this.name = name;
        this.nodeTypeCode = nodeTypeCode;
        this.electronicID = electronicID;
        this.serialNumber = serialNumber;
        this.fileSeparator = fileSeparator;
        this.clockSpeed = clockSpeed;
        this.keypadType = keypadType;
        this.runLevel = runLevel;
        this.hardwareVersion = hardwareVersion;
        this.connectionType = connection;
        this.nodeSWVersionsInfo = nodeSWVersionsInfo;
        this.nodeScreenInfo = nodeScreenInfo;
        this.nodeFilesInfo = nodeFilesInfo;
        this.batteryInfo = batteryInfo;
        this.nodeMemoryInfo = nodeMemoryInfo;
        this.platformInfo = platformInfo;
        this.nodeDCInfo = nodeDCInfo;
        this.wirelessInfo = wirelessInfo;
        this.pttID = pttID;
        this.pttIDMode = pttIDMode;
        
    }
    
    public String getName() {
        return this.name;
    }
    
    public byte getNodeTypeCode() {
        return this.nodeTypeCode;
    }
    
    public String getElectronicId() {
        return this.electronicID;
    }
    
    public String getFileSeparator() {
        return this.fileSeparator;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }
    
    public int getClockSpeed() {
        return this.clockSpeed;
    }
    
    public int getKeypadType() {
        return this.keypadType;
    }
    
    public long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public int getRunLevel() {
        return this.runLevel;
    }
    
    /**
     * Returns the value from the latest setConnectionType call, or the constructor's value if
     * there has been none.
     */
    public int getConnectionType() {
        return this.connectionType;
    }
    
    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }   

    public INodeFilesInfo getNodeFilesInfo() {
        return this.nodeFilesInfo;
    }
    
    /**
     * The files, software-versions, screen and platform setters are protected, so only subclasses
     * and same-package code can replace those objects. The battery, memory, DC and wireless
     * setters are public.
     */
    protected void setNodeFilesInfo(INodeFilesInfo nodeFilesInfo) {
        this.nodeFilesInfo = nodeFilesInfo;
    }
    
    public INodeSWVersionsInfo getNodeSWVersionsInfo() {
        return nodeSWVersionsInfo;
    }
    
    protected void setNodeSWVersionsInfo(INodeSWVersionsInfo nodeSWVersionsInfo) {
        this.nodeSWVersionsInfo = nodeSWVersionsInfo;
    }
    
    public INodeScreenInfo getNodeScreenInfo() {
        return nodeScreenInfo;
    }
    
    protected void setNodeScreenInfo(INodeScreenInfo nodeScreenInfo) {
        this.nodeScreenInfo = nodeScreenInfo;
    }
    
    public IPlatformInfo getPlatformInfo() {
        return this.platformInfo;
    }
    
    protected void setPlatformInfo(IPlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }
    
    public INodeBatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }
    
    public void setBatteryInfo(INodeBatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    /**
     * Returns the same object that setNodeMemoryInfo stores, even though the method names differ.
     */
    public INodeMemoryInfo getINodeMemoryInfo() {
        return this.nodeMemoryInfo;
    }

    public void setNodeMemoryInfo(INodeMemoryInfo nodeMemoryInfo) {
        this.nodeMemoryInfo = nodeMemoryInfo;
    }

    public INodeDCInfo getNodeDCInfo() {
        return nodeDCInfo;
    }

    public void setNodeDCInfo(INodeDCInfo nodeDCInfo) {
        this.nodeDCInfo = nodeDCInfo;
    }
    
    public IWirelessInfo getWirelessInfo() {
        return wirelessInfo;
    }

    public void setWirelessInfo(IWirelessInfo wirelessInfo) {
        this.wirelessInfo = wirelessInfo;
    }

    /**
     * Fixed at construction; neither PTT value has a setter.
     */
    public int getPTTID() {
        return pttID;
    }
    
    public int getPTTIDMode() {
        return pttIDMode;
    }
    
}
