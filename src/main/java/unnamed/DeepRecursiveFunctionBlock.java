package unnamed;

/**
 * A reference whose value is a piece of text.
 */
public interface DeepRecursiveFunctionBlock {
    String getText();
}
