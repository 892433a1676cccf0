package unnamed;

public class MultiParagraph2 {
}
