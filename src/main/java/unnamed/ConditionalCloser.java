package unnamed;

public class ConditionalCloser {
}
