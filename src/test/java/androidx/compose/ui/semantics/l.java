package androidx.compose.ui.semantics;

/** X's semantics role (androidx.compose.ui.semantics.l), as its clickable modifiers take it. */
public class l {
}
