package unnamed;

public class SpanObject {
}
