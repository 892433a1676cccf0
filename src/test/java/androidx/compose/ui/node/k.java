package androidx.compose.ui.node;

/** X's node helpers (androidx.compose.ui.node.k): i(node) the node's owner. */
public final class k {
    public static w1 i(j node) { return unnamed.PostGestureJobTest.owner(node); }
}
