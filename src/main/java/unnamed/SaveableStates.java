package unnamed;

/**
 * rememberSaveable: a value remembered across compositions that also survives the recreation of
 * its activity, written to the saved-state registry by a saver (a {@link RuleApplier}) under a key
 * from the call site's position, and restored from it on the first composition.
 */
public final class SaveableStates {
    private SaveableStates() {
    }

    /**
     * The remembered value: restored through saver or created by init on the first composition,
     * and created again whenever inputs change. flags are the caller's changed flags.
     */
    public static Object rememberSaveable(Object[] inputs, Object saver, Provider3 init, Composer composer, int flags) {
        return UiComposeUtils.rememberCachedValue(inputs, saver instanceof UiStateHolder ? new PairSaver((UiStateHolder) saver) : (RuleApplier) saver, init, composer, flags);
    }

    /** A saver built as a pair of functions: primary saves (scope, value), secondary restores. */
    static final class PairSaver implements RuleApplier {
        final UiStateHolder pair;

        PairSaver(UiStateHolder pair) {
            this.pair = pair;
        }

        @Override
        public Object save(RuleContext scope, Object value) {
            return Composer.invokeLambda(pair.primary, scope, value);
        }

        @Override
        public Object restore(Object saved) {
            return Composer.invokeLambda(pair.secondary, saved);
        }
    }
}
