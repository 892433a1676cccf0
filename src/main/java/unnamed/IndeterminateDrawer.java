package unnamed;

/**
 * Draws an indeterminate progress bar: the track, and a segment a third of the width long that
 * moves across it as the animation goes from 0 to 1.
 */
public final class IndeterminateDrawer implements Transform {
    public final long trackColor;
    public final long indicatorColor;
    public final TransitionValue animation;

    public IndeterminateDrawer(long trackColor, long indicatorColor, TransitionValue animation) {
        this.trackColor = trackColor;
        this.indicatorColor = indicatorColor;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContentDelegate draw = ProgressDrawer.scopeOf(scope);
        float t = animation.getValue();
        ProgressDrawer.bar(draw, 0.0F, 1.0F, trackColor);
        float head = t * 4.0F / 3.0F;
        ProgressDrawer.bar(draw, head - 1.0F / 3.0F, head, indicatorColor);
        return Unit.INSTANCE;
    }
}
