/*
 * Stateless singleton transformer that appends one fixed element to a modifier chain, with a
 * different element for each of its two methods.
 */
package unnamed;

public final class ImageTransformers implements FlowTransformer {
    public static final ImageTransformers INSTANCE = new ImageTransformers();

    @Override
    public final Modifier applyFirst(Modifier flow) {
        // The new element goes after everything already in the incoming chain.
        return flow.then(new FloatFlagNodeElement(1.0f, false));
    }

    @Override
    public final Modifier applySecond(Modifier flow) {
        return flow.then(new ModifierNodeFactory());
    }
}
