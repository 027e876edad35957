package com.ti.et.education.commproxy.dummy;

/** The calls a simulated device makes into the comm proxy. */
public interface ICommFromDevice {

	/** The device is connected: its node connects. */
	public void connectDevice(DummyPhoenixDevice device);

	/** The device is disconnected: its node disconnects. */
	public void disconnectDevice(DummyPhoenixDevice device);

	/**
	 * The device sends a file to the host.
	 * @return false if the file could not be sent
	 */
	public boolean sendFileToHost(DummyNodeID nodeID, String remoteFolderPath, String localFilePath);

	/** The device asks for its queued items. */
	public void processQueue(DummyNodeID dummyNodeID);
}
