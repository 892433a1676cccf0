package unnamed;

import java.util.function.Consumer;

/**
 * Button row under a preset list: "应用" stores the selected preset through the field's consumer
 * and closes the dialog (a value the row's check or the consumer refuses shows its error instead);
 * "取消" just closes it.
 */
public final class GlobalScopeWrapper implements ComposableLambda3 {
    public final Object layoutModifier;
    public final Consumer consumer;
    public final Cancellable dialog;
    public final MutableState selected;
    public final Readable message;
    public final int kind;

    public GlobalScopeWrapper(Object layoutModifier, Consumer consumer, Cancellable dialog, MutableState selected, Readable message, int kind) {
        this.layoutModifier = layoutModifier;
        this.consumer = consumer;
        this.dialog = dialog;
        this.selected = selected;
        this.message = message;
        this.kind = kind;
    }

    /** Applies the selection; true when it was stored and the dialog closed. */
    public final boolean apply() {
        Object value = selected.getValue();
        if (value == null) {
            if (message instanceof MutableState state) state.setValue("请先选择一项");
            return false;
        }
        // The row's own text check first (its SettingTextCheck), then the consumer's.
        Object error = layoutModifier instanceof SettingTextCheck check ? check.apply(value) : null;
        if (error != null) {
            if (message instanceof MutableState state) state.setValue(error);
            return false;
        }
        try {
            consumer.accept(value);
        } catch (RuntimeException e) {
            if (message instanceof MutableState state) {
                state.setValue(e.getMessage() != null ? e.getMessage() : "输入无效");
            }
            return false;
        }
        dialog.dismiss();
        return true;
    }

    /** The row's content (row scope, composer, changed flags). */
    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = layoutModifier instanceof Modifier m ? m : null;
            ActionButtons.button("取消", new Click(this, false), modifier, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4088);
            ActionButtons.button("应用", new Click(this, true), modifier, selected.getValue() != null, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4088);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** One button's click. */
    public static final class Click implements Action {
        public final GlobalScopeWrapper row;
        public final boolean apply;

        public Click(GlobalScopeWrapper row, boolean apply) {
            this.row = row;
            this.apply = apply;
        }

        @Override
        public final Object invoke() {
            if (apply) row.apply();
            else row.dialog.dismiss();
            return Unit.INSTANCE;
        }
    }
}
