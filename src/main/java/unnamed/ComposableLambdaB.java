package unnamed;

import java.util.function.IntConsumer;

/**
 * Composable bodies that capture three values and changed flags; mode picks the body. Mode 0 is the
 * content of a choice dialog (first the option labels, second the consumer of the chosen index,
 * third the dialog, flags the current choice, -1 for none): one row per option, its label and a
 * radio button (ComposableAction, selected on the current one); a tap on the row or the radio hands
 * its index on and dismisses the dialog.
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
        for (int i = 0; i < options.length; i++) {
            composer.startReplaceGroup(i);
            ComposableLambda radio = ApiUtils.composableLambda(-1540187717, new ComposableAction(i, flags, dialog, onSelect), composer);
            // The radio is the row's trailing content, composed in the row's (layout) scope.
            BiActionHandler trailing = (c, ch) -> radio.invoke(ComposeContext.INSTANCE, c, ch);
            SettingItems.item(null, options[i], null, null, null, trailing, null, null, new IntConsumerAction(i, 0, dialog, onSelect), null, true, composer, 0, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
