/*
 * Composable content for a dismissible choice dialog. Given the dialog's Cancellable, it works out
 * whether that object changed and remembers one DialogActionRunner bound to its dismiss(). It then
 * shows the dialog through DialogHelper.showDialog with the label, that runner and a nested
 * composable over the options and selection callback. When the composer reports nothing to
 * execute, it skips the group instead.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class DismissHandler implements ComposableLambda3 {

    public DismissHandler(String label, String[] options, IntConsumer onSelect, int flags) {
        this.label = label;
        this.options = options;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object target, Object composerArg, Object changedArg) {
        Cancellable cancellable = (Cancellable) target;
        Composer composer = (Composer) composerArg;
        int dirty = ((Integer) changedArg).intValue();
        cancellable.getClass();
        // Mask 6 empty means the caller gave no change state for the argument, so it is checked
        // here and marked 4 if changed or 2 if not. Bit 8 selects an instance comparison over
        // plain changed.
        if ((dirty & 6) == 0) {
            dirty |= ((dirty & 8) == 0 ? composer.changed(cancellable) : composer.changedInstance(cancellable)) ? 4 : 2;
        }
        // The masked value 18 (bit 16 and the unchanged mark 2, with bit 1 clear) is the only
        // pattern that lets the composer skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            boolean invalid = (dirty & 14) == 4 || (dirty & 8) != 0 && composer.changedInstance(cancellable);
            Object remembered = composer.rememberedValue();
            // A new runner is built when the argument changed or nothing is remembered yet (the
            // Opcodes.LIST_TYPE marker). Otherwise the same runner is kept across recompositions.
            if (invalid || remembered == Opcodes.LIST_TYPE) {
                DialogActionRunner dialogActionRunner = new DialogActionRunner(0, cancellable, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 21);
                composer.updateRememberedValue(dialogActionRunner);
                remembered = dialogActionRunner;
            }
            DialogHelper.showDialog(this.label, null, (Action) (FunctionReference) remembered, false, ApiUtils.composableLambda(644117455, new ComposableLambdaB(this.options, this.onSelect, cancellable, this.flags, 0), composer), composer, 24624, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final String label;
    public final String[] options;
    public final IntConsumer onSelect;
    public final int flags;
}
