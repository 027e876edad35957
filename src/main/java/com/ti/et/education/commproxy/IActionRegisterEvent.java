package com.ti.et.education.commproxy;

/**
 * A transfer listener: told of each finished file action
 * (see CommProxy.registerTransferListener).
 */
public interface IActionRegisterEvent {

    public void notifyAction(IActionInfo actionInfo);
}
