/*
 * Static helpers: copies of byte and String arrays, and stub settings objects for exercising the
 * settings parsers. The stub ISettings draws a new random value on every getter call, so two reads
 * of one getter can differ.
 */
package com.ti.et.education.commproxy.utils;

import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;

import java.util.Random;

/**
 * Utility methods
 */

public final class Utils {
	private Utils() {

	}
	/**
	 * Copy an array of byte
	 */
	public static byte[] copyArray(byte[] data) {
		// A null array throws NullPointerException here; an empty one yields an empty copy. The
		// String version copies references, not the strings.
		byte[] copyData = new byte[data.length];
		System.arraycopy(data, 0, copyData, 0, data.length);
		return copyData;
	}

	/**
	 * Copy an array of String
	 */
	public static String[] copyArray(String[] data) {
		String[] copyData = new String[data.length];
		System.arraycopy(data, 0, copyData, 0, data.length);
		return copyData;
	}

	/**
	 * 
	 * Get Dummy Settings Object with random values
	 */
	public static ISettings getDummySettingsData() {
		// Captured by the anonymous class, so every call on the returned object draws from this
		// one generator.
		final Random randGen = new Random();
		return new ISettings() {

			@Override
			public int getVectorFormat() {
				return randGen.nextInt(3);
			}

			@Override
			public int getUnitSystem() {
				return randGen.nextInt(2);
			}

			@Override
			public int getExponentialFormat() {
				return randGen.nextInt(3);
			}

			@Override
			public int getExactOrApproximate() {
				return randGen.nextInt(4);
			}

			@Override
			public int getDisplayDigits() {
				// nextInt(26) gives 0 to 25, which SettingsParser sends as 1 to 26.
				return randGen.nextInt(26);
			}

			@Override
			public int getComplexFormat() {
				return randGen.nextInt(3);
			}

			@Override
			public int getBase() {
				return randGen.nextInt(3);
			}

			@Override
			public int getAngle() {
				return randGen.nextInt(3);
			}
		};
	}
	/**
	 * Get Dummy Press-To-Test Settings Object
	 * 
	 */
	public static IPressToTestSettings getDummyPTTSettingsData() {
		return new IPressToTestSettings() {
			@Override
			public boolean isLimitTrigonometric() {
				// Every flag is true, so PressToTestSettingsParser.getRestrictionsValue sets bits
				// 0 to 12, giving 8191.
				return true;
			}

			@Override
			public boolean isLimitGeometry() {
				return true;
			}

			@Override
			public boolean isDisableVector() {
				return true;
			}

			@Override
			public boolean isDisablePolynomial() {
				return true;
			}

			@Override
			public boolean isDisableLogbx() {
				return true;
			}

			@Override
			public boolean isDisableIsPrime() {
				return true;
			}

			@Override
			public boolean isDisableInequal() {
				return true;
			}

			@Override
			public boolean isDisableImplicitGraphing() {
				return true;
			}

			@Override
			public boolean isDisableFunctionConicGrabMove() {
				return true;
			}

			@Override
			public boolean isDisableDifferential() {
				return true;
			}

			@Override
			public boolean isDisable3D() {
				return true;
			}

			@Override
			public int getAngle() {
				// PressToTestSettingsParser adds one, so the handheld angle format is 2.
				return 1;
			}
		};
	}
}
