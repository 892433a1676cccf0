package unnamed;

public class TextLineLayout {
}
