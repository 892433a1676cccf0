package unnamed;

public class TextPrefetch {
}
