/*
 * Callback whose invoke runs one of five bodies picked by kind, reading the four Object slots and
 * index with a different meaning in each. Kind 0 writes truncated text input to a config store.
 * Kind 1 places measured children in a column. Kind 2 adds a settings list and optional samples to
 * a lazy list. Kind 3 and any other kind run a focus search and report the outcome as a Boolean or
 * null. Each constructor fixes kind, so the casts inside invoke rely on the caller pairing kind
 * with matching slot types.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Shared callback body; the kind field selects which branch invoke runs.
public final class LambdaAdapter implements ConfigSource {
    /**
     * Picks the invoke branch; that branch's casts throw ClassCastException if the slots hold
     * other types.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Its meaning depends on kind: the truncation length, the width used for alignment, an
     * argument to the item content, or a value passed to the focus search helpers.
     */
    public final int index;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind to 2, the lazy-list branch.
     */
    public LambdaAdapter(SettingCategory first, List second, FontHost fourth, int index, MutableState third) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.index =  index;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Boolean result = null;
        Object fourth = this.fourth;
        int index = this.index;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ConfigStore store = (ConfigStore) first;
                String key = (String) second;
                MutableState text = (MutableState) third;
                MutableState target = (MutableState) fourth;
                String input = (String) value;
                input.getClass();
                // The input is stored only while the state in third reads false, and the state in
                // fourth is then cleared to null.
                if (!(Boolean) text.getValue()) {
                    store.put(key, StringSearch.truncate(input, index));
                    target.setValue(null);
                }
                return unit;
            }
            case 1: {
                SizedLayoutNode[] placeables = (SizedLayoutNode[]) first;
                ColumnMeasurePolicy offsets = (ColumnMeasurePolicy) second;
                MeasureScope scope = (MeasureScope) third;
                int[] positions = (int[]) fourth;
                PlaceableNode receiver = (PlaceableNode) value;
                int counter = 0;
                // counter follows each placeable so that its other coordinate comes from the same
                // slot in positions, which must be at least as long as placeables.
                for (SizedLayoutNode placeable : placeables) {
                    int nextIndex = counter + 1;
                    placeable.getClass();
                    Object parentData = placeable.getParentData();
                    LayoutParentData positionData = parentData instanceof LayoutParentData ? (LayoutParentData) parentData : null;
                    LayoutDirection direction = scope.getLayoutDirection();
                    CrossAxisAlignment alignmentLine = positionData != null ? positionData.crossAxisAlignment : null;
                    int position;
                    // A child's own cross-axis alignment from its parent data takes precedence
                    // over the column's horizontal alignment.
                    if (alignmentLine != null) {
                        int width = placeable.centerX;
                        position = alignmentLine.alignment.align(width, index);
                    } else {
                        // align returns a packed long, and the high 32 bits of that result are
                        // used as the position.
                        position = (int) (BoxPolicy.align(offsets.horizontalAlignment, placeable.centerX, 0, index, 0, direction) >> 32);
                    }
                    PlaceableNode.placeAtOffset(receiver, placeable, position, positions[counter]);
                    counter = nextIndex;
                }
                return unit;
            }
            case 2: {
                SettingCategory category = (SettingCategory) first;
                List items = (List) second;
                FontHost fontHost = (FontHost) fourth;
                MutableState state = (MutableState) third;
                LazyListConfig.Items receiver = (LazyListConfig.Items) value;
                receiver.getClass();
                // A description header item is added only when a category is given.
                if (category != null) {
                    ItemFontSelectContent selectAllState = new ItemFontSelectContent(13, category);
                    LazyListConfig.Items.addItem(receiver, "category.description", new ComposableLambda(1904253234, true, selectAllState), 2);
                }
                // Adds one lazy item per list entry, with content built by IndexedContentLambda
                // from the font host and index.
                int count = items.size();
                ListIndexAccessor keyLabel = new ListIndexAccessor(4, items);
                IndexedContentLambda itemContent = new IndexedContentLambda(items, fontHost, index);
                receiver.addItems(count, null, keyLabel, new ComposableLambda(2039820996, true, itemContent));
                // Sample previews are appended only while the state in third holds null.
                if ((String) state.getValue() == null) {
                    ArrayList sampleList = fontHost.samples;
                    FunctionDispatcher keyFactory = new FunctionDispatcher(23);
                    int sampleCount = sampleList.size();
                    IndexedKeyFunction keyLookup = new IndexedKeyFunction(8, keyFactory, sampleList);
                    ListIndexAccessor keyString = new ListIndexAccessor(5, sampleList);
                    IndexedStateContentLambda previewContent = new IndexedStateContentLambda(sampleList, state, 1);
                    receiver.addItems(sampleCount, keyLookup, keyString, new ComposableLambda(2039820996, true, previewContent));
                }
                return unit;
            }
            case 3: {
                FocusNode sourceNode = (FocusNode) first;
                FocusNode rectNode = (FocusNode) second;
                FocusNode searchNode = (FocusNode) third;
                NodeFilter filter = (NodeFilter) fourth;
                BeyondBoundsScope onFound = (BeyondBoundsScope) value;
                // If sourceNode is no longer the focused node, the result is TRUE and no search
                // runs.
                if (sourceNode != ((ComposeView) HostWriter.getOwner(rectNode)).getFocusOwner().getFocusedNode()) {
                    result = Boolean.TRUE;
                } else {
                    boolean found = NodeUtils.searchInDirection(rectNode, searchNode, index, filter);
                    // Stays null when nothing was found and the scope reports more.
                    if (found || !onFound.hasMore()) {
                        result = found;
                    }
                }
                return result;
            }
            default: {
                FocusNode sourceNode = (FocusNode) first;
                FocusNode rectNode = (FocusNode) second;
                FocusRectResult step = (FocusRectResult) third;
                NodeFilter filter = (NodeFilter) fourth;
                BeyondBoundsScope onFound = (BeyondBoundsScope) value;
                if (sourceNode != ((ComposeView) HostWriter.getOwner(rectNode)).getFocusOwner().getFocusedNode()) {
                    result = Boolean.TRUE;
                } else {
                    // Follows the same outcome rules as kind 3, but the search goes through
                    // searchInRect with the FocusRectResult from third.
                    boolean searchChild = StringUtils.searchInRect(index, filter, rectNode, step);
                    if (searchChild || !onFound.hasMore()) {
                        result = searchChild;
                    }
                }
                return result;
            }
        }
    }

    /**
     * Focus-search constructor: the caller supplies kind, and the third slot holds either the
     * search node or the rect result.
     */
    public LambdaAdapter(FocusNode getFocusOwner, FocusNode rectNode, Object stateText, int depth, NodeFilter callback, int kind) {
        this.kind = kind;
        first = getFocusOwner;
        second = rectNode;
        third = stateText;
        index = depth;
        fourth = callback;
    }

    /**
     * General constructor; its parameter order differs from the others, with index first and kind
     * second.
     */
    public LambdaAdapter(int index, int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
        this.third = third;
        this.fourth = fourth;
    }
}
