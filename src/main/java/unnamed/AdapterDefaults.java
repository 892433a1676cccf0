package unnamed;

/** Holds a dynamic composition local whose value defaults to null (its default factory is DefaultLocalProvider 26). */
public final class AdapterDefaults {
    public static final ResultAdapter adapter = new ResultAdapter(new DefaultLocalProvider(26));

    private AdapterDefaults() {
    }
}
