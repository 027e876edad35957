package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.ISettings;

/**
 * This class contains a set of Operations which convert the ISettings data
 * structure to an 8-byte array with values
 */
public class SettingsParser {

	private ISettings settings;

	/**
	 * One buffer is reused. Each getSettingsCommand call overwrites and returns the same array, so
	 * earlier results change too.
	 */
	private byte[] settingsData;

	public SettingsParser() {
		settingsData = new byte[8];
	}

	public SettingsParser(ISettings settings) {
		this.settings = settings;
		settingsData = new byte[8];
	}

	/**
	 * Store the settings local value to the given settings value
	 */
	public void setSettings(ISettings settings) {
		this.settings = settings;
	}

	/**
	 * Get the parsed settings commands from the given setting object
	 */
	public byte[] getSettingsCommand() {
		byte settingsResult[] = null;

		// Settings stay null after the no-argument constructor until setSettings is called.
		if (settings == null) {
			settingsResult = null;
		} else {
			settingsResult = getParsedSettingsCommand();
		}

		return settingsResult;
	}

	private byte[] getParsedSettingsCommand() {

		settingsData[0] = (byte) (settings.getDisplayDigits() + 1); // Values
																	// are
																	// sent
																	// starting
																	// from 1.
																	// Hence the
																	// +1
		settingsData[1] = (byte) (settings.getAngle() + 1);
		// Each sum is cast to byte, keeping its low 8 bits. A getter result of 0 is sent as 1.
		settingsData[2] = (byte) (settings.getExponentialFormat() + 1);
		settingsData[3] = (byte) (settings.getComplexFormat() + 1);
		settingsData[4] = (byte) (settings.getExactOrApproximate() + 1);
		settingsData[5] = (byte) (settings.getVectorFormat() + 1);
		settingsData[6] = (byte) (settings.getBase() + 1);
		settingsData[7] = (byte) (settings.getUnitSystem() + 1);

		return settingsData;
	}
}
