package unnamed;

/**
 * An item attached to a range of an {@link AnnotatedText}: a span style, a url, a text-to-speech
 * hint or a tagged string.
 */
public interface TextAnnotation {
}
