package unnamed;

public class TextDecoration {
}
