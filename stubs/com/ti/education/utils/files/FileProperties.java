/*
 * Stand-in for the maker's utility library com.ti.education.utils, which is not available:
 * only the members this project calls, written from its callers.
 */
package com.ti.education.utils.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Settings read from a properties file. */
public class FileProperties {
	private final Properties properties = new Properties();

	/**
	 * Reads the file; a missing or unreadable file gives no settings.
	 * @param folder Folder of the file
	 * @param fileName Name of the properties file
	 */
	public FileProperties(File folder, String fileName) {
		try (InputStream in = new FileInputStream(new File(folder, fileName))) {
			properties.load(in);
		} catch (IOException e) {
			properties.clear();
		}
	}

	/**
	 * @param key Setting name
	 * @param defaultValue Value when the setting is missing or not a number
	 * @param flag Not used by this stand-in: every caller passes false
	 */
	public int getInt(String key, int defaultValue, boolean flag) {
		try {
			return Integer.parseInt(properties.getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
