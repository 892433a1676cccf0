package unnamed;

/**
 * The coroutine that feeds a text field's touch pointers to its drag listener (kind 0, launched by
 * {@link LoadPagesCoroutine}): a press held still for the long-press timeout starts the selection
 * drag, which then follows the pointer; moving first leaves the press to scrolling (see
 * {@link EffectLaunchBlock.PressDrag}); the drag starts where the press went down, in the field's
 * coordinates. Mouse pointers are {@link SharedCoroutineTask}'s.
 */
public final class GestureSyncTask extends PointerGestureTask {
    /** Distance in pixels a pointer must move before a press becomes a drag. */
    static final float TOUCH_SLOP = 18.0f;

    public final DragGestureListener target;

    public GestureSyncTask(PointerScope source, DragGestureListener target, Continuation continuation, int kind) {
        super(source, continuation, kind);
        this.target = target;
    }

    @Override
    PointerGestureTask copy(Continuation continuation) {
        return new GestureSyncTask(source, target, continuation, kind);
    }

    @Override
    Parser tracker() {
        return new EffectLaunchBlock.PressDrag(target, false);
    }
}
