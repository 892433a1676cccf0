package unnamed;

public class TextDelegate {
}
