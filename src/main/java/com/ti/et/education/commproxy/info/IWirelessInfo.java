package com.ti.et.education.commproxy.info;

/** Wireless info */
public interface IWirelessInfo {
	/** Wireless type */
	public enum WirelessType {
		WT_NONE, PRD_CRADLE, CR_CRADLE, WMA, WMAV2, USB;

		/**
		 * @param value Ordinal value
		 * @return Wireless type for ordinal or null if none.
		 */
		public static WirelessType getWirelessType(int value) {
			WirelessType type = null;

			// The lookup is by ordinal, so the order of the constants above is the value mapping:
			// for example, 4 gives WMAV2. Reordering or inserting constants changes it.
			// Out-of-range values give null.
			for (WirelessType wireless : WirelessType.values()) {
				if (wireless.ordinal() == value) {
					type = wireless;
					break;
				}
			}

			return type;
		}
	}

	/**
	 * @return The cradle ID.
	 */
	public int getCradleId();

	/**
	 * @return Whether a cradle is attached.
	 */
	public int getCradleAttached();

	/**
	 * @return The cradle type.
	 */
	public int getCradleType();

	/**
	  * @return The MAC address
	  */
	public int[] getMac();

	/**
	 * @return The SSID
	 */
	public String getSsid();

	/**
	 * @return The wireless type used for communicating to node (e.g. PRD_CRADLE)
	 */
	public WirelessType getWirelessType();
}
