package androidx.compose.ui.input.pointer;

import androidx.compose.ui.node.j;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** X's pointer input node (androidx.compose.ui.input.pointer.m0): y its packed size, w1 runs a block in its await scope. */
public class m0 implements j {
    public long y;
    public Object w1(Function2 block, Continuation continuation) { return null; }
}
