package unnamed;

/**
 * A source of static field initial values; DEFAULT is the source of a class that lists none.
 */
public abstract class AnySerializer implements FieldResolver {
    public static final AnySerializer DEFAULT = new AnySerializer() {
        @Override
        public Ranked next() {
            return null;
        }
    };
}
