package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/** Node battery info */
public interface INodeBatteryInfo extends Serializable {
	/** @return The battery level (remaining) */
	public int getBatteryLevel();

	/** @return The battery charging state */
	public int getCharging();

	/** @return The rechargeable battery capacity */
	public int getRechargeableBatteryCapacity();

	/** @return The rechargeable battery charging state */
	public int getRechargeableBatteryCharging();
}
