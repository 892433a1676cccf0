/*
 * Holds an index, a count, a map and two Parser callbacks and exposes them through MetricsSource.
 * reset passes the owner's current state to onSecond.
 */
package unnamed;

import java.util.Map;

public final class ValueSnapshot implements MetricsSource {
    public final int index;
    public final int count;
    public final Map values;
    public final Parser onFirst;
    public final Parser onSecond;
    public final LayoutNodeRef owner;

    public ValueSnapshot(int index, int count, Map values, Parser onFirst, Parser onSecond, LayoutNodeRef owner) {
        this.index = index;
        this.count = count;
        this.values = values;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.owner = owner;
    }

    @Override
    public Map getExtras() {
        return this.values;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void reset() {
        // The owner's state is read at reset time, not at construction, so later changes are seen.
        ValueHolder3 state = this.owner.state;
        this.onSecond.invoke(state);
    }

    @Override
    public Parser getSecondary() {
        // Returns onFirst; onSecond is reached only through reset.
        return this.onFirst;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
