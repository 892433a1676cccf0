package androidx.compose.ui.input.pointer;

import android.view.MotionEvent;
import java.util.List;

/** X's pointer event (androidx.compose.ui.input.pointer.l): a its changes, a() its platform event. */
public class l {
    public List a;
    public MotionEvent a() { return null; }
}
