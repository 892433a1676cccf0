package unnamed;

/** Marker values stored in collection slots. DELETED marks a removed entry not yet compacted away. */
public final class Sentinels {
    private Sentinels() {
    }

    public static final Object DELETED = new Object() {
        @Override
        public String toString() {
            return "DELETED";
        }
    };
}
