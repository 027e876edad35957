package com.ti.et.education.commproxy.info;

/** Wireless info of a node with no cradle (no MAC address, no SSID) */
public class WirelessInfo implements IWirelessInfo {
	/** The wireless type used for communicating to node */
	private final WirelessType wirelessType;

	/** @param wirelessType The wireless type used for communicating to node */
	public WirelessInfo(WirelessType wirelessType) {
		this.wirelessType = wirelessType;
	}

	@Override
	public int getCradleId() {
		return 0;
	}

	@Override
	public int getCradleAttached() {
		return 0;
	}

	@Override
	public int getCradleType() {
		return 0;
	}

	@Override
	public int[] getMac() {
		return null;
	}

	@Override
	public String getSsid() {
		return null;
	}

	@Override
	public WirelessType getWirelessType() {
		return wirelessType;
	}
}
