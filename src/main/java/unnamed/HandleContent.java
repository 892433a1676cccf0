package unnamed;

/**
 * The content of a selection handle's popup, inside the view configuration that
 * ProviderContentLambda provides: the handle icon, shown while its position is known.
 */
public final class HandleContent implements BaseConverter, BiActionHandler {
    public final long minTouchSize;
    public final boolean pointsLeft;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public HandleContent(long minTouchSize, boolean pointsLeft, Modifier modifier, OffsetProvider offsetProvider) {
        this.minTouchSize = minTouchSize;
        this.pointsLeft = pointsLeft;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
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
