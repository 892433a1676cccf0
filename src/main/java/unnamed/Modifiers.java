package unnamed;

/** Size and focus modifiers. */
public final class Modifiers {
    private Modifiers() {
    }

    /** modifier filling the maximum width the constraints allow. */
    public static Modifier fullWidth(Modifier modifier) {
        return modifier.then(SizeModifiers.FILL_WIDTH);
    }

    /** modifier followed by a node that calls callback with each new focus state of the focus target after it. */
    public static Modifier onFocusChanged(Modifier modifier, Object callback) {
        return FocusModifiers.onFocusChanged(modifier, callback);
    }

    /**
     * The content of a text field's root box, composed under its selection manager: the content
     * is composed in a group of its own, and only while the manager is enabled can its toolbar
     * (copy, cut, paste, select all) be shown for it.
     */
    public static void selectionContent(PlayerViewModel manager, ComposableLambda content, Composer composer, int changed) {
        composer.startReplaceGroup(-1985516685);
        if (!(Boolean) manager.enabled.getValue()) {
            manager.toolbarShown.setValue(Boolean.FALSE);
        }
        content.invoke(composer, Integer.valueOf((changed >> 3) & 14));
        composer.endGroup(false);
    }

    /**
     * A lazy layout (LazyLayout): composes and measures only the items of itemProvider (an Action
     * giving the current ItemContentProvider) that measurePolicy finds in view, each in its own
     * slot, in a layout with modifier. A write to the list's remeasure trigger measures it again.
     * prefetchState may be null (nothing composed ahead of time).
     */
    public static void lazyLayout(Action itemProvider, Modifier modifier, ScanState prefetchState, LazyListConfig measurePolicy, Composer composer, int changed) {
        measurePolicy.state.observeTriggers.invoke(composer, 0);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof ProviderView) || ((ProviderView) remembered).provider != itemProvider) {
            remembered = new ProviderView(itemProvider);
            composer.updateRememberedValue(remembered);
        }
        new SettingsComposables(prefetchState, modifier, measurePolicy, remembered, 0).invoke(null, composer, 0);
    }

    /** A read-only state view of a provider function: its value is what the function gives now. */
    public static final class ProviderView implements MutableState {
        public final Action provider;

        public ProviderView(Action provider) {
            this.provider = provider;
        }

        @Override
        public Object getValue() {
            return provider.invoke();
        }

        @Override
        public void setValue(Object value) {
            throw new IllegalStateException("The item provider of a lazy layout is read-only");
        }
    }
}
