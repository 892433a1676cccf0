package unnamed;

import java.util.Objects;

/**
 * The value a text field edits: the text, the selection (a packed range, see {@link SeekPosition})
 * and the IME composition range (null when nothing is being composed). Immutable; the text is also
 * readable as {@code annotatedText} / {@code annotated}, the selection as {@code packedRange} /
 * {@code position}.
 */
public final class TextFieldValue {
    public final AnnotatedText text;
    public final AnnotatedText annotatedText;
    public final AnnotatedText annotated;
    public final long selection;
    public final long packedRange;
    public final long position;
    public final SeekPosition composition;

    public TextFieldValue(AnnotatedText text, long selection, SeekPosition composition) {
        this.text = text;
        this.annotatedText = text;
        this.annotated = text;
        int length = text.length();
        long sel = coerce(selection, length);
        this.selection = sel;
        this.packedRange = sel;
        this.position = sel;
        this.composition = composition == null ? null : new SeekPosition(coerce(composition.packed, length));
    }

    /** Kotlin-default form: bit 2 of mask drops the composition, bit 1 the selection (to 0). */
    public TextFieldValue(AnnotatedText text, long selection, int mask) {
        this(text, (mask & 2) != 0 ? SeekPosition.ZERO : selection, (SeekPosition) null);
    }

    public TextFieldValue(String text, long selection, SeekPosition composition) {
        this(new AnnotatedText(text == null ? "" : text), selection, composition);
    }

    public TextFieldValue(String text, long selection, int mask) {
        this(new AnnotatedText(text == null ? "" : text), (mask & 2) != 0 ? SeekPosition.ZERO : selection, (SeekPosition) null);
    }

    private static long coerce(long range, int length) {
        int start = Math.max(0, Math.min(SeekPosition.start(range), length));
        int end = Math.max(0, Math.min(SeekPosition.end(range), length));
        return SeekPosition.pack(start, end);
    }

    /**
     * A copy with the given parts replaced. Mask bit 1 keeps the text, bit 2 the selection, bit 4
     * the composition; a composition not kept is dropped (the copy is not composing).
     */
    public static TextFieldValue copy(TextFieldValue value, AnnotatedText text, long selection, int mask) {
        AnnotatedText newText = (mask & 1) != 0 ? value.text : text;
        long newSelection = (mask & 2) != 0 ? value.selection : selection;
        return new TextFieldValue(newText, newSelection, (mask & 4) != 0 ? value.composition : null);
    }

    public static TextFieldValue copyOf(TextFieldValue value, AnnotatedText text, long selection, int mask) {
        return copy(value, text, selection, mask);
    }

    public String getText() {
        return this.text.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextFieldValue)) return false;
        TextFieldValue o = (TextFieldValue) other;
        return this.selection == o.selection && Objects.equals(this.composition, o.composition) && this.text.equals(o.text);
    }

    @Override
    public int hashCode() {
        return (this.text.hashCode() * 31 + Long.hashCode(this.selection)) * 31 + Objects.hashCode(this.composition);
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + this.text + "', selection=" + new SeekPosition(this.selection) + ", composition=" + this.composition + ")";
    }
}
