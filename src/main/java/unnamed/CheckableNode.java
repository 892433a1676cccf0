/*
 * Clickable node with a three-state toggle. When it fills a semantics callback, it sets the toggle
 * state, the toggle adjustment mode, a toggle autofill value and an autofill callback, and its
 * constructor passes every argument to ClickableNodeBase unchanged.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class CheckableNode extends ClickableNodeBase {

    /**
     * Public and mutable, and read on each populateAutofill call. If it is left null, it passes
     * both inequality tests there and is reported as checked.
     */
    public SwitchState toggleState;

    @Override
    public final void populateAutofill(ResultCallback callback) {
        SemanticsHelpers.setToggleState(callback, toggleState);

        SemanticsHelpers.setAdjustmentMode(callback, AdjustmentMode.TOGGLE);

        // Only a state that is neither Off nor Indeterminate is reported to autofill as checked.
        boolean checked = toggleState != SwitchState.Indeterminate && toggleState != SwitchState.Off;
        SemanticsHelpers.setAutofillValue(callback, new AutofillValueHolder(AutofillValue.forToggle(checked)));

        SemanticsHelpers.setAutofillCallback(callback, new AutofillCallback(callback, 1));
    }

    public CheckableNode(EventChannel interactionSource,
                         IndicationNodeFactory indication,
                         boolean enabled,
                         boolean onClickLabel,
                         String role,
                         Role resize,
                         Action onKeyEvent) {
        super(interactionSource, indication, enabled, onClickLabel, role, resize, onKeyEvent);
    }
}
