package unnamed;

/** SKELETON */
public interface ClickSoundPlayer {
}
