/*
 * Stands in as a node command that never succeeds. The constructor moves the node to WORKING,
 * starting its timer, and bumps the shared USB wave counter. Later the pool runs it, which waits
 * and then records a failure.
 */
package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DummyCommandRunnable extends AbstractGenericCommand {

	/**
	 * Logger in charge to log {@link #AbstractDeviceManager}
	 */
	protected static final Logger LOGGER = Logger.getLogger(AbstractDeviceManager.class.getName());


	public DummyCommandRunnable(DeviceManagerStatus deviceManagerStatus, INodeID nodeID, ICommProxy comm, int waitTime) {
		super(deviceManagerStatus, nodeID, comm, waitTime);
		// TODO this change will be done by the enumeration, this action is handling the same functionallity
		changeNodesToWorkingList(deviceManagerStatus, nodeID);
		// This adds to the same counter that usbWavesProcess checks against the wave limit.
		deviceManagerStatus.addUsbDevice();
		LOGGER.log(Level.INFO, "Task # " + Thread.currentThread().getId() + " :CREATED   : " + new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date()));
		
	}

	@Override
	public void run() {
		LOGGER.log(Level.INFO, "Task # " + Thread.currentThread().getId() + " :STARTED   : " + new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date()));
		// Once shutdown is set, the task does nothing and the node stays WORKING.
		if (!shouldStop()) {
			try {
				Thread.sleep(waitTime);
			} catch (InterruptedException e) {

			}
			// Since the constructor set WORKING, failure() moves the node to FAILURE and sleeps
			// waitTime again. A task therefore takes about twice waitTime.
			operationResult = OperationResult.UNSUPPORTED_REQUEST;
			failure();
			LOGGER.log(Level.INFO, "Task # " + Thread.currentThread().getId() + " :TERMINATED: "
					+ new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date()));

		}
	}
}//DummyCommandRunnable
