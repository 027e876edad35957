/*
 * Checks the proxy mux against a simulated node that was never connected: the mux reports its type
 * codes, answers false and null for connection and cached info, and refuses listing and reset with
 * exceptions.
 */
package com.ti.et.education.commproxy;

import static org.junit.Assert.*;

import com.ti.et.education.commproxy.dummy.DummyNodeCommProxy;
import com.ti.et.education.commproxy.dummy.DummyNodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import org.junit.Test;

public class CommProxyMuxTest {
	private final CommProxyMux mux = CommProxyMux.getInstance();
	private final INodeID node = new DummyNodeID();

	/**
	 * JUnit builds a new instance for each test, so this runs before every test; the first test
	 * then expects type code 0 to be the only one.
	 */
	public CommProxyMuxTest() {
		DummyNodeCommProxy.getInstance();
	}

	@Test
	public void routesByTypeCodeAndRefusesANodeThatIsNotConnected() throws Exception {
		assertArrayEquals(new byte[] { 0 }, mux.getSupportedNodesTypeCodes());
		assertFalse(mux.isConnected(node));
		assertNull(mux.getNodeInfoCached(node));
		try {
			mux.listChildren(node, "/");
			fail("listed a node that is not connected");
		} catch (NodeNotResponsiveException expected) {
		}
	}

	/**
	 * A send command fails with NodeCommException, not the NodeNotResponsiveException that
	 * listChildren throws.
	 */
	@Test(expected = NodeCommException.class)
	public void sendCommandsRefuseANodeThatIsNotConnected() throws Exception {
		mux.sendResetCommand(node);
	}
}
