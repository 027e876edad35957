package com.ti.et.education.commproxy;

/**
 * This interface allows the teacher application
 * to send "press-to-test" code style settings to devices
 * <p>
 * These value map to the PressToTestTypeValue class
 *
 */
public interface IPressToTestSettings {

	/**
	 * These values are what sendEnterPTTCommand applies on the node when it enters press-to-test.
	 */
	public int getAngle();

	public boolean isLimitGeometry();

	public boolean isDisableFunctionConicGrabMove();

	public boolean isDisableVector();

	public boolean isDisableIsPrime();

	public boolean isDisableDifferential();

	public boolean isDisableInequal();

	public boolean isDisable3D();

	public boolean isDisableImplicitGraphing();
	
	public boolean isLimitTrigonometric();

	public boolean isDisableLogbx();

	public boolean isDisablePolynomial();	
}
