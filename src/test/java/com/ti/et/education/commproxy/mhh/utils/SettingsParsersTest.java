/*
 * Checks that SettingsParser turns eight settings into an eight-byte command and that
 * PressToTestSettingsParser maps settings to restriction bits and an angle format. Settings
 * objects are dynamic proxies whose getters answer from a map keyed by method name.
 */
package com.ti.et.education.commproxy.mhh.utils;

import static org.junit.Assert.*;

import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.utils.Utils;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SettingsParsersTest {

	/** Settings whose getters answer from the map, or true / 0 when a name is missing. */
	private static <T> T settings(Class<T> type, final Map<String, Object> values) {
		// A getter missing from the map answers true if it returns boolean, else the boxed Integer
		// 0.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> values.containsKey(method.getName()) ? values.get(method.getName())
						: method.getReturnType() == boolean.class ? (Object) true : (Object) 0));
	}

	@Test
	public void settingsBecomeEightBytesEachValuePlusOne() {
		Map<String, Object> values = new HashMap<String, Object>();
		String[] getters = { "getDisplayDigits", "getAngle", "getExponentialFormat", "getComplexFormat",
				"getExactOrApproximate", "getVectorFormat", "getBase", "getUnitSystem" };
		// Getter i answers 10 * i, so the values run 0, 10, and so on up to 70.
		for (int i = 0; i < getters.length; i++)
			values.put(getters[i], 10 * i);

		byte[] command = new SettingsParser(settings(ISettings.class, values)).getSettingsCommand();

		// Each byte is its value plus one: getDisplayDigits 0 gives 1 and getBase 60 gives 61.
		assertArrayEquals(new byte[] { 1, 11, 21, 31, 41, 51, 61, 71 }, command);
		// With no settings the parser gives null, not an empty array.
		assertNull(new SettingsParser().getSettingsCommand());
	}

	@Test
	public void pressToTestRestrictionsAndAngle() {
		PressToTestSettingsParser parser = new PressToTestSettingsParser(Utils.getDummyPTTSettingsData());
		// The dummy data gives all thirteen low bits set and angle format 2.
		assertEquals(0x1FFF, parser.getRestrictionsValue());
		assertEquals(2, parser.getAngleFormat());

		Map<String, Object> values = new HashMap<String, Object>();
		values.put("isDisableLogbx", false);
		// Every other getter answers true; only isDisableLogbx is false.
		parser.setSettings(settings(IPressToTestSettings.class, values));
		assertEquals("LOGBASEB off clears bits 9 and 10", 0x1FFF & ~0x0600, parser.getRestrictionsValue());
		assertEquals(1, parser.getAngleFormat());

		// After the clear, isDisableLogbx answers true again, so bits 9 and 10 come back set in
		// the next result.
		values.clear();
		values.put("isDisablePolynomial", false);
		values.put("isDisable3D", false);
		parser.setSettings(settings(IPressToTestSettings.class, values));
		assertEquals("polynomial root finder off clears bits 11 and 12, 3D bit 6",
				0x1FFF & ~0x1840, parser.getRestrictionsValue());
	}
}
