/*
 * Drives a teacher-side session against one simulated device. It puts console listeners on the mux
 * and the transfer registry, logs the device in, and runs file operations through the mux: make a
 * folder, send, list, receive, a send started by the node, a delete with progress, and a
 * queued-items notification. It then starts a device manager and waits on a latch that its status
 * listener releases at the first failed node. Last, it stops the manager, disconnects the device
 * and shuts the mux down.
 */
package com.ti.et.education.commproxy.example;

import com.ti.et.education.commproxy.CommProxy;
import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.education.commproxy.TransferActionInfo;
import com.ti.et.education.commproxy.dummy.DummyNodeCommProxy;
import com.ti.et.education.commproxy.dummy.DummyPhoenixDevice;
import com.ti.et.education.commproxy.events.ProcessQueueEvent;
import com.ti.et.education.commproxy.events.UnpromptedSendEvent;
import com.ti.et.education.commproxy.mhh.utils.AbstractDeviceManager;
import com.ti.et.education.commproxy.mhh.utils.ICommDeviceListener;
import com.ti.et.education.commproxy.mhh.utils.IMHHNodeID;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * Uses the library as a teacher application would: the dummy plug-in registered with the mux,
 * listeners on the mux, one simulated device driven through the mux, a device manager run on it.
 * Needs a display (xvfb-run -a). Argument: the file to send to the device (default README.md).
 */
public class TeacherExample {

	public static void main(String[] args) {
		try {
			run(args.length > 0 ? args[0] : "README.md");
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.exit(0); // the device window would keep the program running
	}

	private static void run(String fileToSend) throws Exception {
		final DummyNodeCommProxy dummy = DummyNodeCommProxy.getInstance();
		final CommProxyMux mux = CommProxyMux.getInstance();
		// Registered before the device is created, so any connection event that connectAndLogin
		// raises is printed.
		mux.addNodeConnectionListener(new INodeConnectionListener() {
			public void nodeConnected(INodeID node) { print("node connected: " + node); }
			public void nodeDisconnected(INodeID node) { print("node disconnected: " + node); }
			public void unsupportedNodeConnected(IUnsupportedNodeID node) { }
			public void unsupportedNodeDisconnected(IUnsupportedNodeID node) { }
		});
		mux.addNodeRequestListener(event -> {
			if (event instanceof UnpromptedSendEvent) {
				UnpromptedSendEvent sent = (UnpromptedSendEvent) event;
				print("node sent " + sent.getOriginalFullPath(mux) + ", copy at " + sent.getActualFilepath());
			} else if (event instanceof ProcessQueueEvent)
				print("node asks for its queued items");
		});
		CommProxy.registerTransferListener(info -> {
			// The cast assumes each reported action is a TransferActionInfo.
			TransferActionInfo transfer = (TransferActionInfo) info;
			print("transfer: action " + transfer.getActionType() + ", result " + transfer.getTransferResult()
					+ ", file " + transfer.getFileName());
		});

		DummyPhoenixDevice device = new DummyPhoenixDevice(true);
		device.connectAndLogin("student1", "secret");
		INodeID node = device.getDeviceID();

		mux.mkDir(node, "/lessons");
		// The remote path keeps only the local file's last name part: "docs/README.md" becomes
		// "/lessons/README.md".
		String name = new File(fileToSend).getName();
		String remote = "/lessons/" + name;
		mux.sendFileToNode(node, fileToSend, remote);
		print("/lessons holds " + Arrays.toString(mux.listChildren(node, "/lessons")));
		// The copy goes into a new temporary folder under the same name, so receiving never
		// overwrites the local file that was sent.
		File received = new File(Files.createTempDirectory("teacher").toFile(), name);
		mux.receiveFileFromNode(node, remote, received.getPath());
		print("received " + remote + " as " + received + " (" + received.length() + " bytes)");
		dummy.tellNodeToSendFile(node, remote);
		// The callback gets done and total counts for each progress step; it returns true every
		// time.
		mux.deleteFileFromNodeProgress(node, remote, (done, total) -> {
			print("delete progress " + done + "/" + total);
			return true;
		});
		mux.sendPendingQueuedItemsNotification(node);

		StatusPrinter statusPrinter = new StatusPrinter();
		DeviceManager manager = new DeviceManager(mux, statusPrinter);
		// Blocks until the first failureNodeAdded; if no node ever fails, run never returns.
		statusPrinter.failed.await();
		manager.stop();

		dummy.disconnectDevice(device);
		mux.shutdown();
	}

	static void print(String line) {
		System.out.println("[teacher] " + line);
	}

	/** The caller's part of a device manager: settings from mhh-prefs.properties in the working folder. */
	private static class DeviceManager extends AbstractDeviceManager {
		DeviceManager(CommProxyMux mux, ICommDeviceListener listener) {
			// Settings are read from the working directory, and the manager's thread is started as
			// soon as it is built.
			super(mux, listener, new File(System.getProperty("user.dir")));
			runMainThread();
		}

		@Override
		public void configureProperties() {
			print("device manager: USB wave limit " + getUsbWaveCount() + ", wait " + getUsbWaveWaitTime() + " ms");
		}

		void stop() throws InterruptedException {
			// Sets the shutdown flag, then joins mainThread, so stop returns only once the
			// manager's thread has ended.
			setShutdown(true);
			mainThread.join();
		}
	}

	/** Prints the status changes of the device manager's nodes. */
	private static class StatusPrinter implements ICommDeviceListener {
		/**
		 * Count of one: the first failure releases run, and later countDown calls on a zero latch
		 * do nothing.
		 */
		final CountDownLatch failed = new CountDownLatch(1);

		/**
		 * This print hides the outer class's print, hence the qualified call inside it.
		 */
		private void print(String change, IMHHNodeID node) { TeacherExample.print("device manager: " + node + " " + change); }
		public void queueNodeAdded(IMHHNodeID node) { print("queued", node); }
		public void queueNodeRemoved(IMHHNodeID node) { print("left the queue", node); }
		public void workingNodeAdded(IMHHNodeID node) { print("working", node); }
		public void workingNodeRemoved(IMHHNodeID node) { print("stopped working", node); }
		public void successNodeAdded(IMHHNodeID node) { print("succeeded", node); }
		public void successNodeRemoved(IMHHNodeID node) { print("left success", node); }
		public void failureNodeAdded(IMHHNodeID node) { print("failed", node); failed.countDown(); }
		public void failureNodeRemoved(IMHHNodeID node) { print("left failure", node); }
		public void mhhNodeConnected(IMHHNodeID node) { print("connected", node); }
		public void mhhNodeDisconnected(IMHHNodeID node) { print("disconnected", node); }
	}
}
