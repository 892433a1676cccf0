package androidx.compose.ui.input.pointer;

/** X's pointer change (androidx.compose.ui.input.pointer.t): b time, c packed position, d pressed, h consumed, c() previously pressed, a() consumes it. */
public class t {
    public long b, c;
    public boolean d, h;
    public boolean c() { return false; }
    public void a() { h = true; }
}
