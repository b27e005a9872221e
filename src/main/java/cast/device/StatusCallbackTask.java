/*
 * Defers delivery of one StatusMessage: the constructor keeps the listener and the message, and
 * run passes the message to handleStatusUpdate on the executing thread.
 */
package cast.device;

final class StatusCallbackTask implements Runnable {
    private final ControllerListenerImpl listener;
    private final StatusMessage statusMessage;

    StatusCallbackTask(ControllerOwner owner, ControllerListenerImpl controllerListener, StatusMessage statusMessage) {
        this.listener = controllerListener;
        this.statusMessage = statusMessage;
    }

    @Override
    public final void run() {
       this.listener.handleStatusUpdate(this.statusMessage);
    }
}
