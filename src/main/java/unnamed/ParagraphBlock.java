package unnamed;

public class ParagraphBlock {
}
