package unnamed;

/**
 * An owner object set on a view under the view_tree_owner tag; the views below it find it by
 * walking up the tree (TimelineHooks.findViewTreeOwner).
 */
public interface ViewTreeOwner {
    /** The tag id the owner is stored under (R.id.view_tree_owner). */
    int TAG_ID = 0x7f05006b;
}
