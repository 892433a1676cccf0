package unnamed;

/** Makes a default value for a composition local; kind 12 is the default colour scheme. */
public final class SchemeFactory implements Action {
    public final int kind;

    public SchemeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 12) {
            return DefaultColors.defaultScheme();
        }
        throw new IllegalArgumentException("Unknown default " + kind);
    }
}
