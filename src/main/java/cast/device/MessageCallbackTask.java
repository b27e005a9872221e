/*
 * Defers delivery of one DeviceMessage: the constructor keeps the listener and the message, and
 * run hands the message to handleDeviceMessage on whichever thread executes it.
 */
package cast.device;

final class MessageCallbackTask implements Runnable {
    private final ControllerListenerImpl listener;
    private final DeviceMessage deviceMessage;

    MessageCallbackTask(ControllerOwner owner, ControllerListenerImpl controllerListener, DeviceMessage deviceMessage) {
       this.listener = controllerListener;
       this.deviceMessage = deviceMessage;
    }

    @Override
    public final void run() {
       this.listener.handleDeviceMessage(this.deviceMessage);
    }
}
