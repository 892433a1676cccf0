package unnamed;

/**
 * The dispose effect of a text field's tap-and-press input (kind 1): when the input leaves the
 * composition or its interaction source changes, a press still held is reported as cancelled and
 * forgotten.
 */
public final class HookHolder implements ConfigSource {
    public final MutableState pressState;
    public final InteractionSource interactionSource;
    public final int kind;

    public HookHolder(MutableState pressState, InteractionSource interactionSource, int kind) {
        this.pressState = pressState;
        this.interactionSource = interactionSource;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        return (DisposableResource) () -> {
            Object press = this.pressState.getValue();
            if (press != null) {
                if (this.interactionSource != null) {
                    this.interactionSource.tryEmit(new ProviderWrapper((NoOpProvider) press));
                }
                this.pressState.setValue(null);
            }
        };
    }
}
