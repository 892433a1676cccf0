package androidx.compose.ui;

/** X's Compose modifier (androidx.compose.ui.Modifier), as X's composables take it. */
public interface Modifier {
}
