/*
 * Spec for repeating a keyed animation without end; vectorizing wraps a spec built from the
 * animation's key and transform in a RepeatingVectorSpec with the easing.
 */
package unnamed;

public final class RepeatingAnimationSpec implements AnimationSpec {
    public final KeyedTransformer animation;
    public final Easing easing;

    public RepeatingAnimationSpec(KeyedTransformer animationWrapper, Easing easing) {
        this.animation = animationWrapper;
        this.easing = easing;
        // The key serves as the duration here, so 0 is refused through Logger.fail before the spec
        // can be used.
        if (animationWrapper.key == 0) {
            Logger.fail("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
    }

    @Override // unnamed.AnimationSpec
    public final VectorizedSpec vectorize(FunctionPair parser) {
        return new RepeatingVectorSpec(new VectorizedAnimationSpec(animation.key, animation.transform), easing);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RepeatingAnimationSpec
                && ((RepeatingAnimationSpec) obj).animation.equals(animation)
                && ((RepeatingAnimationSpec) obj).easing == easing;
    }

    @Override
    public final int hashCode() {
        // The hash combines the animation, the easing and a constant 0L term with multiplier 31;
        // equals compares the animation with equals and the easing by identity.
        int i = animation.hashCode() * 31;
        int i1 = (easing.hashCode() + i) * 31;
        return Long.hashCode(0L) + i1;
    }
}
