package unnamed;

public class SpanSet {
}
