package unnamed;

public class TextRange {
}
