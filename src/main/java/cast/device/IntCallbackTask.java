/*
 * Wraps one int code in a Runnable, so that run can later pass it to the listener's callback
 * handleCode on whichever thread executes it.
 */
package cast.device;

final class IntCallbackTask implements Runnable {
  private final ControllerListenerImpl listener;
  private final int code;

  IntCallbackTask(ControllerOwner owner, ControllerListenerImpl controllerListenerImpl, int code) {
    this.listener = controllerListenerImpl;
    this.code = code;
  }

  @Override
  public final void run() {
    this.listener.callback.handleCode(this.code);
  }
}
