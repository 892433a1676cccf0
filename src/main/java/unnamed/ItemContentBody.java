package unnamed;

/**
 * The composable body of a cached lazy item (CachedItemContent): it finds the item again by key
 * when it moved, composes it inside the factory's saveable state holder (nothing when the key is
 * gone), and drops the cached content when it leaves the composition.
 */
public final class ItemContentBody implements BiActionHandler {
    public final LazyItemContentFactory factory;
    public final CachedItemContent item;

    public ItemContentBody(LazyItemContentFactory factory, CachedItemContent item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ItemContentProvider provider = (ItemContentProvider) factory.b.invoke();
        Object key = item.key;
        int index = item.index;
        if (index >= provider.itemCount() || !provider.keyAt(index).equals(key)) {
            index = provider.keyIndexMap.indexOf(key);
            if (index != -1) {
                item.index = index;
            }
        }
        if (index != -1) {
            composer.startReplaceableGroup(-1664741271);
            SizeUtils.itemContent(provider, factory.a, index, key, composer, 0);
            composer.end(false);
        } else {
            composer.startReplaceableGroup(-1664505826);
            composer.end(false);
        }
        boolean invalid = composer.changed(item);
        Object effect = composer.rememberedValue();
        if (invalid || effect == Opcodes.LIST_TYPE) {
            final CachedItemContent cached = item;
            effect = (ConfigSource) scope -> (DisposableResource) () -> cached.content = null;
            composer.updateRememberedValue(effect);
        }
        // Keyed on the item key, so a new key disposes the old effect.
        ConfigUtils.disposableEffect(key, (ConfigSource) effect, composer);
        return Unit.INSTANCE;
    }
}
