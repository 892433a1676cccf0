package unnamed;

/** The composition local of the component style set (the default MIUI style unless provided). */
public final class StyleLocal extends StyleProvider {
    public static final StyleLocal KEY = new StyleLocal();

    private StyleLocal() {
        super(() -> DefaultStyle.INSTANCE);
    }
}
