/*
 * Composable body that provides the stored size spec through the view-configuration composition
 * local and composes, inside that scope, a HandleContent lambda built from the delay, enabled
 * flag, modifier and style.
 */
package unnamed;

public final class ProviderContentLambda implements BiActionHandler {
    public final SizeSpec source;
    public final long delayMs;
    public final boolean enabled;
    public final Modifier modifier;
    public final OffsetProvider style;

    public ProviderContentLambda(SizeSpec source, long delayMs, boolean enabled, Modifier modifier, OffsetProvider style) {
        this.source = source;
        this.delayMs = delayMs;
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer) object0;
        int v = (Integer) object1;
        // The second argument is false only when the low two bits of v equal 2, and in that case
        // the provider is skipped.
        if (composer0.shouldExecute(v & 1, (v & 3) != 2)) {
            // The fixed key passed to composableLambda identifies the wrapped content lambda to
            // the composer.
            LocalProviders.provide(CompositionLocals.VIEW_CONFIG.provides(this.source),
                    ApiUtils.composableLambda(1260045569, new HandleContent(this.delayMs, this.enabled, this.modifier, this.style), composer0),
                    composer0, 56);
        } else {
            composer0.skipToGroupEnd();
        }
        return Unit.a;
    }
}
