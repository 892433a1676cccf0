package unnamed;

public class ComposableRenderer {
}
