package unnamed;

/** Sheet surfaces: a background of one colour with rounded corners. */
public final class Backgrounds {
    private Backgrounds() {
    }

    /**
     * The modifier followed by a background of the packed colour whose corners are rounded by
     * cornerRadius dp; the shape is remembered while the radius stays the same.
     */
    public static Modifier surface(Modifier modifier, long color, float cornerRadius, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof CornerShapes) || ((CornerShapes) remembered).radius != cornerRadius) {
            remembered = new CornerShapes(cornerRadius);
            composer.updateRememberedValue(remembered);
        }
        return ComposeFunctions.background(modifier, color, remembered);
    }
}
