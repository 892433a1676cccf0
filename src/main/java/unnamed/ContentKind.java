package unnamed;

/** What a text context menu serves: an editable text field or a static (selectable) text. */
public enum ContentKind {
    EditableText,
    StaticText
}
