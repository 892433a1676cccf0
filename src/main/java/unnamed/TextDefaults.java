package unnamed;

/** Shared text values: the empty annotated text a new text field starts with. */
public final class TextDefaults {
    public static final AnnotatedText empty = new AnnotatedText("");

    private TextDefaults() {
    }
}
