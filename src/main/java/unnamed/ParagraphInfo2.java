package unnamed;

public class ParagraphInfo2 {
}
