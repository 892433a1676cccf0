package androidx.compose.ui.spatial;

import androidx.compose.ui.t;
import androidx.compose.ui.unit.k;

/** X's placement handed to a layout callback (androidx.compose.ui.spatial.b): g its node, b() its window rect. */
public class b {
    public t g;

    public b(t g) { this.g = g; }
    public k b() { return null; }
}
