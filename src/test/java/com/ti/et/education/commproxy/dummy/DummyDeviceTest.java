package com.ti.et.education.commproxy.dummy;

import static org.junit.Assert.*;

import com.ti.et.education.commproxy.CommProxy;
import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.IActionInfo;
import com.ti.et.education.commproxy.IActionRegisterEvent;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeRequestListener;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.education.commproxy.TransferActionInfo;
import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.events.ProcessQueueEvent;
import com.ti.et.education.commproxy.events.UnpromptedSendEvent;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.info.IWirelessInfo.WirelessType;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The simulated device joined to the dummy plug-in and the mux (needs a display: xvfb-run). */
public class DummyDeviceTest {
	/**
	 * One folder for the whole class: the device's doc root and the host files live in it.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final CommProxyMux mux = CommProxyMux.getInstance();
	/**
	 * Shared by all tests, so a test clears it before counting events.
	 */
	private static final List<NodeRequestEvent> requests = new ArrayList<NodeRequestEvent>();
	private static final INodeRequestListener requestListener = new INodeRequestListener() {
		@Override
		public void requestFromDevice(NodeRequestEvent event) {
			requests.add(event);
		}
	};
	private static DummyPhoenixDevice device;
	private static INodeID node;
	private static File docRoot;

	@BeforeClass
	public static void connectDevice() throws IOException {
		// The plug-in must exist before the device connects, or the mux has nothing to route the
		// node to.
		DummyNodeCommProxy.getInstance();
		mux.addNodeRequestListener(requestListener);
		device = new DummyPhoenixDevice(true);
		docRoot = tmp.newFolder("device");
		// Set before connecting, so node paths map into this folder, e.g. /docs/lesson.tns to
		// docRoot/docs/lesson.tns.
		dialogOf(device).docRootPathField.setText(docRoot.getPath());
		device.connectAndLogin("student", "pw");
		node = device.getDeviceID();
	}

	@AfterClass
	public static void disconnectDevice() {
		mux.removeNodeRequestListener(requestListener);
		// The button toggles: on a connected device it disconnects.
		dialogOf(device).connectBtn.doClick();
	}

	/**
	 * Finds the window by device identity; a device with no window fails the test.
	 */
	static DummyDeviceDialog dialogOf(DummyPhoenixDevice device) {
		for (Window window : Window.getWindows())
			if (window instanceof DummyDeviceDialog && ((DummyDeviceDialog) window).device == device)
				return (DummyDeviceDialog) window;
		throw new AssertionError("the device has no window");
	}

	private File hostFile(String name, String text) throws IOException {
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void connectAndLoginReachTheMuxAndDisconnectEndsIt() throws Exception {
		final List<String> seen = new ArrayList<String>();
		INodeConnectionListener listener = new INodeConnectionListener() {
			public void nodeConnected(INodeID nodeID) {
				seen.add("connected");
			}
			public void nodeDisconnected(INodeID nodeID) {
				seen.add("disconnected");
			}
			public void unsupportedNodeConnected(IUnsupportedNodeID nodeID) {
			}
			public void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID) {
			}
		};
		mux.addNodeConnectionListener(listener);
		DummyPhoenixDevice other = new DummyPhoenixDevice(true);
		DummyDeviceDialog dialog = dialogOf(other);
		try {
			other.connectAndLogin("ada", "pw");
			INodeID id = other.getDeviceID();
			// Only the second device is seen, since the listener was added after the first one
			// connected.
			assertEquals(Arrays.asList("connected"), seen);
			assertTrue(mux.isConnected(id));
			assertTrue(dialog.sendBtn.isEnabled());
			assertFalse(dialog.loginButton.isEnabled());
			assertEquals(WirelessType.WT_NONE, mux.getNodeInfo(id).getWirelessInfo().getWirelessType());

			dialog.connectBtn.doClick();
			assertEquals(Arrays.asList("connected", "disconnected"), seen);
			assertFalse(mux.isConnected(id));
			assertFalse(dialog.sendBtn.isEnabled());
			try {
				DummyNodeCommProxy.getInstance().getNodeInfo(id);
				fail("node info of a disconnected device");
			} catch (NodeNotResponsiveException expected) {
			}

			// A second click reconnects, and the device keeps its node ID.
			dialog.connectBtn.doClick();
			assertSame("the device keeps its node ID", id, other.getDeviceID());
			assertTrue(mux.isConnected(id));
		} finally {
			mux.removeNodeConnectionListener(listener);
			// Leaves the second device disconnected, so other tests see only the shared node.
			if (mux.isConnected(other.getDeviceID()))
				dialog.connectBtn.doClick();
		}
	}

	@Test
	public void fileJobsThroughTheMux() throws Exception {
		mux.mkDir(node, "/docs");
		mux.mkDirs(node, "/deep/er/folder");
		assertTrue(mux.isFolder(node, "/deep/er/folder"));

		mux.sendFileToNode(node, hostFile("lesson.tns", "lesson").getPath(), "/docs/lesson.tns");
		assertTrue(mux.isFile(node, "/docs/lesson.tns"));
		assertFalse(mux.isFolder(node, "/docs/lesson.tns"));
		assertTrue(mux.doesPathExist(node, "/docs/lesson.tns"));
		assertEquals("lesson", read(new File(docRoot, "docs/lesson.tns")));
		assertArrayEquals(new String[] { "lesson.tns" }, mux.listChildren(node, "/docs"));

		File received = new File(tmp.getRoot(), "received.tns");
		mux.receiveFileFromNode(node, "/docs/lesson.tns", received.getPath());
		assertEquals("lesson", read(received));
		try {
			mux.receiveFileFromNode(node, "/docs/none.tns", received.getPath());
			fail("received a missing file");
		} catch (NodeCommException expected) {
		}
		// A failed receive leaves an existing host file as it was.
		assertEquals("a failed receive keeps the host file", "lesson", read(received));

		mux.deleteFileFromNode(node, "/docs/lesson.tns");
		assertFalse(mux.doesPathExist(node, "/docs/lesson.tns"));
		try {
			mux.deleteFileFromNode(node, "/docs/lesson.tns");
			fail("deleted a missing file");
		} catch (NodeCommException expected) {
		}
	}

	@Test
	public void deleteAllKeepsTheExcludedFolderAndTheRoot() throws Exception {
		File keep = new File(docRoot, "keep");
		File gone = new File(docRoot, "gone/sub");
		// The folders are made on the host side, straight in the doc root, before sending into
		// them.
		assertTrue(keep.mkdirs() && gone.mkdirs());
		String file = hostFile("a.tns", "a").getPath();
		mux.sendFileToNode(node, file, "/keep/a.tns");
		mux.sendFileToNode(node, file, "/gone/sub/a.tns");
		mux.sendFileToNode(node, file, "/top.tns");

		// Everything but /keep and its contents goes, nested folders and top-level files too,
		// while the root stays.
		mux.deleteAllFilesFromNode(node, Arrays.asList("/keep"));

		assertTrue(docRoot.isDirectory());
		assertArrayEquals(new String[] { "keep" }, docRoot.list());
		assertTrue(new File(keep, "a.tns").isFile());
	}

	@Test
	public void progressJobsReportToTheListenerAndFireTransferEvents() throws Exception {
		final List<TransferActionInfo> transfers = new ArrayList<TransferActionInfo>();
		IActionRegisterEvent transferListener = new IActionRegisterEvent() {
			@Override
			public void notifyAction(IActionInfo actionInfo) {
				transfers.add((TransferActionInfo) actionInfo);
			}
		};
		final List<Integer> progress = new ArrayList<Integer>();
		// Percent done by integer division, so total must not be zero.
		IProgressListener progressListener = (done, total) -> progress.add(done * 100 / total);
		// Sent before the listener is registered, so only the receive, the delete and the failed
		// delete are recorded.
		mux.sendFileToNode(node, hostFile("quiz.tns", "quiz").getPath(), "/quiz.tns");
		CommProxy.registerTransferListener(transferListener);
		try {
			File received = new File(tmp.getRoot(), "quiz-back.tns");
			mux.receiveFileFromNodeProgress(node, "/quiz.tns", received.getPath(), progressListener);
			assertEquals("quiz", read(received));
			mux.deleteFileFromNodeProgress(node, "/quiz.tns", progressListener);
			assertFalse(new File(docRoot, "quiz.tns").exists());
			try {
				mux.deleteFileFromNodeProgress(node, "/quiz.tns", progressListener);
				fail("deleted a missing file");
			} catch (NodeCommException expected) {
			}
		} finally {
			CommProxy.removeTransferListener(transferListener);
		}
		// Each successful job reports 100 once; the failed delete adds no progress.
		assertEquals(Arrays.asList(100, 100), progress);
		assertEquals(3, transfers.size());
		// A receive records type 2 with the host file's name; a delete records type 3 with the
		// node file's name.
		assertEquals(2, transfers.get(0).getActionType());
		assertEquals("quiz-back.tns", transfers.get(0).getFileName());
		assertEquals(3, transfers.get(1).getActionType());
		assertEquals("quiz.tns", transfers.get(1).getFileName());
		assertEquals(node, transfers.get(1).getDeviceId());
		// Result 0 for the delete that worked, -1 for the one that failed.
		assertEquals(0, transfers.get(1).getTransferResult());
		assertEquals(-1, transfers.get(2).getTransferResult());
	}

	@Test
	public void missingHostFileGivesHostFileError() throws Exception {
		try {
			mux.sendFileToNode(node, new File(tmp.getRoot(), "none.tns").getPath(), "/none.tns");
			fail("sent a missing file");
		} catch (NodeCommException e) {
			// The host file is checked first, so the node gets no file.
			assertEquals(NodeCommException.HOST_FILE_ERROR, e.getResult());
		}
		assertFalse(new File(docRoot, "none.tns").exists());
	}

	@Test
	public void tellNodeToSendFileGivesAnUnpromptedSendEventWithACopy() throws Exception {
		mux.mkDir(node, "/class");
		mux.sendFileToNode(node, hostFile("work.tns", "my work").getPath(), "/class/work.tns");
		// Cleared after setup, so only the event from the call below is counted.
		requests.clear();

		DummyNodeCommProxy.getInstance().tellNodeToSendFile(node, "/class/work.tns");

		assertEquals(1, requests.size());
		UnpromptedSendEvent event = (UnpromptedSendEvent) requests.get(0);
		assertSame(node, event.getNodeID());
		// The original path is given without the leading slash.
		assertEquals("class/work.tns", event.getOriginalFullPath(mux));
		File copy = new File(event.getActualFilepath());
		// The event carries a copy, not the device's own file.
		assertNotEquals(new File(docRoot, "class/work.tns"), copy);
		assertEquals("my work", read(copy));

		DummyNodeCommProxy.getInstance().tellNodeToSendFile(node, "/class/none.tns");
		// A missing file fires no event and throws nothing.
		assertEquals("a missing file sends nothing", 1, requests.size());
	}

	@Test
	public void pendingQueuedItemsGiveAProcessQueueEvent() throws Exception {
		requests.clear();
		mux.sendPendingQueuedItemsNotification(node);
		assertEquals(1, requests.size());
		assertTrue(requests.get(0) instanceof ProcessQueueEvent);
		assertSame(node, requests.get(0).getNodeID());
	}
}
