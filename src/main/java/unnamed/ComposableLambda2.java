/*
 * Adapts a ComposableLambda to a two-argument Composer and changed-bits handler, the tag choosing
 * how the content is invoked. Tags 0, 1 and 3 check the changed bits and either run the content or
 * skip the current group. Tag 2 and any other tag hand the content to a container composable with
 * recomputed changed bits. Every call returns Unit.
 */
package unnamed;

public final class ComposableLambda2 implements BiActionHandler {
    public final int tag;
    public final ComposableLambda content;

    public ComposableLambda2(ComposableLambda composableLambda, int i2) {
        this.tag = i2;
        this.content = composableLambda;
    }

    /**
     * Here the second int becomes the tag and the first is not stored.
     */
    public ComposableLambda2(ComposableLambda composableLambda, int i2, int i3) {
        this.tag = i3;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        int i = this.tag;
        Unit unit = Unit.INSTANCE;
        ComposableLambda cVar = this.content;
        Composer composer = (Composer) a1;
        Integer num = (Integer) a2;
        switch (i) {
            case 0:
                int l = num.intValue();
                // shouldExecute receives bit 0 and whether the low two bits differ from 2; e.g.
                // changed 2 passes (0, false) and changed 3 passes (1, true).
                if (composer.shouldExecute(l & 1, (l & 3) != 2)) {
                    cVar.invoke2((Object) composer, 0);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            case 1:
                int l2 = num.intValue();
                if (composer.shouldExecute(l2 & 1, (l2 & 3) != 2)) {
                    // This variant passes the shared ComposeContext and a fixed 6 as the changed
                    // bits.
                    cVar.invokeWithComposer(ComposeContext.INSTANCE, composer, (Integer) 6);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            case 2:
                num.intValue();
                UiHelpers.StatsContainer(cVar, composer, TimelineHooks.shiftChangedBits(7));
                break;
            case 3:
                int l4 = num.intValue();
                if (composer.shouldExecute(l4 & 1, (l4 & 3) != 2)) {
                    cVar.invoke2((Object) composer, 0);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            default:
                num.intValue();
                ContentHelpers.ContentBox(cVar, composer, TimelineHooks.shiftChangedBits(7));
                break;
        }
        return unit;
    }
}
