/*
 * Receives controller callbacks through its stub base. For three of them it posts a task to a
 * Handler on the main looper; the task carries the owner, this listener and the payload. All other
 * callbacks are ignored. One Handler queue serves every posted task, so tasks run in the order the
 * callbacks arrived. handleDeviceMessage and handleStatusUpdate pass straight to the owner on the
 * caller's thread, without posting.
 */
package cast.device;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * The device controller's listener: disconnections, status updates and delivered messages arrive on a
 * binder thread and reach the owner as tasks on the main thread.
 */
public class ControllerListenerImpl extends CastDeviceControllerListenerStub {
    final ControllerOwner callback;
    /**
     * Bound to the main looper at construction, whichever thread creates the listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ControllerListenerImpl(ControllerOwner callback) {
        this.callback = callback;
    }

    /**
     * Package-private; this runs on the calling thread, not on the handler.
     */
    void handleDeviceMessage(DeviceMessage deviceMessage) {
        callback.handleDeviceMessage(deviceMessage);
    }

    void handleStatusUpdate(StatusMessage statusMessage) {
        callback.handleStatusUpdate(statusMessage);
    }

    @Override
    public void onApplicationDisconnected(int code) {
        // Returns at once; the task runs later on the main thread, after any tasks posted before
        // it.
        handler.post(new IntCallbackTask(callback, this, code));
    }

    @Override
    public void onStatusUpdate(StatusMessage statusMessage) {
        handler.post(new StatusCallbackTask(callback, this, statusMessage));
    }

    @Override
    public void onMessageDelivered(DeviceMessage deviceMessage) {
        handler.post(new MessageCallbackTask(callback, this, deviceMessage));
    }

    /**
     * These callbacks post nothing, so the owner never hears of them.
     */
    @Override
    public void onTextMessage(String namespace, String message) {
    }

    @Override
    public void onClosed(int code) {
    }

    @Override
    public void onStandbyChanged(int code) {
    }

    @Override
    public void onCommandResult(String namespace, long requestId, int code) {
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onVolumeSet(String name, double value, boolean flag) {
    }

    @Override
    public void onStopped(int code) {
    }

    @Override
    public void onBinaryMessage(String namespace, byte[] array) {
    }

    @Override
    public void onTimeout(String name, long time) {
    }

    @Override
    public void onDeviceStatus(int status) {
    }

    @Override
    public void onResultCode(int status) {
    }

    @Override
    public void onApplicationStatusChanged(ApplicationMetadata metadata, String text, String extra, boolean flag) {
    }
}
