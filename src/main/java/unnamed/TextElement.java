package unnamed;

public class TextElement {
}
