package androidx.compose.foundation;

/** X's indication (androidx.compose.foundation.s1), as its clickable modifiers take it. */
public interface s1 {
}
