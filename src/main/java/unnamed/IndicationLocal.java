package unnamed;

/** The composition local of the indication clickable content uses by default. */
public final class IndicationLocal extends StyleProvider {
    public static final IndicationLocal KEY = new IndicationLocal();

    private IndicationLocal() {
        super(() -> ColorIndication.DEFAULT);
    }
}
