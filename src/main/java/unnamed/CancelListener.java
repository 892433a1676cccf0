/*
 * Lets a ControlHandle's controller be started with start, and cancelled by check only once the
 * handle's reference holds a non-null value.
 */
package unnamed;

public final class CancelListener {
    public final ControlHandle owner;

    public CancelListener(ControlHandle handle) {
        this.owner = handle;
    }

    public final void start() {
        this.owner.controller.begin();
    }

    public final void check() {
        if (this.owner.reference.get() != null) {
            this.owner.controller.cancel();
        }
    }
}
