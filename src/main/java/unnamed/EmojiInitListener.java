package unnamed;

/** Notified when the app's first screen resumes after emoji support was set up, to finish initialisation then. */
public interface EmojiInitListener {
    void onInitialized(RecordProvider owner);
}
