package unnamed;

/**
 * Setters of the semantics properties a toggleable node reports: its toggle state, role and
 * enabled state, and for autofill its content type, value and fill action. Each puts the
 * property on the receiver the node binds its semantics to.
 */
public final class SemanticsHelpers {
    /** The value autofill fills in (an AutofillValueHolder). */
    public static final AccessibilityKey FILLABLE_DATA = new AccessibilityKey("FillableData");
    /** The action that applies a value autofill provides. */
    public static final AccessibilityKey ON_FILL_DATA = new AccessibilityKey("OnFillData");

    private SemanticsHelpers() {
    }

    public static void setToggleState(ResultCallback receiver, SwitchState state) {
        receiver.onResult(AutofillKeys.TOGGLE, state);
    }

    public static void setAdjustmentMode(ResultCallback receiver, Object contentDataType) {
        receiver.onResult(AutofillKeys.AUTOFILL_TYPE, contentDataType);
    }

    public static void setAutofillValue(ResultCallback receiver, AutofillValueHolder value) {
        receiver.onResult(FILLABLE_DATA, value);
    }

    public static void setAutofillCallback(ResultCallback receiver, Object onFillData) {
        receiver.onResult(ON_FILL_DATA, onFillData);
    }

    /** Sets the role (its number: 0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab, 5 image). */
    public static void configure(ResultCallback receiver, int role) {
        receiver.onResult(PropertyKeys.OWNER, role);
    }

    /** Sets the toggle state. */
    public static void bind(ResultCallback receiver, SwitchState state) {
        setToggleState(receiver, state);
    }

    /** Marks the node disabled. */
    public static void finish(ResultCallback receiver) {
        receiver.onResult(SemanticsProps.STATE, Unit.INSTANCE);
    }
}
