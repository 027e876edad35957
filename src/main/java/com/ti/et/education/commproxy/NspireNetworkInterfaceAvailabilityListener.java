/*
 * Callback that receives either a ready ICommProxy or the message and cause of a failed
 * initialization.
 */
package com.ti.et.education.commproxy;

public interface NspireNetworkInterfaceAvailabilityListener {
	public void nspireNetworkInterfaceAvailable(ICommProxy proxy); 
	
	public void nspireNetworkInterfaceInitException(String message, Throwable throwable);
}
