package androidx.compose.ui;

/** X's modifier node (androidx.compose.ui.t): n whether it is attached. */
public class t {
    public boolean n = true;
}
