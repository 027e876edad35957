package com.ti.et.education.commproxy;

/**
 * Holds event counters for one node. They all start at zero and only grow through registerEvent.
 */
public class StaticalObject implements IStatisticalObject {

    private INodeID deviceId;
    
    private int connections = 0;
    private int disconnections = 0;
    
    private int logins = 0;
    private int connectionFail = 0;
    private int loginFail = 0;
    
    // Event type codes accepted by registerEvent
    private final static int CONNECTION_REGISTER = 1;
    private final static int DISCONNECTION_REGISTER = 2;
    private final static int LOGIN_REGISTER = 3;
    private final static int CONNECTION_FAIL_REGISTER = 4;
    private final static int LOGIN_FAIL_REGISTER = 5;
    
    public StaticalObject(INodeID deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Gets the Device ID
     * @return
     */
    public INodeID getDeviceId() {
        return deviceId;
    }
    
    /**
     * Gets the number of connection made to the node
     */
    public int getConnections() {
        return connections;
    }
    
    /**
     * Gets the number of disconnections made to the node
     */
    public int getDisconnections() {
        return disconnections;
    }

    /**
     * Gets the number of logins made to the node
     */
    public int getLogins() {
        return logins;
    }

    /**
     * Gets the number of connection fails made to the node
     */
    public int getConnectionFails() {
        return connectionFail;
    }

    /**
     * Gets the number of login fails made to the node
     */
    public int getLoginFails() {
        return loginFail;
    }
    
    /**
     * Register an event type for a device in an statistical context
     * @param eventType
     */
    public void registerEvent(int eventType) {
        // The codes are private, so outside callers must pass the raw values 1 to 5. Any other
        // value is ignored and no counter changes.
        switch (eventType) {
        case CONNECTION_REGISTER:
            ++connections;
            break;
        case DISCONNECTION_REGISTER:
            ++disconnections;
            break;
        case LOGIN_REGISTER:
            ++logins;
            break;
        case CONNECTION_FAIL_REGISTER:
            ++connectionFail;
            break;
        case LOGIN_FAIL_REGISTER:
            ++loginFail;
            break;
        }
    }
}
