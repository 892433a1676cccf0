/*
 * Carries an integer code for the CodeHandler interface; handle only reads that code into a local.
 */
package unnamed;

public final class IntCodeAction implements CodeHandler {
    public final int code;

    public IntCodeAction(int code) {
      this.code = code;
   }

    private final void clearQueue() {
   }

    private final void notifyReady() {
   }

    private final void finishPending() {
   }

    @Override
    public final void handle() {
      int code = this.code;
   }
}
