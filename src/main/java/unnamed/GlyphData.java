package unnamed;

public class GlyphData {
}
