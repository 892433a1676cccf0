package unnamed;

/** Something with a lifecycle: getMetadata() returns its lifecycle registry. */
public interface RecordProvider {
    EmojiListenerRegistry getMetadata();
}
