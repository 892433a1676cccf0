package unnamed;

/** A text field's text as the user typed it (before any visual transformation). */
public final class Ref {
    public final String text;

    public Ref(String text) {
        this.text = text;
    }
}
