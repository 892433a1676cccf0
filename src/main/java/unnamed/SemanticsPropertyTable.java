package unnamed;

/**
 * The property references of the semantics properties (the build's delegated-properties table of
 * the semantics extension properties), in their declared order.
 */
public final class SemanticsPropertyTable {
    static final String[] NAMES = {
        "stateDescription", "progressBarRangeInfo", "paneTitle", "liveRegion", "focused", "isContainer",
        "isTraversalGroup", "isSensitiveData", "contentType", "contentDataType", "traversalIndex",
        "horizontalScrollAxisRange", "verticalScrollAxisRange", "role", "testTag", "textSubstitution",
        "isShowingTextSubstitution", "inputText", "editableText", "textSelectionRange", "imeAction",
        "selected", "collectionInfo", "toggleableState", "isEditable", "maxTextLength", "customActions",
    };

    public static final PropertyRef[] delegatedProperties = new PropertyRef[NAMES.length];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            String name = NAMES[i];
            delegatedProperties[i] = new PropertyRef(0, 1, SemanticsPropertyTable.class, null, name,
                    "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()Ljava/lang/Object;");
        }
    }

    private SemanticsPropertyTable() {
    }
}
