package unnamed;

/**
 * Navigation click in the download sheet: kind 19 opens the quality list of a media entry (its
 * stable tag goes into the state), kind 18 opens a category (its name goes into the state).
 */
public final class ItemWriter3 implements Action {
    public final int kind;
    public final Object value;
    public final Readable state;

    public ItemWriter3(int kind, Object value, Readable state) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ((MutableState) state).setValue(kind == 19 ? ((CompositeKey) value).tag : value);
        return Unit.INSTANCE;
    }
}
