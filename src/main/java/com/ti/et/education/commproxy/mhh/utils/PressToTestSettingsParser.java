package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.IPressToTestSettings;

/**
 * This class converts IPressToTestSettings to a integer units understood by the
 * TI-Nspire Navigator handheld class
 */
public class PressToTestSettingsParser {

	// Restrictions for navigator
	private static final int NUM_PTT_RESTRICTIONS = 13;
	/**
	 * Indexes 9 and 11 each own two adjacent bits. Bits 10 and 12 always copy them.
	 */
	private static final int PTT_RESTRICTED_LOGBASEB = 9;
	private static final int PTT_RESTRICTED_POLYROOTFINDER = 11;

	/*
	 * Internal Values
	 */
	private boolean pttRestrictions[] = new boolean[NUM_PTT_RESTRICTIONS];
	/**
	 * Rebuilt from zero on every getRestrictionsValue call.
	 */
	private int restrictionsVal = 0; // The restrictions value sent to the
										// handhelds
	private int angleFormat = 0; // The angle format value sent to the handhelds

	/**
	 * Until setSettings is called, every restriction is false and the angle format stays 0.
	 */
	public PressToTestSettingsParser() {

	}

	public PressToTestSettingsParser(IPressToTestSettings settings) {
		this();
		init(settings);
	}

	/**
	 * Set the internal RestrictionsVal and AngleFormat based on the settings
	 * object
	 */
	public void setSettings(IPressToTestSettings settings) {
		// settings must be non-null, or init throws NullPointerException.
		this.init(settings);
	}

	/**
	 * Retrieve the Angle Format that the PTT settings object contains
	 */
	public int getAngleFormat() {
		return angleFormat;
	}

	/**
	 * Return the restrictions as an integer
	 */
	public int getRestrictionsValue() {
		restrictionsVal = 0;
		// The ++i below skips indexes 10 and 12, so those array entries are never read. With every
		// restriction true the result has bits 0 to 12 set, which is 8191.
		for (int i = 0; i < NUM_PTT_RESTRICTIONS; i++) {
			if (pttRestrictions[i]) {
				restrictionsVal = restrictionsVal | (1 << i);
				/*
				 * There are two PTT_RESTRICTED_LOGBASEB bits
				 * 
				 * This setting disables the first and the second bit of the
				 * LOGBASEB bits
				 */
				if ((i == PTT_RESTRICTED_LOGBASEB)
						|| (i == PTT_RESTRICTED_POLYROOTFINDER)) {
					restrictionsVal = restrictionsVal | (1 << ++i);
				}
			} else {
				restrictionsVal = restrictionsVal & ~(1 << i);
				/*
				 * There are two PTT_RESTRICTED_LOGBASEB bits
				 * 
				 * This setting disables the first and the second bit of the
				 * LOGBASEB bits
				 */
				if ((i == PTT_RESTRICTED_LOGBASEB)
						|| (i == PTT_RESTRICTED_POLYROOTFINDER)) {
					restrictionsVal = restrictionsVal & ~(1 << ++i);
				}
			}
		}
		return restrictionsVal;
	}

	// Obtains data from the given app settings object
	private void init(IPressToTestSettings settings) {
		// This order fixes each setting's bit position. Inserting a setting shifts every later
		// bit.
		int restrictionIndex = 0;// The index which stores particular settings in
									// the pttRestrictions array (true/false)

		// Bitmask Settings
		pttRestrictions[restrictionIndex++] = settings.isLimitGeometry();
		pttRestrictions[restrictionIndex++] = settings
				.isDisableFunctionConicGrabMove();
		pttRestrictions[restrictionIndex++] = settings.isDisableVector();
		pttRestrictions[restrictionIndex++] = settings.isDisableIsPrime();
		pttRestrictions[restrictionIndex++] = settings.isDisableDifferential();
		pttRestrictions[restrictionIndex++] = settings.isDisableInequal();
		pttRestrictions[restrictionIndex++] = settings.isDisable3D();
		pttRestrictions[restrictionIndex++] = settings
				.isDisableImplicitGraphing();
		pttRestrictions[restrictionIndex++] = settings.isLimitTrigonometric();
		pttRestrictions[restrictionIndex++] = settings.isDisableLogbx();
		// Note: Only one option here - either all restricted or none restricted.
		restrictionIndex++; // second log base bit, derived from the first
		pttRestrictions[restrictionIndex++] = settings.isDisablePolynomial();

		// Settings Bitmap
		angleFormat = settings.getAngle() + 1; // handhelds expect 1-based values
	}
}
