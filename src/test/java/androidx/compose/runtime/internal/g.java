package androidx.compose.runtime.internal;

/** X's composable lambda (androidx.compose.runtime.internal.g), as its drawer rows take it. */
public class g {
}
