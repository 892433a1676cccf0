package unnamed;

public class AnnotatedTextElement {
}
