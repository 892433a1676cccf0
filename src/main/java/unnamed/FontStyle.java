package unnamed;

public class FontStyle {
}
