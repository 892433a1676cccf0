package unnamed;

/**
 * Adds no members to Flow2.
 */
public interface SuspendableSource extends Flow2 {
}
