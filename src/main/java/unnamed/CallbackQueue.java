package unnamed;

import java.util.ArrayList;

/** Callbacks waiting for the owner's next layout pass; runAll runs and removes them in order. */
public final class CallbackQueue extends ArrayList<Object> {
    public void runAll() {
        while (!isEmpty()) {
            Composer.invokeLambda0(remove(0));
        }
    }
}
