package unnamed;

public class SelectableTextElement {
}
