package unnamed;

public class ParagraphMetrics {
}
