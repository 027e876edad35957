/*
 * Stand-in for the maker's utility library com.ti.education.utils, which is not available:
 * only the members this project calls, written from its callers.
 */
package com.ti.education.utils.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers. */
public final class FileUtilsGen {
	private FileUtilsGen() {
	}

	/**
	 * @param name A file name
	 * @return The text after the last '.', or "" if there is none
	 */
	public static String getExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * Creates a new temporary file, deleted when the program ends.
	 * @param prefix Start of the file name
	 * @param extension Extension of the file name, as getExtension gives it
	 */
	public static File createTmpFile(String prefix, String extension) throws IOException {
		File file = File.createTempFile(prefix, extension.isEmpty() ? null : "." + extension);
		file.deleteOnExit();
		return file;
	}

	/**
	 * Copies a file, replacing the target.
	 * @throws java.io.FileNotFoundException if either file can't be opened
	 */
	public static void fileCopy(String from, String to) throws IOException {
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			in.transferTo(out);
		}
	}
}
