package unnamed;

public class TextContainer {
}
