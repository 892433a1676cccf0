/*
 * Adapts EnabledCallback to SuspendWrapper2 by passing each setEnabled value unchanged to the
 * wrapped target's onEnabledChanged.
 */
package unnamed;

public final class EnabledSetter extends EnabledCallback {
    public final SuspendWrapper2 targetComposable;

    public EnabledSetter(SuspendWrapper2 targetComposable) {
        this.targetComposable = targetComposable;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.targetComposable.onEnabledChanged(enabled);
    }
}
