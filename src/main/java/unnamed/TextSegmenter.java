package unnamed;

public class TextSegmenter {
}
