package unnamed;

/** The kind of widget a text classification session is made for: an editable field or a static text. */
public enum WidgetType {
    EditText,
    TextView
}
