/*
 * Executable that calls refresh() on its FieldState when run; every mode value leads to the same
 * refresh call.
 */
package unnamed;

public final class DelegatingAction implements Executable {
    public final int mode;
    public final FieldState target;

    public DelegatingAction(FieldState fieldState, int i) {
        this.mode = i;
        this.target = fieldState;
    }

    @Override // unnamed.Executable
    public final void execute() {
        FieldState fieldState = this.target;
        switch (this.mode) {
            case 0:
                fieldState.refresh();
                return;
            default:
                fieldState.refresh();
                return;
        }
    }
}
