package unnamed;

import java.util.function.BiConsumer;

/**
 * The setters a composition applies to the layout node it emits (measure policy, composition
 * locals, modifier, compound key hash), and the default top arrangement of columns.
 */
public final class UiDefaults {
    public static final Setter SET_MEASURE_POLICY = new Setter(0);
    public static final Setter SET_LOCAL_MAP = new Setter(1);
    public static final Setter SET_MODIFIER = new Setter(2);
    public static final Setter SET_KEY_HASH = new Setter(3);
    public static final VerticalArrangement TOP_ARRANGEMENT = LayoutConstants.topArrangement;
    /** The holder itself, for callers that name the companion. */
    public static final UiDefaults instance = new UiDefaults();

    private UiDefaults() {
    }

    /** Writes one property of a layout node; kind selects which. */
    public static final class Setter implements BiConsumer<Key, Object> {
        public final int kind;

        public Setter(int kind) {
            this.kind = kind;
        }

        @Override
        public void accept(Key node, Object value) {
            switch (kind) {
                case 0:
                    node.setMeasurePolicy((MeasurePolicy) value);
                    break;
                case 1:
                    node.setCompositionLocalMap((State) value);
                    break;
                case 2:
                    node.setModifier((Modifier) value);
                    break;
                default:
                    node.compositeKeyHash = ((Number) value).intValue();
                    break;
            }
        }
    }
}
