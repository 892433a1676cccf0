package unnamed;

public class InlineTextNode {
}
