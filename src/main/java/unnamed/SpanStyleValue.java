package unnamed;

public class SpanStyleValue {
}
