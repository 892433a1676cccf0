package unnamed;

import java.util.function.IntConsumer;

/**
 * Composable bodies that capture three values and changed flags; mode picks the body. Mode 0 is the
 * content of a choice dialog (first the option labels, second the consumer of the chosen index,
 * third the dialog, flags the current choice, -1 for none): one button per option, the current one
 * marked with a check, which hands its index on and dismisses the dialog.
 * Mode 4 is the restart block of a composable lambda's four-argument call (first the lambda,
 * second and third its receiver and value): it re-runs the call with the flags updated and forced.
 */
public final class ComposableLambdaB implements BiActionHandler, ComposableLambda3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final int mode;

    public ComposableLambdaB(Object first, Object second, Object third, int flags, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.mode = mode;
    }

    /** The restart block (mode 4): called with the composer and the (unused) changed flags. */
    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        Composer composer = (Composer) composerArg;
        return ((ComposableLambda) first).invokeWithValue(second, third, composer, TimelineHooks.shiftChangedBits(flags) | 1);
    }

    /** The dialog content (mode 0): called with the column scope, the composer and changed flags. */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String[] options = (String[]) first;
        IntConsumer onSelect = (IntConsumer) second;
        Cancellable dialog = (Cancellable) third;
        Modifier rowModifier = ApiUtils.padding(SizeModifiers.FILL_WIDTH, 0.0F, 4.0F, 1);
        for (int i = 0; i < options.length; i++) {
            int index = i;
            composer.startReplaceGroup(i);
            AppUtils.button(i == flags ? "✓ " + options[i] : options[i], (Action) () -> {
                onSelect.accept(index);
                dialog.dismiss();
                return Unit.INSTANCE;
            }, rowModifier, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
