package unnamed;

public class AnnotatedBuilder {
}
