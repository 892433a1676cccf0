package unnamed;

/** Loads the emoji font's metadata in the background and reports it to the given callback. */
public interface Initializer {
    void initialize(MiniMaxSpeechUtils callback);
}
