package unnamed;

public class TextLayoutRef {
}
