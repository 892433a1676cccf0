package unnamed;

/**
 * An in-memory string reference whose value is a piece of text.
 */
public interface DeepRecursiveFunctionBlock extends MarkerInterface {
    String getText();
}
