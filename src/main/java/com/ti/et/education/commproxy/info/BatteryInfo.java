package com.ti.et.education.commproxy.info;

/** Node battery info */
public class BatteryInfo implements INodeBatteryInfo {
	/** Serial id */
	private static final long serialVersionUID = -4264086057118297043L;

	/** Battery level */
	private int batteryLevel;
	/** Charging state */
	private int charging;
	/** Rechargeable battery capacity */
	private int rechargeableBatteryCapacity;
	/** Rechargeable Battery Charging state */
	private int rechargeableBatteryCharging;

	/**
	 * No value is range-checked, and any field left unset reads as 0.
	 */
	@Override
	public int getBatteryLevel() {
		return batteryLevel;
	}

	@Override
	public int getCharging() {
		return charging;
	}

	@Override
	public int getRechargeableBatteryCapacity() {
		return rechargeableBatteryCapacity;
	}

	@Override
	public int getRechargeableBatteryCharging() {
		return rechargeableBatteryCharging;
	}

	/** @param batteryLevel The battery level (remaining) */
	public void setBatteryLevel(int batteryLevel) {
		// Setters take any int; the meaning of the charging states is defined by the interface's
		// users.
		this.batteryLevel = batteryLevel;
	}

	/** @param charging The battery charging state */
	public void setCharging(int charging) {
		this.charging = charging;
	}

	/** @param rechargeableBatteryCapacity The rechargeable battery capacity */
	public void setRechargeableBatteryCapacity(int rechargeableBatteryCapacity) {
		this.rechargeableBatteryCapacity = rechargeableBatteryCapacity;
	}

	/** @param rechargeableBatteryCharging The rechargeable battery charging state */
	public void setRechargeableBatteryCharging(int rechargeableBatteryCharging) {
		this.rechargeableBatteryCharging = rechargeableBatteryCharging;
	}
}
