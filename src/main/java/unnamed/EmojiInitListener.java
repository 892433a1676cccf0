package unnamed;

public interface EmojiInitListener {
}
