package unnamed;

/** Setters of semantics and autofill properties on a property receiver. */
public final class PropertySetters {
    public static final AccessibilityKey AUTOFILL_VALUE = new AccessibilityKey("ContentDataValue");
    public static final AccessibilityKey AUTOFILL_TEXT_ACTION = new AccessibilityKey("OnAutofillText");
    public static final AccessibilityKey DISABLED = new AccessibilityKey("Disabled");

    private PropertySetters() {
    }

    /** The content data type (category) of the node's autofill value. */
    public static void setCategory(ResultCallback receiver, ContentCategory category) {
        receiver.onResult(AutofillKeys.AUTOFILL_TYPE, category);
    }

    /** The node's current autofill value. */
    public static void setAutofill(ResultCallback receiver, Object value) {
        receiver.onResult(AUTOFILL_VALUE, value);
    }

    /** The action that fills autofilled text in. */
    public static void setTextAction(ResultCallback receiver, Object action) {
        receiver.onResult(AUTOFILL_TEXT_ACTION, new LabeledAction(null, action));
    }

    /** The autofill hint (content type) of the node. */
    public static void setInputKind(ResultCallback receiver, HintHolder hint) {
        receiver.onResult(AutofillKeys.HINT, hint);
    }

    /** Marks the node disabled. */
    public static void markInactive(ResultCallback receiver) {
        receiver.onResult(DISABLED, Unit.INSTANCE);
    }

    /** The action that adds the node's text layout to the list it is given. */
    public static void setTextLayoutAction(ResultCallback receiver, Object action) {
        receiver.onResult(ActionKeys.GET_TEXT_LAYOUT_ACTION, new LabeledAction(null, action));
    }

    /** The node's click action. */
    public static void setPrimaryAction(ResultCallback receiver, Object action) {
        receiver.onResult(ActionKeys.CLICK_ACTION, new LabeledAction(null, action));
    }
}
