package unnamed;

/**
 * The fill action a toggleable node reports to autofill: a toggle value that autofill provides is
 * applied as the node's toggle state on the semantics receiver; other values are refused.
 */
public final class AutofillCallback implements Parser {
    public final ResultCallback receiver;
    /** 1: a toggle (checkbox or switch). */
    public final int kind;

    public AutofillCallback(ResultCallback receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        android.view.autofill.AutofillValue autofill = value instanceof AutofillValueHolder ? ((AutofillValueHolder) value).value
                : value instanceof android.view.autofill.AutofillValue ? (android.view.autofill.AutofillValue) value : null;
        if (autofill == null || !autofill.isToggle()) {
            return Boolean.FALSE;
        }
        SemanticsHelpers.setToggleState(receiver, autofill.getToggleValue() ? SwitchState.On : SwitchState.Off);
        return Boolean.TRUE;
    }
}
