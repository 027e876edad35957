package com.ti.et.education.commproxy.dummy;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.education.commproxy.exceptions.NodeCommException;

import java.io.File;

/** dummy (simulated) Phoenix Device. */
public class DummyPhoenixDevice {
	private DummyDeviceDialog dummyDeviceDialog = null;
	protected boolean noPrompts = false;

	/** Instantiate DummyPhoenixDevice. */
	public DummyPhoenixDevice() {
		this(false);
	}

	/**
	 * Instantiate DummyPhoenixDevice.
	 * @param noPromptsArg No prompts
	 */
	public DummyPhoenixDevice(boolean noPromptsArg) {
		this.noPrompts = noPromptsArg;
		// The flag is set before the dialog is built, because the dialog receives this instance
		// while it is being constructed.
		dummyDeviceDialog = new DummyDeviceDialog(this);
		dummyDeviceDialog.setVisible(true);
	}

	/** Notification: queued items are here. */
	public void pendingQueuedItemsNotification() {
		dummyDeviceDialog.processQueue();
	}

	/** Notification: queue is empty. */
	public void queueEmptyNotification() {
		updateStatus("Queue is now empty.");
	}

	/** Notification: session has ended. */
	public void sessionHasEnded() {
		dummyDeviceDialog.sessionHasEnded();
		updateStatus("Session has ended");
	}

	/**
	 * @param path The path
	 * @return A list of children for specified path.
	 */
	public String[] listChildren(final String path) {
		File docRoot = getDocRoot();
		File file = null;
		// An empty path, "/" or "\" means the document root itself; any other path is resolved
		// under the root. Both give null when there is no root.
		if ("".equals(path) || "/".equals(path) || "\\".equals(path)) {
			file = docRoot;
		} else if (docRoot != null) {
			file = new File(docRoot, path);
		}

		if (file == null)
			return null;

		// File.list() returns null when the target is not a directory or cannot be read, so
		// callers must handle null as well as an empty array.
		return file.list();
	}

	/**
	 * Does specified path exist?
	 * @param path The path
	 * @return true if path exists.
	 */
	public boolean doesPathExist(final String path) {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File file = new File(docRoot, path);
			return file.exists();
		}
		return false;
	}

	/**
	 * Is specified path a folder?
	 * @param path The path
	 * @return true if path is a folder.
	 */
	public boolean isFolder(final String path) {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File file = new File(docRoot, path);
			return file.isDirectory();
		}
		return false;
	}

	/**
	 * Is specified path a file?
	 * @param path The path
	 * @return true if path is a file.
	 */
	public boolean isFile(final String path) {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File file = new File(docRoot, path);
			return file.isFile();
		}
		return false;
	}

	/**
	 * Attempt to make specified directory.
	 * @param path The path
	 * @return true if worked.
	 */
	public boolean mkDir(final String path) {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File file = new File(docRoot, path);
			// A path that already exists counts as success, even if it is a plain file.
			if (file.exists() || file.mkdirs())
				return true;
		}
		return false;
	}

	/**
	 * Send file to device.
	 * @param filenameToSend Original full filepath
	 * @param savepath The device filepath to save
	 * @throws NodeCommException 
	 */
	public void sendFileToDevice(final String filenameToSend, final String savepath) throws NodeCommException {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File srcFile = new File(filenameToSend);
			File destFile = new File(docRoot, savepath);

			try {
				FileUtilsGen.fileCopy(filenameToSend, destFile.getAbsolutePath());
				updateStatus("Received file at " + savepath);
			} catch (Exception ex) {
				updateStatus("Error receiving file at " + savepath);
				// A readable host source means the copy failed on the device side, so the default
				// code is used; a missing or unreadable source gives HOST_FILE_ERROR.
				if (srcFile.exists() && srcFile.canRead())
					throw new NodeCommException(ex);
				else
					throw new NodeCommException("sendFileToDevice", NodeCommException.HOST_FILE_ERROR, ex);
			}
		} else
			throw new NodeCommException();
	}

	/**
	 * Receive file from device.
	 * @param filenameToReceive File name to receive
	 * @param savepath Full filepath to save to.
	 * @throws NodeCommException 
	 */
	public void receiveFileFromDevice(final String filenameToReceive, final String savepath) throws NodeCommException {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File srcFile = new File(docRoot, filenameToReceive);
			File destFile = new File(savepath);

			try {
				FileUtilsGen.fileCopy(srcFile.getAbsolutePath(), savepath);
				updateStatus("Sent file from " + filenameToReceive);
			} catch (Exception ex) {
				// only a copy that got to the host file leaves a part of it to remove
				if (srcFile.isFile() && srcFile.canRead())
					destFile.delete();
				updateStatus("Error sending file " + filenameToReceive);
				// The codes are the reverse of sendFileToDevice: a readable device file means the
				// host side failed.
				if (srcFile.exists() && srcFile.canRead())
					throw new NodeCommException("receiveFileFromDevice", NodeCommException.HOST_FILE_ERROR, ex);
				else
					throw new NodeCommException(ex);
			}
		} else
			throw new NodeCommException();
	}

	/**
	 * Delete file from device.
	 * @param filepath The device filepath to delete.
	 * @throws NodeCommException 
	 */
	public void deleteFileFromDevice(final String filepath) throws NodeCommException {
		File docRoot = getDocRoot();
		if (docRoot != null) {
			File fileToDelete = new File(docRoot, filepath);

			boolean deleted = false;

			try {
				// File.delete() returns false for a missing file or a non-empty directory, and
				// both are reported as the default error.
				deleted = fileToDelete.delete();
				if (deleted) {
					updateStatus("Delete file from " + filepath);
				} else {
					updateStatus("Error deleting file " + filepath);
					throw new NodeCommException();
				}
			} catch (SecurityException e) {
				updateStatus("Error deleting file " + filepath);
				throw new NodeCommException(e);
			}
		} else
			throw new NodeCommException();
	}

	/** @return The DummyNodeID */
	public DummyNodeID getDeviceID() {
		return dummyDeviceDialog.deviceID;
	}

	/**
	 * Connect to and login to simulated device.
	 * @param username User name
	 * @param password Password
	 */
	public void connectAndLogin(String username, String password) {
		// The connect click must come before the credentials are filled in and login is clicked.
		dummyDeviceDialog.connectBtn.doClick();
		dummyDeviceDialog.usernameField.setText(username);
		dummyDeviceDialog.passwordField.setText(password);
		dummyDeviceDialog.loginButton.doClick();
	}

	/**
	 * Send file (without prompting).
	 * @param fileName File to send
	 */
	public void unpromptedSendFile(String fileName) {
		// If there is no document root, the parent is null and fileName resolves against the
		// working directory.
		dummyDeviceDialog.sendFile(new File(getDocRoot(), fileName));
	}

	/** @return The Document Root directory of device. */
	private File getDocRoot() {
		// Runs on every file call. An existing path is returned even if it is a file, and a
		// missing non-empty path is created with its parents. Each failure overwrites the status
		// field.
		String path = dummyDeviceDialog.docRootPathField.getText();
		File file = new File(path);
		if (file.exists())
			return file;
		else if ("".equals(path))
			updateStatus("Document Folder location doesn't exist!");
		else {
			if (file.mkdirs())
				return file;
			updateStatus("Document Folder location doesn't exist and couldn't be created!");
		}

		return null;
	}

	private void updateStatus(String message) {
		dummyDeviceDialog.statusField.setText(message);
	}
}
