package unnamed;

/** The overscroll configuration in scope: the glow colour and the padding the effect draws within. */
public final class FormConfig {
    public final long hitTestBlock;
    public final PaddingValues propertyId;

    public FormConfig(long glowColor, PaddingValues drawPadding) {
        this.hitTestBlock = glowColor;
        this.propertyId = drawPadding;
    }
}
