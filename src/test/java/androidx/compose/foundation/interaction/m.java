package androidx.compose.foundation.interaction;

/** X's interaction source (androidx.compose.foundation.interaction.m), as its clickable modifiers take it. */
public interface m {
}
