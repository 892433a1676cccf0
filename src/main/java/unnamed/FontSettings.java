package unnamed;

public class FontSettings {
}
