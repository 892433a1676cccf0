package unnamed;

/** The checkbox (see IntMath.renderSwitch) under the name the preview page uses. */
public final class ToggleControls {
    private ToggleControls() {
    }

    public static void renderToggle(SwitchState state, Object onClick, Modifier modifier, Object colors, boolean enabled, Composer composer, int changed) {
        IntMath.renderSwitch(state, onClick, modifier, colors, enabled, composer, changed);
    }
}
