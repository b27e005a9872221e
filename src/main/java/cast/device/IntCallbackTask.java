package cast.device;

final class IntCallbackTask implements Runnable {
  private final ControllerListenerImpl listener;
  private final int index;

  IntCallbackTask(ControllerOwner owner, ControllerListenerImpl controllerListenerImpl, int index) {
    this.listener = controllerListenerImpl;
    this.index = index;
  }

  @Override
  public final void run() {
    // The callback field is read when the task runs, not when the task is built.
    this.listener.callback.handleCode(this.index);
  }
}
