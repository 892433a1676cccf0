package unnamed;

/**
 * A callback bound to a text field's state, by kind: 1 value change (handles hide when the
 * text changes, then the field's listener runs), 2 IME action (the keyboard action runs),
 * 3 autofill (the filled value goes to the field's listener); 10 marks a placed state true.
 */
public final class StateCallback implements ConfigSource {
    public final Object target;
    public final int kind;

    public StateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 1: {
                TextFieldState state = (TextFieldState) this.target;
                TextFieldValue newValue = (TextFieldValue) value;
                AnnotatedText original = state.originalText;
                if (original == null || !original.text.equals(newValue.text.text)) {
                    state.mode.setValue(HandleState.None);
                }
                if (state.valueListener != null) state.valueListener.parse(newValue);
                return Unit.INSTANCE;
            }
            case 2: {
                TextFieldState state = (TextFieldState) this.target;
                int action = value instanceof ImeOptionValue ? ((ImeOptionValue) value).value : ((Number) value).intValue();
                state.actionRunner.runAction(action);
                return Unit.INSTANCE;
            }
            case 3: {
                TextFieldState state = (TextFieldState) this.target;
                if (state.valueListener != null) state.valueListener.parse(value);
                return Unit.INSTANCE;
            }
            default: {
                MutableState placed = (MutableState) this.target;
                placed.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
