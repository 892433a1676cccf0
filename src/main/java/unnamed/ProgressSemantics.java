package unnamed;

/** Describes a determinate progress bar to accessibility: progress out of 0..1. */
public final class ProgressSemantics implements Transform {
    public final float progress;

    public ProgressSemantics(float progress) {
        this.progress = progress;
    }

    @Override
    public Object invoke(Object receiver) {
        ((ResultCallback) receiver).onResult(SemanticsProps.PROGRESS_RANGE, new SemanticsProps.RangeInfo(progress, 0.0F, 1.0F, 0));
        return Unit.INSTANCE;
    }
}
