package unnamed;

/** Window-insets padding: pads a modifier by the insets of one type (status bars, navigation bars, cutout) of the view. */
public final class CommonOps {
    /** The status-bar insets of a view's insets holder. */
    public static final Parser STATUS_INSETS = new InsetsType(0);
    /** The navigation-bar insets of a view's insets holder. */
    public static final Parser NAVIGATION_INSETS = new InsetsType(1);
    /** The display-cutout insets of a view's insets holder. */
    public static final Parser CUTOUT_INSETS = new InsetsType(2);

    private CommonOps() {
    }

    /** modifier padded by the insets that provider picks from the view's insets holder (less what ancestors consumed). */
    public static Modifier padInsets(Modifier modifier, Parser provider) {
        return modifier.then(new InsetsElement(provider));
    }

    /** Picks one insets type from an InsetsOwner: 0 status bars, 1 navigation bars, 2 display cutout. */
    public static final class InsetsType implements Parser {
        public final int kind;

        public InsetsType(int kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object owner) {
            InsetsOwner holder = (InsetsOwner) owner;
            return kind == 0 ? holder.statusBars : kind == 1 ? holder.navigationBars : holder.displayCutout;
        }
    }

    /** Creates the insets padding node for one insets provider. */
    public static final class InsetsElement extends ModifierNodeElement {
        public final Parser provider;

        public InsetsElement(Parser provider) {
            this.provider = provider;
        }

        @Override
        public ModifierNode create() {
            InsetsPaddingNode node = new InsetsPaddingNode();
            node.insetsProvider = provider;
            return node;
        }

        @Override
        public void update(ModifierNode node) {
            ((InsetsPaddingNode) node).insetsProvider = provider;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof InsetsElement && ((InsetsElement) other).provider == provider;
        }

        @Override
        public int hashCode() {
            return provider.hashCode();
        }
    }
}
