package unnamed;

public class TextLayoutCache {
}
