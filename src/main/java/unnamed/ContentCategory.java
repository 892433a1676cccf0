package unnamed;

/** What kind of content a node holds, for autofill; each maps to a View autofill type. */
public enum ContentCategory {
    NONE(android.view.View.AUTOFILL_TYPE_NONE),
    EDITABLE(android.view.View.AUTOFILL_TYPE_TEXT),
    TOGGLE(android.view.View.AUTOFILL_TYPE_TOGGLE),
    LIST(android.view.View.AUTOFILL_TYPE_LIST),
    DATE(android.view.View.AUTOFILL_TYPE_DATE);

    public final int autofillType;

    ContentCategory(int autofillType) {
        this.autofillType = autofillType;
    }
}
