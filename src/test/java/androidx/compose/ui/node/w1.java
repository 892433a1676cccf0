package androidx.compose.ui.node;

/** X's node owner (androidx.compose.ui.node.w1), its compose view. */
public interface w1 {
}
