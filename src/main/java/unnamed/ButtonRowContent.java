/*
 * Holds a two-argument callback that takes a Composer and a boxed Integer of change flags and
 * renders a button row in one of two ways, chosen by mode. Mode 0 runs its body only when the
 * composer agrees, wrapping ButtonRow.emit in a replace group. Mode 1 always forwards to the
 * model's render method. Both paths return Unit.INSTANCE.
 */
package unnamed;

public final class ButtonRowContent implements BiActionHandler {
    // Selects which of the two bodies invoke runs.
    public final int mode;

    public final Modifier buttons;
    public final ButtonRow model;
    public final ComposableLambda colors;

    public ButtonRowContent(
            Modifier buttons,
            ButtonRow model,
            ComposableLambda colors) {
        this.mode = 0;
        this.buttons = buttons;
        this.model = model;
        this.colors = colors;
    }

    /**
     * The trailing int is never read; it only gives this constructor a signature distinct from the
     * mode 0 one.
     */
    public ButtonRowContent(
            ButtonRow model,
            Modifier header,
            ComposableLambda colors,
            int unusedToDistinct) {
        this.mode = 1;
        this.model = model;
        // In mode 1 the header modifier lives in the buttons field, which the default branch
        // passes to render.
        this.buttons = header;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer composer;
        switch (this.mode) {
            case 0: {
                composer = (Composer) arg0;
                int changed = (Integer) arg1;
                // This passes bit 0 of changed and whether the low two bits differ from 2, so
                // changed = 2 makes the second argument false; a false result skips the group.
                if (composer.shouldExecute((changed & 1), (changed & 3) != 2)) {
                    // This group start must be closed by the end call below on the same path.
                    composer.startReplaceGroup(866651995);
                    ButtonRow.emit(
                            this.buttons,
                            this.model.layout,
                            this.colors,
                            composer,
                            0);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The incoming flags are unboxed but discarded; render always receives flags
                // derived from the constant 1.
                int changed = TimelineHooks.shiftChangedBits(1);
                this.model.render(this.buttons, this.colors, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
