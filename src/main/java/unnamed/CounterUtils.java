/*
 * Keeps a shared atomic counter starting at zero, and appends a listener modifier after a given
 * modifier chain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterUtils {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static Modifier withListener(Modifier modifier, Parser listener) {
        return modifier.then(new ListenerModifier(listener));
    }
}
