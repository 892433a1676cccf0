package unnamed;

/**
 * Provides source to the inner content. That content receives delayMs, enabled, modifier and style
 * unchanged.
 */
public final class ProviderContentLambda implements BiActionHandler {
    public final SizeSpec source;
    public final long delayMs;
    public final boolean enabled;
    public final ModifierChain modifier;
    public final kj1 style;

    public ProviderContentLambda(SizeSpec source, long delayMs, boolean enabled, ModifierChain modifier, kj1 style) {
        this.source = source;
        this.delayMs = delayMs;
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        bi0 composer0 = (bi0) object0;
        int v = (Integer) object1;
        if (composer0.O(v & 1, (v & 3) != 2)) {
            TopicRegistrar.provide(SessionTag.local.provides(this.source),
                    MiniMaxSpeechUtils.rememberStateHolder(1260045569, new ProviderInnerContent(this.delayMs, this.enabled, this.modifier, this.style), composer0),
                    composer0, 56);
        } else {
            composer0.R();
        }
        return al2.a;
    }
}
