package androidx.compose.foundation.layout;

import androidx.compose.ui.unit.m;

/** X's padding values (androidx.compose.foundation.layout.z2): b the start padding, c the end padding. */
public class z2 {
    public float b(m direction) { return 0f; }
    public float c(m direction) { return 0f; }
}
