package unnamed;

public class TextStyle {
}
