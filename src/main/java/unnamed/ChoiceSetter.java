/*
 * Turns a chosen index into a stored setting: when the shared flag is on, it writes the string at
 * that index under the fixed key and then sets the state to null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntConsumer;

public final class ChoiceSetter implements IntConsumer {
    public final AtomicBoolean enabled;
    public final ConfigStore store;
    public final String key;
    public final String[] values;
    public final MutableState state;

    public ChoiceSetter(AtomicBoolean enabled, ConfigStore store, String key, String[] values, MutableState state) {
        this.enabled = enabled;
        this.store = store;
        this.key = key;
        this.values = values;
        this.state = state;
    }

    @Override
    public final void accept(int which) {
        if (enabled.get()) {
            // An index outside values throws ArrayIndexOutOfBoundsException before anything is
            // stored or reset.
            String value = values[which];
            store.put(key, value);
            state.setValue(null);
        }
    }
}
