/*
 * Declares the display and calculation settings that sendSettingsCommand pushes to a node, each as
 * an int code.
 */
package com.ti.et.education.commproxy;

public interface ISettings {

	public int getDisplayDigits();

	public int getAngle();

	public int getExponentialFormat();

	public int getComplexFormat();

	public int getExactOrApproximate();

	public int getVectorFormat();

	public int getBase();

	public int getUnitSystem();
}
