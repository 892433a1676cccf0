package unnamed;

public class FontSpan {
}
