package unnamed;

public class ParagraphSearch {
}
