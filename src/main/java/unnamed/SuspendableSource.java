package unnamed;

/**
 * Adds no members to DebugInfoItem.
 */
public interface SuspendableSource extends DebugInfoItem {
}
