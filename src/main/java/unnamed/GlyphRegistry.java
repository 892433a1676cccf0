package unnamed;

public class GlyphRegistry {
}
