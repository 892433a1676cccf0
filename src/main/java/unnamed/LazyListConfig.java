package unnamed;

/**
 * What a vertical lazy list is measured with: its state, the items (itemProvider yields the
 * current ItemContentProvider), the content padding, the vertical arrangement (its spacing goes
 * between items; it places them when they don't fill the viewport), the horizontal alignment of
 * items, the sticky headers (null without), and the coroutine scope animations run in.
 */
public final class LazyListConfig {
    public final ListScrollState state;
    public final Action itemProvider;
    public final PaddingValues contentPadding;
    public final VerticalArrangement verticalArrangement;
    public final HorizontalAlign horizontalAlignment;
    public final StickyItems stickyHeaders;
    public final CoroutineScope scope;

    public LazyListConfig(ListScrollState state, Action itemProvider, PaddingValues contentPadding, VerticalArrangement verticalArrangement, HorizontalAlign horizontalAlignment, StickyItems stickyHeaders, CoroutineScope scope) {
        this.state = state;
        this.itemProvider = itemProvider;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.stickyHeaders = stickyHeaders;
        this.scope = scope;
    }
    /**
     * The measure policy of a lazy list laid out by HookSupport.lazyListLayout: state's scroll
     * state is measured; itemProvider gives the current ItemContentProvider; scheduler is the
     * prefetch scheduler (null in inspection mode) and graphics the graphics context, which this
     * measure does not need. Null padding and arrangement take their defaults.
     */
    public LazyListConfig(ListState state, PaddingValues contentPadding, Action itemProvider, HorizontalAlign horizontalAlignment, CoroutineScope scope, GraphicsContext graphics, PrefetchDefaults scheduler, VerticalArrangement verticalArrangement) {
        this(state.scrollState(), itemProvider, contentPadding != null ? contentPadding : NO_PADDING,
                verticalArrangement != null ? verticalArrangement : new SpacedAlignedArrangement(0.0F, null), horizontalAlignment, null, scope);
    }

    /**
     * What a lazy list's content builds (the list DSL scope): blocks of items, each a single item
     * or a run of count items, with the keys and the content of its items. Item content is called
     * with the item scope (a ValuePair, the item's parent size slots) as receiver.
     */
    public static final class Items {
        /** A block of items starting at index start. */
        static final class Block {
            final int start;
            final int count;
            final Parser key;
            final Object content;
            final boolean single;

            Block(int start, int count, Parser key, Object content, boolean single) {
                this.start = start;
                this.count = count;
                this.key = key;
                this.content = content;
                this.single = single;
            }
        }

        final java.util.ArrayList<Block> blocks = new java.util.ArrayList<>();
        /** The receiver of every item's content. */
        final ValuePair scope = new ValuePair();
        int count;

        /** Adds one item keyed key (null: keyed by index); content is called with (scope, Composer, changed). */
        public void item(Object key, Object content) {
            blocks.add(new Block(count, 1, key == null ? null : new ConstantKey(key), content, true));
            count++;
        }

        /**
         * Adds count items; key maps an index within the block to the item's key (null: keyed by
         * index); itemContent is called with (scope, index within the block, Composer, changed).
         */
        public void items(int count, Parser key, Object itemContent) {
            if (count <= 0) {
                return;
            }
            blocks.add(new Block(this.count, count, key, itemContent, false));
            this.count += count;
        }

        /** item(key, content) with a content type; bit 2 of defaults: no content type (this list keeps none). */
        public static void addItem(Items items, Object key, Object content, int defaults) {
            items.item(key, content);
        }

        /** items(count, key, itemContent) with a content type per index, which this list does not keep. */
        public void addItems(int count, Parser key, Object contentType, Object itemContent) {
            items(count, key, itemContent);
        }

        Block blockOf(int index) {
            int low = 0;
            int high = blocks.size() - 1;
            while (low < high) {
                int mid = (low + high + 1) >>> 1;
                if (blocks.get(mid).start <= index) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            return blocks.get(low);
        }

        /** The items as an ItemContentProvider whose itemContent composes each item from its block. */
        public ItemContentProvider provider() {
            ItemContentProvider provider = new ItemContentProvider(count, new BlockKey(this));
            provider.itemContent = new BlockContent(this);
            return provider;
        }
    }

    /** The key of a single item. */
    static final class ConstantKey implements Parser {
        final Object key;

        ConstantKey(Object key) {
            this.key = key;
        }

        @Override
        public Object parse(Object index) {
            return key;
        }
    }

    /** An item's key: its block's key of the index within the block, or null. */
    static final class BlockKey implements Parser {
        final Items items;

        BlockKey(Items items) {
            this.items = items;
        }

        @Override
        public Object parse(Object index) {
            int i = ((Number) index).intValue();
            Items.Block block = items.blockOf(i);
            return block.key == null ? null : block.key.parse(i - block.start);
        }
    }

    /** Composes item (index, composer, changed) with its block's content. */
    static final class BlockContent implements ComposableLambda3 {
        final Items items;

        BlockContent(Items items) {
            this.items = items;
        }

        @Override
        public Object invoke(Object index, Object composer, Object changed) {
            int i = ((Number) index).intValue();
            Items.Block block = items.blockOf(i);
            if (block.single) {
                Composer.invokeLambda(block.content, items.scope, composer, 0);
            } else {
                Composer.invokeLambda(block.content, items.scope, i - block.start, composer, 0);
            }
            return Unit.INSTANCE;
        }
    }

    private static final PaddingValues NO_PADDING = new PaddingValues(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * A vertical lazy list (LazyColumn): content (called with an Items scope on each composition)
     * gives the items; only those in the viewport are composed, each into its own slot, and
     * measured. listState (may be null) gives the first position; arrangement, alignment and
     * padding may be null (no spacing, start, none).
     */
    public static void column(Modifier modifier, ListState listState, PaddingValues contentPadding, VerticalArrangement arrangement, HorizontalAlign alignment, Object content, Composer composer) {
        composer.startReplaceGroup(-1527302611);
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof ListScrollState)) {
            remembered = listState != null ? new ListScrollState(listState.getFirstVisibleItemIndex(), listState.getFirstVisibleItemScrollOffset()) : new ListScrollState(0, 0);
            composer.updateRememberedValue(remembered);
        }
        ListScrollState state = (ListScrollState) remembered;
        state.observeTriggers.invoke(composer, 0);
        Items items = new Items();
        if (content instanceof Parser) {
            ((Parser) content).parse(items);
        } else {
            Composer.invokeLambda(content, items);
        }
        Object rememberedItems = composer.rememberedValue();
        if (!(rememberedItems instanceof MutableState)) {
            rememberedItems = new ParcelableMutableState(null, AdjustmentMode.referential);
            composer.updateRememberedValue(rememberedItems);
        }
        MutableState providerState = (MutableState) rememberedItems;
        providerState.setValue(items.provider());
        PaddingValues padding = contentPadding != null ? contentPadding : NO_PADDING;
        VerticalArrangement vertical = arrangement != null ? arrangement : new SpacedAlignedArrangement(0.0F, null);
        Object rememberedConfig = composer.rememberedValue();
        LazyListConfig config = rememberedConfig instanceof LazyListConfig ? (LazyListConfig) rememberedConfig : null;
        if (config == null || config.state != state || !config.contentPadding.equals(padding) || !config.verticalArrangement.equals(vertical) || !java.util.Objects.equals(config.horizontalAlignment, alignment)) {
            config = new LazyListConfig(state, new StateAction(providerState, 22), padding, vertical, alignment, null, null);
            composer.updateRememberedValue(config);
        }
        Modifier scrollable = state.scrollModifier(modifier != null ? modifier : EmptyModifier.INSTANCE);
        new SettingsComposables(null, scrollable, config, providerState, 0).invoke(null, composer, 0);
        composer.endReplaceGroup();
    }
}
