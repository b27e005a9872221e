/*
 * Receives the listener's results: an int code, a delivered message or a status update.
 */
package cast.device;

/**
 * Owner of a device controller: what the controller's listener hands its callbacks to, on the main thread.
 */
public interface ControllerOwner {
    void handleCode(int code);

    void handleDeviceMessage(DeviceMessage deviceMessage);

    void handleStatusUpdate(StatusMessage statusMessage);
}
