package unnamed;

/**
 * The holder a provider remembers for the value it provides to a composition local: it reads the
 * value through the local's own holder (holder), which a later provide updates in place when the
 * local can (a dynamic local's state), so the remembered holder stays the same.
 */
public final class LocalValueHolder implements StateSource {
    public final StateSource holder;

    public LocalValueHolder(StateSource holder) {
        this.holder = holder;
    }

    @Override
    public Object readValue(State locals) {
        return holder.readValue(locals);
    }
}
