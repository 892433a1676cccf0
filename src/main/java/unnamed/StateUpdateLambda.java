/*
 * Single callback class covering many small state updates, with kind choosing the behaviour. Most
 * kinds cast the argument, sometimes convert or limit it, write it into the shared MutableState
 * and return Unit. Kinds 6, 7 and 15 instead read a callable out of the state and invoke it. Kind
 * 11 is the only kind that returns something other than Unit.
 */
package unnamed;

import android.content.SharedPreferences;

public final class StateUpdateLambda implements Parser, ConfigSource {
    public final int kind;
    public final MutableState state;

    public StateUpdateLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.state.setValue((Boolean) obj);
                return unit;
            case 1:
                // Kinds 1 and 2 store a description of the error rather than the Throwable itself.
                this.state.setValue(AiChatHelper.describeError((Throwable) obj));
                return unit;
            case 2:
                this.state.setValue(AiChatHelper.describeError((Throwable) obj));
                return unit;
            case 3:
                this.state.setValue((LayoutCoordinates) obj);
                return unit;
            case 4:
                this.state.setValue((LayoutCoordinates) obj);
                return unit;
            case 5:
                ResultCallback receiver = (ResultCallback) obj;
                // Kind 5 registers a Dismiss semantics action whose handler is a StateAction bound
                // to the same state.
                StateAction dismissAction = new StateAction(this.state, 18);
                PropertyRef[] properties = SemanticsPropertyTable.delegatedProperties;
                receiver.set(SemanticsActions.DISMISS, new LabeledAction("Dismiss", dismissAction));
                return unit;
            case 6:
                Offset position = (Offset) obj;
                // Kind 6 ignores the position and runs the stored action only when one is set.
                Action action = (Action) this.state.getValue();
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 7:
                ((Parser) this.state.getValue()).invoke((Float) obj);
                return unit;
            case 8:
                Boolean flag = (Boolean) obj;
                boolean enabled = flag;
                // The state is set before the try, so a failure while applying the debug setting
                // is logged but the toggle still shows the new value.
                this.state.setValue(flag);
                try {
                    Analytics.controller.setDebugEnabled(enabled, new StateConsumer(3));
                    SharedPreferences sharedPreferences = Analytics.prefs;
                    // Persisting is skipped when no preferences object is available.
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().putBoolean("debug_logging", enabled).apply();
                    }
                    Analytics.logEvent("diagnostics", "detail_mode_changed", "OBSERVED", enabled ? "debug_enabled" : "debug_disabled");
                } catch (Throwable error) {
                    Analytics.logIssue(5, "diagnostics", "detail_mode", "mode_update_unavailable", error);
                }
                return unit;
            case 9:
                // Kinds 9 and default pass the text through StringSearch.take with a limit of 160;
                // kind 16 uses 8192.
                this.state.setValue(StringSearch.take((String) obj, 160));
                return unit;
            case 10:
                this.state.setValue((LayoutCoordinates) obj);
                return unit;
            case 11:
                // Kind 11 maps the float through the stored parser and returns the result unboxed
                // as a float.
                return ((Number) ((Parser) this.state.getValue()).invoke((Float) obj)).floatValue();
            case 12:
                this.state.setValue((String) obj);
                return unit;
            case 13:
                this.state.setValue((String) obj);
                return unit;
            case 14:
                String text = (String) obj;
                // Text longer than 9999 characters is rejected rather than shortened, so the
                // previous value stays.
                if (text.length() <= 9999) {
                    this.state.setValue(text);
                }
                return unit;
            case 15:
                Offset offset = (Offset) obj;
                ((Parser) this.state.getValue()).invoke(offset);
                return unit;
            case 16:
                this.state.setValue(StringSearch.take((String) obj, 8192));
                return unit;
            // Every kind above 16 behaves like kind 9.
            default:
                this.state.setValue(StringSearch.take((String) obj, 160));
                return unit;
        }
    }
}
