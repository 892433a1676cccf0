package unnamed;

/** Plays the platform click sound (for clicks that are not view clicks). */
public interface ClickSoundPlayer {
    void playClickSound();
}
