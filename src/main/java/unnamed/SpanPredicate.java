package unnamed;

public class SpanPredicate {
}
