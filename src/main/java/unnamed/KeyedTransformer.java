package unnamed;

public final class KeyedTransformer implements AnimationSpec {
    public final int key;
    public final FloatMapper transform;

    public KeyedTransformer(int key, FloatMapper transform) {
        this.key = key;
        this.transform = transform;
    }

    @Override
    public final VectorizedSpec vectorize(FunctionPair fnPair) {
        return new VectorizedAnimationSpec(key, transform);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof KeyedTransformer && ((KeyedTransformer)other).key == key
            && ObjectUtils.areEqual(((KeyedTransformer)other).transform, transform);
    }

    /**
     * Consistent with equals: key 2 and a transform hash of 5 give (5 + 62) * 31 = 2077.
     */
    @Override
    public final int hashCode() {
        return (transform.hashCode() + key * 31) * 31;
    }
}
