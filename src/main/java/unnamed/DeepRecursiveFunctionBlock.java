package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by TextValue.
 */
public interface DeepRecursiveFunctionBlock {
    String getText();
}
