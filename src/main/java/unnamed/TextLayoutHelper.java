package unnamed;

public class TextLayoutHelper {
}
