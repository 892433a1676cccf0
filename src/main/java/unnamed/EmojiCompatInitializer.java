package unnamed;

public class EmojiCompatInitializer {
}
