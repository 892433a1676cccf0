package androidx.compose.runtime;

/** X's Compose composer (androidx.compose.runtime.Composer), as X's composables take it. */
public interface Composer {
}
