/*
 * Adapts one two-argument callback to several Compose-style render calls, choosing the target by
 * the variant fixed at construction. The constructor stores two captured objects and a flags int,
 * and invoke receives a Composer and an Integer from its caller. Each branch casts the captured
 * objects to the types its target needs, passes flags through TimelineHooks.shiftChangedBits, and
 * returns the shared Unit.a. Variants 0 to 6 each name one target, and every other value falls to
 * the FieldState branch, so an unexpected variant fails there with a cast error rather than being
 * skipped.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Instances are immutable after construction, so one adapter always renders the same target with
 * the same captured objects.
 */
public final class ComposeLambdaAdapter implements BiActionHandler {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int flags;

    public ComposeLambdaAdapter(int flags, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        // The same Unit.a is returned by every branch, so callers get no result that depends on
        // the branch taken.
        Unit unit = Unit.a;
        int changedFlags = this.flags;
        Object lambda2 = this.second;
        Object lambda1 = this.first;

        // A variant outside 0 to 6 is not rejected. It reaches default, which casts first to
        // FieldState.
        switch (variant) {
            case 0:

                String s = (String) lambda1;
                List list = (List) lambda2;

                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The 1 is ORed into flags before the shift here, as in every branch except
                // variant 3.
                UiHelpers.RankedListSection(s, list, composer, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            case 1:

                String text = (String) lambda1;
                ComposableLambda composableLambdaImpl = (ComposableLambda) lambda2;

                Composer composer2 = (Composer) first;
                ((Integer) second).getClass();
                UiHelpers.ReportCard(text, composableLambdaImpl, composer2, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            case 2:

                LabelSource labelSource = (LabelSource) lambda1;
                Parser parser = (Parser) lambda2;

                Composer composer3 = (Composer) first;
                ((Integer) second).getClass();
                MiniMaxSpeechUtils.renderLabel(labelSource, parser, composer3, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            case 3:

                ComposableLambda content = (ComposableLambda) lambda1;

                Composer composer4 = (Composer) first;
                ((Integer) second).getClass();
                // In this branch flags is shifted first and 1 is ORed in afterwards, and the
                // second captured object is passed through uncast.
                content.invokeScoped(lambda2, composer4, TimelineHooks.shiftChangedBits(changedFlags) | 1);

                return unit;

            case 4:

                ProvidedValue providedValue = (ProvidedValue) lambda1;
                ComposableLambda composableLambdaImpl2 = (ComposableLambda) lambda2;

                Composer composer5 = (Composer) first;
                ((Integer) second).getClass();
                UiHelpers.LocalProvider(providedValue, composableLambdaImpl2, composer5, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            case 5:

                ProvidedValue[] providedValues = (ProvidedValue[]) lambda1;
                ComposableLambda composableLambdaImpl3 = (ComposableLambda) lambda2;

                Composer composer6 = (Composer) first;
                ((Integer) second).getClass();
                UiHelpers.ProvideLocals(providedValues, composableLambdaImpl3, composer6, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            case 6:

                Activity activity = (Activity) lambda1;
                Cancellable cancellable = (Cancellable) lambda2;

                Composer composer7 = (Composer) first;
                ((Integer) second).getClass();
                CheckboxDialog.show(activity, cancellable, composer7, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;

            default:

                FieldState fieldState = (FieldState) lambda1;

                Composer composer8 = (Composer) first;
                ((Integer) second).intValue();
                // The default branch passes the second captured object uncast, as variant 3 does.
                fieldState.render(lambda2, composer8, TimelineHooks.shiftChangedBits(changedFlags | 1));
                return unit;
        }
    }
}
