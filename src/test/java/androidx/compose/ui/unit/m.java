package androidx.compose.ui.unit;

/** X's layout direction (androidx.compose.ui.unit.m), as the row padding's getters take it. */
public class m {
}
