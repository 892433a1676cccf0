package unnamed;

public final class ImageTransformers implements FlowTransformer {
    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final ImageTransformers INSTANCE = new ImageTransformers();

    @Override
    public final Flow applyFirst(Flow flow) {
        return flow.then(new FloatFlagNodeElement(1.0f, false));
    }

    @Override
    public final Flow applySecond(Flow flow) {
        return flow.then(new ModifierNodeFactory());
    }
}
