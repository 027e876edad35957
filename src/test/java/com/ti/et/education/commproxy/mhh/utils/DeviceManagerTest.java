/*
 * Runs an AbstractDeviceManager on the mux against one simulated, logged-in device and follows its
 * node through the manager's lists. A listener records the node's status each time the node is
 * added to the queue, working, success or failure list, and releases a latch on failure. The test
 * waits on that latch and checks the node's operation result. It then stops the manager and checks
 * the recorded order and the shutdown state.
 */
package com.ti.et.education.commproxy.mhh.utils;

import static org.junit.Assert.*;

import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.dummy.DummyNodeCommProxy;
import com.ti.et.education.commproxy.dummy.DummyPhoenixDevice;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AbstractDeviceManager run on a simulated device (needs a display: xvfb-run). */
public class DeviceManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The caller's part of a device manager. */
	private static class DeviceManager extends AbstractDeviceManager {
		/**
		 * The folder is where the manager reads mhh-prefs.properties; the test passes its
		 * temporary folder holding small wait times.
		 */
		DeviceManager(ICommDeviceListener listener, File folder) {
			super(CommProxyMux.getInstance(), listener, folder);
		}

		@Override
		public void configureProperties() {
		}
	}

	/** Records the node's status each time it enters a list. */
	private static class StatusRecorder implements ICommDeviceListener {
		final INodeID node;
		final List<NodeStatus> statuses = new ArrayList<NodeStatus>();
		/**
		 * Count of one: the first FAILURE status of the node releases it.
		 */
		final CountDownLatch failed = new CountDownLatch(1);

		StatusRecorder(INodeID node) {
			this.node = node;
		}

		private void added(IMHHNodeID mhhNode) {
			// Compares by identity, so only the node object taken from the device is recorded and
			// any other node is ignored.
			if (mhhNode.getNodeID() == node) {
				statuses.add(mhhNode.getStatus());
				if (mhhNode.getStatus() == NodeStatus.FAILURE)
					failed.countDown();
			}
		}

		public void queueNodeAdded(IMHHNodeID mhhNode) { added(mhhNode); }
		public void workingNodeAdded(IMHHNodeID mhhNode) { added(mhhNode); }
		public void successNodeAdded(IMHHNodeID mhhNode) { added(mhhNode); }
		public void failureNodeAdded(IMHHNodeID mhhNode) { added(mhhNode); }
		public void queueNodeRemoved(IMHHNodeID mhhNode) { }
		public void workingNodeRemoved(IMHHNodeID mhhNode) { }
		public void successNodeRemoved(IMHHNodeID mhhNode) { }
		public void failureNodeRemoved(IMHHNodeID mhhNode) { }
		public void mhhNodeConnected(IMHHNodeID mhhNode) { }
		public void mhhNodeDisconnected(IMHHNodeID mhhNode) { }
	}

	@Test
	public void connectedNodeGoesFromQueuedThroughWorkingToFailure() throws Exception {
		// Small waits keep the manager's loops short; the USB wave wait is read back below to
		// prove that the file was found.
		Files.write(new File(tmp.getRoot(), "mhh-prefs.properties").toPath(),
				"mhh.usb.wave.waittime=50\nmhh.dummy.waittime=50\nmhh.devicem.waitloop=50\n".getBytes("UTF-8"));
		DummyPhoenixDevice device = new DummyPhoenixDevice(true);
		device.connectAndLogin("student", "pw");
		INodeID node = device.getDeviceID();
		StatusRecorder listener = new StatusRecorder(node);

		DeviceManager manager = new DeviceManager(listener, tmp.getRoot());
		assertEquals("wait read from mhh-prefs.properties", 50, manager.getUsbWaveWaitTime());
		try {
			manager.runMainThread();
			// Waits at most 10 seconds; await returns false on timeout, which fails the assertion.
			assertTrue("the node failed the dummy command", listener.failed.await(10, TimeUnit.SECONDS));
			IMHHNodeID mhhNode = manager.getDeviceManagerStatus().getNodeInList(node);
			assertEquals(OperationResult.UNSUPPORTED_REQUEST, mhhNode.getOperationResult());
		} finally {
			// The finally block runs even when an assertion fails, so the manager is stopped, its
			// main thread is joined for up to 5 seconds and the device is disconnected.
			manager.setShutdown(true);
			manager.mainThread.join(5000);
			DummyNodeCommProxy.getInstance().disconnectDevice(device);
		}
		// Checked after the join, when the manager should add no more statuses to the list.
		assertEquals(Arrays.asList(NodeStatus.QUEUED, NodeStatus.WORKING, NodeStatus.FAILURE), listener.statuses);
		assertFalse(manager.isRunning());
		assertTrue(manager.isPoolShutDown());
	}
}
