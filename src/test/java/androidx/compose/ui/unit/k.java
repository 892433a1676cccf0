package androidx.compose.ui.unit;

/** X's int rect (androidx.compose.ui.unit.k): a left, b top, c right, d bottom. */
public class k {
    public int a, b, c, d;
}
