package androidx.compose.ui.node;

/** X's delegatable node (androidx.compose.ui.node.j). */
public interface j {
}
