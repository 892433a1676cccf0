package unnamed;

public class TextSpacingSpans {
}
