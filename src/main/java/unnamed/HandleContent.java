package unnamed;

/**
 * The content of a selection handle's popup: the handle icon, shown while its position is known,
 * in a box at least the minimum touch size (when one is given). Also the inner content of a popup
 * that provides the view configuration itself (made without one).
 */
public final class HandleContent implements BaseConverter, BiActionHandler {
    public final SizeSpec viewConfig;
    public final long minTouchSize;
    public final boolean pointsLeft;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public HandleContent(SizeSpec viewConfig, long minTouchSize, boolean pointsLeft, Modifier modifier, OffsetProvider offsetProvider) {
        this.viewConfig = viewConfig;
        this.minTouchSize = minTouchSize;
        this.pointsLeft = pointsLeft;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    public HandleContent(long minTouchSize, boolean pointsLeft, Modifier modifier, OffsetProvider offsetProvider) {
        this(null, minTouchSize, pointsLeft, modifier, offsetProvider);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            OffsetProvider provider = this.offsetProvider;
            Callback0 visible = () -> (provider.provide() & 0x7fffffff7fffffffL) != Offset.Unspecified;
            MiniMaxSpeechUtils.handleIcon(this.modifier, visible, this.pointsLeft, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
