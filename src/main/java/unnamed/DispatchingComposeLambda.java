/*
 * Implements a two-argument handler whose behaviour is chosen by an integer kind fixed at
 * construction, with two captured objects that each branch casts to the types it needs. Most kinds
 * are composable content blocks: they check the composer's changed bits, skip the group when
 * nothing needs to run, and otherwise emit groups, layout nodes and UI calls, while a few forward
 * both captured values to another renderer. Kind 13 runs the vertical lazy-list measure pass in
 * measureLazyList, which reads the scroll state, applies the pending scroll, fills the viewport
 * backwards and forwards from the first visible index, places items, pins sticky headers and
 * writes the result back into the state. Other kinds handle a selection callback, queued lifecycle
 * events, a draw pass and a text context-menu build. Every call returns the shared Unit, except
 * kind 13, which returns its measure result, and the unmatched report-tab ordinal in kind 0, which
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The kind field selects one branch of the switch in invoke, and first and second hold that
 * branch's two captured values. No types are checked when an instance is built, so a mismatched
 * pair fails only with a ClassCastException once invoke runs.
 */
public final class DispatchingComposeLambda implements BiActionHandler {
    /**
     * Read only by the switch in invoke. Values 0 through 20 have their own branches, and any
     * other value falls to the default branch, which treats first as a ColorPalette and second as
     * composable content.
     */
    public final int kind;
    /**
     * Stored as Object so that one class can serve every kind; each branch casts first and second
     * at its top, and the expected types differ from kind to kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values exactly as given, with no check of kind or of the argument types.
     */
    public DispatchingComposeLambda(int kind, Object f1, Object f2) {
        super();
        this.kind = kind;
        this.first = f1;
        this.second = f2;
    }

    // The leading int is not stored.
    public DispatchingComposeLambda(int ignored, int kind, Object f1, Object f2) {
        // Makes the same three assignments as the three-argument constructor, so instances built
        // either way behave identically in invoke.
        this.kind = kind;
        this.first = f1;
        this.second = f2;
    }

    /**
     * Vertical lazy-list measure pass: first holds the item cache and second the list
     * configuration, and the arguments are the measure scope and the packed constraints. It takes
     * padding off the constraints, resolves the first index and offset from the scroll position,
     * applies the scroll delta, measures items backwards and forwards to fill the viewport, adds
     * beyond-bounds and pinned extras, places everything, positions sticky headers, and hands the
     * result to the scroll state before returning it.
     */
    private final Object measureLazyList(Object scopeArg, Object constraintsArg) {
        boolean sameOffsets = PackedValues.equal(0L, 0L);
        ComposableCache cache = (ComposableCache) this.first;
        LazyListConfig config = (LazyListConfig) this.second;
        LazyMeasureScope scope = (LazyMeasureScope) scopeArg;
        PackedConstraints packedConstraints = (PackedConstraints) constraintsArg;
        // One context object is created per pass and shared by the measurer, the arrangement call
        // and the result, so every part of the pass works through the same scope.
        DelegatingMeasureScope context = new DelegatingMeasureScope(cache, scope);
        long constraints = packedConstraints.value;
        VerticalArrangement arrangement = config.verticalArrangement;
        PaddingValues padding = config.contentPadding;
        ListScrollState state = config.state;
        // The value read here is discarded; the read is kept only for its effect on state
        // observation during measurement.
        state.remeasureTrigger.getValue();
        boolean lookahead;
        // lookahead is true when the state has already recorded a lookahead pass or when this pass
        // is itself a lookahead. It later chooses which scroll delta to use and is passed to the
        // animator.
        if (!state.lookaheadPassed && !scope.isLookingAhead()) {
            lookahead = false;
        } else {
            lookahead = true;
        }
        Orientation orientation = Orientation.Vertical;
        // Validates the incoming constraints for a vertical scroll before any of the padding
        // arithmetic uses them.
        Layouts.checkScrollConstraints(constraints, orientation);
        int startPadding = scope.roundToPx(padding.start(scope.getLayoutDirection()));
        int endPadding = scope.roundToPx(padding.end(scope.getLayoutDirection()));
        int beforePadding = scope.roundToPx(padding.top());
        // verticalPadding is top plus bottom, and afterPadding below subtracts top again to
        // recover bottom alone. For example, top 8 and bottom 12 give verticalPadding 20,
        // beforePadding 8 and afterPadding 12.
        int verticalPadding = scope.roundToPx(padding.bottom()) + beforePadding;
        int horizontalPadding = endPadding + startPadding;
        int afterPadding = verticalPadding - beforePadding;
        // Shrinks the constraints by the total padding on each axis so that items are measured
        // inside the content area. For example, a max height of 800 with 20 vertical padding
        // leaves 780.
        long contentConstraints = ConstraintMath.offset(constraints, -horizontalPadding, -verticalPadding);
        ItemContentProvider provider = (ItemContentProvider) config.itemProvider.get();
        ItemSizeHolder sizeHolder = provider.sizeHolder;
        int maxWidth = PackedConstraints.maxWidth(contentConstraints);
        int maxHeight = PackedConstraints.maxHeight(contentConstraints);
        // The content-area maxima are written into the provider's size holder before any item is
        // measured, so item content reads the bounds of this pass rather than those of a previous
        // one.
        sizeHolder.maxWidth.set(maxWidth);
        sizeHolder.maxHeight.set(maxHeight);
        // Vertical layouts need an arrangement; a null one stops the pass with an error before its
        // spacing is read.
        if (arrangement == null) {
            throw Errors.error("null verticalArrangement when isVertical == true");
        }
        int spacing = scope.roundToPx(arrangement.spacing());
        int itemCount = provider.itemCount();
        // The viewport length for items along the main axis, as a plain int: the outer max height
        // minus both vertical paddings. The fill loops and the fitsAll test compare used length
        // against it.
        int mainAxisMax = PackedConstraints.maxHeight(constraints) - verticalPadding;
        HorizontalAlign alignment = config.horizontalAlignment;
        ListScrollState measuredState = config.state;
        // The argument before the state packs startPadding into the high 32 bits and beforePadding
        // into the low 32 bits of one long. With startPadding 16 and beforePadding 8 it is (16 <<
        // 32) | 8. The mask stops a negative beforePadding from spreading its sign into the high
        // half.
        ItemProviderMeasurer measurer = new ItemProviderMeasurer(contentConstraints, provider, context, itemCount, spacing, alignment, beforePadding, afterPadding, beforePadding & 0xffffffffL | (long) startPadding << 32, measuredState);
        // The position is read with the current snapshot made current again; the finally block
        // restores the previous snapshot and read observer even if the key lookup throws.
        SnapshotBase snapshot = Snapshots.current();
        Integer lastKeyIndex = null;
        Transform readObserver;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        } else {
            readObserver = null;
        }
        SnapshotBase previous = Snapshots.makeCurrent(snapshot);
        int firstOffset;
        int firstIndex;
        try {
            ScrollPosition position = state.position;
            int oldIndex = position.index.getIntValue();
            // Re-resolves the stored first index through the last known key, so when items are
            // inserted or removed before it the list keeps showing the same item instead of the
            // same index.
            firstIndex = KeyLookup.findIndex(oldIndex, provider, position.lastKey);
            // The index is written back only when it changed, and the nearest range is recomputed
            // only when oldIndex differs from the index the range was last built for.
            if (oldIndex != firstIndex) {
                position.index.setIntValue(firstIndex);
                NearestRange nearest = position.nearestRange;
                if (oldIndex != nearest.lastFirstIndex) {
                    nearest.lastFirstIndex = oldIndex;
                    // Rounds oldIndex down to a multiple of 30, then spans from 100 below that
                    // bucket (not below 0) up to 130 above it. oldIndex 75 gives bucket 60 and the
                    // range 0 until 190; oldIndex 250 gives bucket 240 and the range 140 until
                    // 370.
                    int bucket = oldIndex / 30 * 30;
                    IntRange span = Ranges.until(Math.max(bucket - 100, 0), bucket + 130);
                    nearest.range.setValue(span);
                }
            }
            // firstOffset is how far the first item is scrolled past the viewport start, as stored
            // in the position before this pass's delta is applied.
            firstOffset = position.offset.getIntValue();
        } finally {
            Snapshots.restore(snapshot, previous, readObserver);
        }
        PinnedItems pinned = state.pinnedItems;
        BeyondBoundsInfo beyondBounds = state.beyondBounds;
        SnapshotStateList pinnedList = pinned.items;
        // The pinned list's current record is read once, so the loop below works over one fixed
        // list even if the state list changes meanwhile.
        FrozenList pinnedRecords = SizeUtils.readRecord(pinnedList).list;
        NodeStack intervals = beyondBounds.intervals;
        IntList extraIndices;
        // With no beyond-bounds intervals and no pinned items, the extra indices stay the shared
        // empty list and nothing is allocated.
        if (intervals.size == 0 && pinnedRecords.isEmpty()) {
            extraIndices = IntLists.EMPTY;
        } else {
            extraIndices = new IntList();
            int minIndex;
            int maxIndex;
            // minIndex becomes the smallest interval start and maxIndex the largest interval end,
            // capped at the last item index. Intervals [3,5] and [1,4] with 10 items give 1 and 5;
            // an end of 40 with 10 items would be capped to 9.
            if (beyondBounds.intervals.size != 0) {
                int count = intervals.size;
                if (count == 0) {
                    throw new NoSuchElementException("MutableVector is empty.");
                }
                Object[] items = intervals.content;
                minIndex = ((Interval) items[0]).start;
                for (int i = 0; i < count; i++) {
                    int start = ((Interval) items[i]).start;
                    if (start < minIndex) {
                        minIndex = start;
                    }
                }
                // A negative start is reported through Requirements.argument, before the range is
                // used to add indices.
                if (minIndex < 0) {
                    Requirements.argument("negative minIndex");
                }
                int count2 = intervals.size;
                if (count2 == 0) {
                    throw new NoSuchElementException("MutableVector is empty.");
                }
                Object[] items2 = intervals.content;
                int end = ((Interval) items2[0]).end;
                for (int i = 0; i < count2; i++) {
                    int candidateEnd = ((Interval) items2[i]).end;
                    if (candidateEnd > end) {
                        end = candidateEnd;
                    }
                }
                maxIndex = Math.min(end, provider.itemCount() - 1);
            } else {
                // maxIndex 0 with minIndex 1 is an empty range, so the range fill below adds
                // nothing and every valid pinned index counts as lying outside it.
                maxIndex = 0;
                minIndex = 1;
            }
            int pinnedCount = pinnedRecords.count();
            // Each pinned item is re-resolved by its key. It is added only when it lies outside
            // the beyond-bounds range and within 0 until itemCount, so no index is added both here
            // and by the range fill.
            for (int i = 0; i < pinnedCount; i++) {
                PinnedItem pinnedItem = (PinnedItem) pinnedRecords.get(i);
                Object key = pinnedItem.key;
                int index = KeyLookup.findIndex(pinnedItem.index, provider, key);
                if ((minIndex > index || index > maxIndex) && index >= 0 && index < provider.itemCount()) {
                    extraIndices.add(index);
                }
            }
            // Adds every index from minIndex to maxIndex inclusive, testing for equality before
            // incrementing; with an empty range it adds nothing.
            if (minIndex <= maxIndex) {
                while (true) {
                    extraIndices.add(minIndex);
                    if (minIndex == maxIndex) {
                        break;
                    }
                    minIndex++;
                }
            }
            int size = extraIndices.size;
            if (size != 0) {
                int[] content = extraIndices.elements;
                // Only the used prefix of the backing array is sorted. Ascending order lets the
                // later passes split extras into those before and after the visible window by
                // comparison alone.
                Arrays.sort(content, 0, size);
            }
        }
        // In a main pass that follows a lookahead, the delta is the approach animation's current
        // value; in every other case it is the pending scrollToConsume of the state.
        float scrollDelta = !scope.isLookingAhead() && lookahead ? ((Number) state.approach.animatable.valueState.getValue()).floatValue() : state.scrollToConsume;
        ItemAnimator animator = state.itemAnimator;
        boolean lookingAhead = scope.isLookingAhead();
        CoroutineScope coroutineScope = config.scope;
        MutableState placementTrigger = state.placementTrigger;
        StickyItems stickyItems = config.stickyHeaders;
        // Both paddings come from the rounded padding values; a negative value is reported through
        // Requirements.argument before any item is measured.
        if (beforePadding < 0) {
            Requirements.argument("invalid beforeContentPadding");
        }
        if (afterPadding < 0) {
            Requirements.argument("invalid afterContentPadding");
        }
        EmptyLinesMap noLines = EmptyLinesMap.INSTANCE;
        ItemContentProvider measuredProvider = measurer.provider;
        EmptyList emptyList = EmptyList.INSTANCE;
        LazyListMeasureResult result;
        MeasuringScope measuringScope;
        if (itemCount > 0) {
            // A stored index past the end, for example after items were removed, is clamped to the
            // last item with a zero offset.
            if (firstIndex >= itemCount) {
                firstIndex = itemCount - 1;
                firstOffset = 0;
            }
            // A positive delta lowers the offset into the first item. At index 0 the offset cannot
            // go below zero, so the excess is taken back from consumedScroll. For example, offset
            // 10 and delta 25 give -15, which leaves consumedScroll 10 and offset 0.
            int consumedScroll = Math.round(scrollDelta);
            int currentOffset = firstOffset - consumedScroll;
            if (firstIndex == 0 && currentOffset < 0) {
                consumedScroll += currentOffset;
                currentOffset = 0;
            }
            ItemDeque visibleItems = new ItemDeque();
            // startOffset is the viewport start, negative by the top padding, and minOffset lowers
            // it further by any negative spacing. Padding 8 and spacing -4 give startOffset -8 and
            // minOffset -12.
            int startOffset = -beforePadding;
            int minOffset = startOffset + (spacing < 0 ? spacing : 0);
            int offsetCursor = currentOffset + minOffset;
            int maxCrossSize = 0;
            long childConstraints;
            // Measure backwards until the first item reaches the start edge.
            while (true) {
                childConstraints = measurer.childConstraints;
                if (offsetCursor >= 0 || firstIndex <= 0) {
                    break;
                }
                firstIndex--;
                // Each earlier item is put at the front of the deque and its size plus spacing
                // raises the cursor. The loop stops once the cursor is non-negative or index 0 has
                // been reached.
                MeasuredItem item = measurer.measure(firstIndex, childConstraints);
                visibleItems.add(0, item);
                maxCrossSize = Math.max(maxCrossSize, item.crossAxisSize);
                offsetCursor += item.sizeWithSpacing();
            }
            // Reaching index 0 with the cursor still below minOffset means the list was scrolled
            // past its start; the shortfall is taken back from consumedScroll and the cursor is
            // clamped.
            if (offsetCursor < minOffset) {
                consumedScroll -= minOffset - offsetCursor;
                offsetCursor = minOffset;
            }
            // firstItemOffset is how far the first kept item starts before minOffset; it is never
            // negative at this point.
            int firstItemOffset = offsetCursor - minOffset;
            // maxOffset is the viewport end including the bottom padding. The fill loops use the
            // value clamped at 0, while the result receives the unclamped value.
            int maxOffset = mainAxisMax + afterPadding;
            int maxOffsetClamped;
            if (maxOffset < 0) {
                maxOffsetClamped = 0;
            } else {
                maxOffsetClamped = maxOffset;
            }
            // mainAxisUsed starts negative by the hidden part of the first item and grows by each
            // kept item's size plus spacing, so it ends at the used length measured from the
            // viewport start.
            int mainAxisUsed = -firstItemOffset;
            int nextIndex = firstIndex;
            int dequePosition = 0;
            boolean itemsDropped = false;
            // Items measured by the backward loop that start at or beyond the end are dropped
            // again. nextIndex counts only the kept ones, so afterwards it is one past the last
            // kept index.
            while (dequePosition < visibleItems.length) {
                if (mainAxisUsed >= maxOffsetClamped) {
                    visibleItems.removeAt(dequePosition);
                    itemsDropped = true;
                    continue;
                }
                nextIndex++;
                mainAxisUsed = ((MeasuredItem) visibleItems.get(dequePosition)).sizeWithSpacing() + mainAxisUsed;
                dequePosition++;
            }
            // Measures forward while space remains, while the used length is not yet positive, or
            // while the window is empty, so at least one item is measured whenever any exist. An
            // item that ends at or before minOffset is skipped and turned into scroll offset, but
            // the last item of the list is kept whenever the loop reaches it.
            for (; nextIndex < itemCount && (mainAxisUsed < maxOffsetClamped || mainAxisUsed <= 0 || visibleItems.isEmpty()); nextIndex++) {
                MeasuredItem item = measurer.measure(nextIndex, childConstraints);
                mainAxisUsed = item.sizeWithSpacing() + mainAxisUsed;
                if (mainAxisUsed <= minOffset && nextIndex != itemCount - 1) {
                    firstItemOffset -= item.sizeWithSpacing();
                    itemsDropped = true;
                    firstIndex = nextIndex + 1;
                } else {
                    maxCrossSize = Math.max(maxCrossSize, item.crossAxisSize);
                    visibleItems.addLast(item);
                }
            }
            int consumed;
            // When the items end short of the viewport, for example after scrolling to the end,
            // the list is pulled back by the gap and earlier items are measured in to fill it.
            // With a viewport of 800 and 700 used, the gap is 100, mainAxisUsed becomes 800 and
            // firstItemOffset drops by 100.
            if (mainAxisUsed < mainAxisMax) {
                int gap = mainAxisMax - mainAxisUsed;
                mainAxisUsed += gap;
                firstItemOffset -= gap;
                MeasuredItem item;
                for (; firstItemOffset < beforePadding && firstIndex > 0; firstItemOffset = item.sizeWithSpacing() + firstItemOffset) {
                    firstIndex--;
                    item = measurer.measure(firstIndex, childConstraints);
                    visibleItems.add(0, item);
                    maxCrossSize = Math.max(maxCrossSize, item.crossAxisSize);
                }
                // The gap counts as consumed scroll. If index 0 was reached with the offset still
                // negative, that part is removed again so the list rests at its top with offset 0.
                consumed = gap + consumedScroll;
                if (firstItemOffset < 0) {
                    consumed += firstItemOffset;
                    mainAxisUsed += firstItemOffset;
                    firstItemOffset = 0;
                }
            } else {
                consumed = consumedScroll;
            }
            float consumedFloat;
            // The integer consumption is reported only when it has the delta's sign and no larger
            // magnitude; otherwise the whole float delta counts as consumed. A delta of 12.4 with
            // 12 consumed reports 12 and leaves a remainder of 0.4, while 15 consumed reports
            // 12.4.
            if (Integer.signum(Math.round(scrollDelta)) == Integer.signum(consumed) && Math.abs(Math.round(scrollDelta)) >= Math.abs(consumed)) {
                consumedFloat = consumed;
            } else {
                consumedFloat = scrollDelta;
            }
            float remainder = scrollDelta - consumedFloat;
            // Only a lookahead pass that consumed more than was asked, with nothing left over,
            // reports the surplus plus the remainder as overscroll; every other case reports 0.
            float lookaheadOverscroll = lookingAhead && consumed > consumedScroll && remainder <= 0.0F ? consumed - consumedScroll + remainder : 0.0F;
            if (firstItemOffset < 0) {
                Requirements.argument("negative currentFirstItemScrollOffset");
            }
            // itemsOffset keeps the start of the first deque item before firstItemOffset is
            // reduced below, and the placement loops start from it.
            int itemsOffset = -firstItemOffset;
            if (visibleItems.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            // firstVisible starts as the deque head. When there is top padding or negative
            // spacing, the loop moves it past items hidden entirely within firstItemOffset and
            // subtracts their sizes, but it never moves past the last item.
            MeasuredItem firstVisible = (MeasuredItem) visibleItems.elements[visibleItems.head];
            if (beforePadding > 0 || spacing < 0) {
                int count = visibleItems.count();
                int i = 0;
                while (i < count) {
                    int size = ((MeasuredItem) visibleItems.get(i)).sizeWithSpacing();
                    if (firstItemOffset == 0 || size > firstItemOffset || i == visibleItems.count() - 1) {
                        break;
                    }
                    firstItemOffset -= size;
                    i++;
                    firstVisible = (MeasuredItem) visibleItems.get(i);
                }
            }
            int firstExtra = Math.max(0, firstIndex);
            ArrayList before;
            if (firstExtra <= --firstIndex) {
                before = null;
                while (true) {
                    if (before == null) {
                        before = new ArrayList<>();
                    }
                    before.add(measurer.measure(firstIndex, childConstraints));
                    if (firstIndex == firstExtra) {
                        break;
                    }
                    firstIndex--;
                }
            } else {
                before = null;
            }
            int[] extraContent = extraIndices.elements;
            // Extra indices below firstExtra are measured while walking the sorted list from its
            // end, so before holds them nearest-first. Placement relies on this order, since it
            // subtracts each size from the running offset.
            for (int i = extraIndices.size - 1; -1 < i; i--) {
                int extraIndex = extraContent[i];
                if (extraIndex < firstExtra) {
                    if (before == null) {
                        before = new ArrayList<>();
                    }
                    before.add(measurer.measure(extraIndex, childConstraints));
                }
            }
            List beforeItems;
            if (before == null) {
                beforeItems = emptyList;
            } else {
                beforeItems = before;
            }
            // Extra items can be wider than the visible ones, so they also count towards the
            // cross-axis size used for the layout width.
            int beforeCount = beforeItems.size();
            for (int i = 0; i < beforeCount; i++) {
                maxCrossSize = Math.max(maxCrossSize, ((MeasuredItem) beforeItems.get(i)).crossAxisSize);
            }
            int lastIndex = Math.min(((MeasuredItem) Lists.last(visibleItems)).index, itemCount - 1);
            int afterIndex = ((MeasuredItem) Lists.last(visibleItems)).index + 1;
            ArrayList after;
            if (afterIndex <= lastIndex) {
                after = null;
                while (true) {
                    if (after == null) {
                        after = new ArrayList<>();
                    }
                    after.add(measurer.measure(afterIndex, childConstraints));
                    if (afterIndex == lastIndex) {
                        break;
                    }
                    afterIndex++;
                }
            } else {
                after = null;
            }
            if (after != null && ((MeasuredItem) Lists.last(after)).index > lastIndex) {
                lastIndex = ((MeasuredItem) Lists.last(after)).index;
            }
            // Extra indices beyond the last visible index are measured in ascending order, so the
            // after items stack downward from the end of the visible window.
            int[] extraContentAfter = extraIndices.elements;
            int extraCount = extraIndices.size;
            List afterItems = after;
            for (int i = 0; i < extraCount; i++) {
                int extraIndex = extraContentAfter[i];
                if (extraIndex > lastIndex) {
                    if (afterItems == null) {
                        afterItems = new ArrayList<>();
                    }
                    afterItems.add(measurer.measure(extraIndex, childConstraints));
                }
            }
            if (afterItems == null) {
                afterItems = emptyList;
            }
            int afterCount = afterItems.size();
            for (int i = 0; i < afterCount; i++) {
                maxCrossSize = Math.max(maxCrossSize, ((MeasuredItem) afterItems.get(i)).crossAxisSize);
            }
            if (visibleItems.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            // noExtras is 1 only when firstVisible is still the deque head and there are no before
            // or after items. It decides whether the first and last key indices come from the
            // positioned list or from the deque.
            int noExtras = Layouts.areEqual(firstVisible, visibleItems.elements[visibleItems.head]) && beforeItems.isEmpty() && afterItems.isEmpty() ? 1 : 0;
            // The width is the widest measured item constrained to the content area; the height is
            // the used main-axis length, likewise constrained.
            int layoutWidth = ConstraintMath.constrainWidth(maxCrossSize, contentConstraints);
            int layoutHeight = ConstraintMath.constrainHeight(mainAxisUsed, contentConstraints);
            int fitsAll;
            // fitsAll is 1 when the items end before both the layout height and the viewport end,
            // meaning the whole list is shorter than the space. In that case the arrangement
            // positions the items instead of the sequential offsets.
            if (mainAxisUsed < Math.min(layoutHeight, mainAxisMax)) {
                fitsAll = 1;
            } else {
                fitsAll = 0;
            }
            // When everything fits there must be no scroll offset into the first item; a non-zero
            // value is reported through Requirements.state.
            if (fitsAll != 0 && itemsOffset != 0) {
                Requirements.state("non-zero itemsScrollOffset");
            }
            int visibleCount = visibleItems.count();
            int withBefore = beforeItems.size() + visibleCount;
            int afterSize = afterItems.size();
            // Sized for all visible and extra items. Sticky headers found in it are later removed
            // so that they are drawn only from the sticky list.
            ArrayList positioned = new ArrayList<>(afterSize + withBefore);
            if (fitsAll != 0) {
                if (!beforeItems.isEmpty() || !afterItems.isEmpty()) {
                    Requirements.argument("no extra items");
                }
                int count = visibleItems.count();
                int[] sizes = new int[count];
                for (int i = 0; i < count; i++) {
                    sizes[i] = ((MeasuredItem) visibleItems.get(i)).size;
                }
                int[] offsets = new int[count];
                if (arrangement == null) {
                    throw Errors.error("null verticalArrangement when isVertical == true");
                }
                // Fills offsets with one position per size, following the arrangement's rules for
                // a main-axis length of layoutHeight.
                arrangement.arrange(layoutHeight, context, sizes, offsets);
                Object emptySpan = IntRange.EMPTY;
                // The progression runs from 0 to count - 1 with step 1, so each visible item is
                // placed at its arranged offset in order; with a single item the loop runs once.
                count--;
                Progression progression = new Progression(0, count, 1);
                int last = progression.last;
                int step = progression.step;
                if (step > 0 && last >= 0 || step < 0 && last <= 0) {
                    int i = 0;
                    while (true) {
                        int offset = offsets[i];
                        MeasuredItem item = (MeasuredItem) visibleItems.get(i);
                        item.place(offset, layoutWidth, layoutHeight);
                        positioned.add(item);
                        if (i == last) {
                            break;
                        }
                        i += step;
                    }
                }
            } else {
                // Before items are placed upward from itemsOffset, each ending where the previous
                // one begins. Visible and after items are placed downward, each advancing by its
                // size plus spacing, so itemsOffset -30 and a first item of 100 with spacing 8 put
                // the second item at 78.
                int beforeSize = beforeItems.size();
                int offset = itemsOffset;
                for (int i = 0; i < beforeSize; i++) {
                    MeasuredItem item = (MeasuredItem) beforeItems.get(i);
                    offset -= item.sizeWithSpacing();
                    item.place(offset, layoutWidth, layoutHeight);
                    positioned.add(item);
                }
                int count = visibleItems.count();
                for (int i = 0; i < count; i++) {
                    MeasuredItem item = (MeasuredItem) visibleItems.get(i);
                    item.place(itemsOffset, layoutWidth, layoutHeight);
                    positioned.add(item);
                    itemsOffset += item.sizeWithSpacing();
                }
                int afterItemCount = afterItems.size();
                for (int i = 0; i < afterItemCount; i++) {
                    MeasuredItem item = (MeasuredItem) afterItems.get(i);
                    item.place(itemsOffset, layoutWidth, layoutHeight);
                    positioned.add(item);
                    itemsOffset += item.sizeWithSpacing();
                }
            }
            // The animator receives every positioned item, extras included, together with the
            // layout size, the key index map and the offsets, in both lookahead and main passes.
            animator.onMeasured(layoutWidth, layoutHeight, positioned, measuredProvider.keyIndexMap, measurer, lookingAhead, lookahead, firstItemOffset, mainAxisUsed);
            // Only outside a lookahead pass are the animator's changes committed. The size
            // adjustment after it runs only when sameOffsets is false, and a changed height is
            // written into each positioned item's layoutSize.
            if (!lookingAhead) {
                animator.commit();
                if (!sameOffsets) {
                    layoutWidth = ConstraintMath.constrainWidth(Math.max(layoutWidth, 0), contentConstraints);
                    int adjustedHeight = ConstraintMath.constrainHeight(Math.max(layoutHeight, 0), contentConstraints);
                    if (adjustedHeight != layoutHeight) {
                        int positionedCount = positioned.size();
                        for (int i = 0; i < positionedCount; i++) {
                            ((MeasuredItem) positioned.get(i)).layoutSize = adjustedHeight;
                        }
                    }
                    layoutHeight = adjustedHeight;
                }
            }
            // The first and last visible indices come from the deque, and each falls back to 0
            // when the deque is empty.
            MeasuredItem firstItem = (MeasuredItem) (visibleItems.isEmpty() ? null : visibleItems.elements[visibleItems.head]);
            int firstVisibleIndex;
            if (firstItem != null) {
                firstVisibleIndex = firstItem.index;
            } else {
                firstVisibleIndex = 0;
            }
            MeasuredItem lastItem = (MeasuredItem) visibleItems.lastOrNull();
            int lastVisibleIndex = lastItem != null ? lastItem.index : 0;
            IntList stickyIndices = stickyItems != null ? stickyItems.indices : IntLists.EMPTY;
            int stickyCount;
            List stickyPlaced;
            // Sticky handling runs only with a sticky-header configuration, at least one
            // positioned item and at least one header index.
            if (stickyItems != null && !positioned.isEmpty() && (stickyCount = stickyIndices.size) != 0) {
                IntList toPlace;
                // With an ordered visible range, the header to pin is the last sticky index not
                // after firstVisibleIndex: headers 0, 5 and 12 with first visible 7 pick 5. If no
                // header lies at or before it, nothing is pinned. Otherwise every header index is
                // considered.
                if (lastVisibleIndex - firstVisibleIndex >= 0 && stickyCount != 0) {
                    Progression range = Ranges.until(0, stickyCount);
                    int rangeIndex = range.first;
                    int rangeLast = range.last;
                    int candidate;
                    if (rangeIndex <= rangeLast) {
                        candidate = -1;
                        for (; stickyIndices.get(rangeIndex) <= firstVisibleIndex; rangeIndex++) {
                            candidate = stickyIndices.get(rangeIndex);
                            if (rangeIndex == rangeLast) {
                                break;
                            }
                        }
                    } else {
                        candidate = -1;
                    }
                    if (candidate == -1) {
                        toPlace = IntLists.EMPTY;
                    } else {
                        toPlace = new IntList(1);
                        toPlace.add(candidate);
                    }
                } else {
                    toPlace = stickyIndices;
                }
                ArrayList placed = new ArrayList<>();
                stickyPlaced = placed;
                int positionedCount = positioned.size();
                // Collects, in positioned order, the positioned items whose index is one of the
                // header indices; the loop below searches it for the next header, which can push
                // the pinned one up.
                ArrayList visibleSticky = new ArrayList<>(positionedCount);
                int positionedSize = positioned.size();
                for (int i = 0; i < positionedSize; i++) {
                    Object positionedItem = positioned.get(i);
                    int itemIndex = ((MeasuredItem) positionedItem).index;
                    int[] stickyContent = stickyIndices.elements;
                    int stickySize = stickyIndices.size;
                    for (int j = 0; j < stickySize; j++) {
                        if (stickyContent[j] == itemIndex) {
                            visibleSticky.add(positionedItem);
                            break;
                        }
                    }
                }
                int[] placeContent = toPlace.elements;
                int placeCount = toPlace.size;
                int placeIndex = 0;
                // For each header to pin, the header is taken out of positioned if it is there and
                // measured fresh otherwise. Its position is at least the viewport start, and is
                // capped so that it ends where the next other header begins.
                while (placeIndex < placeCount) {
                    int stickyIndex = placeContent[placeIndex];
                    int searchSize = positioned.size();
                    int searchPosition = 0;
                    int foundAt = 0;
                    while (true) {
                        if (searchPosition >= searchSize) {
                            foundAt = -1;
                            break;
                        }
                        Object searched = positioned.get(searchPosition);
                        searchPosition++;
                        if (((MeasuredItem) searched).index == stickyIndex) {
                            break;
                        }
                        foundAt++;
                    }
                    // Removing the header from positioned keeps it from being drawn twice, once as
                    // a normal item and once as a pinned one.
                    MeasuredItem header = foundAt == -1 ? measurer.measure(stickyIndex, childConstraints) : (MeasuredItem) positioned.remove(foundAt);
                    int headerSize = ItemOrder.itemSize(header);
                    int headerOffset;
                    if (foundAt == -1) {
                        headerOffset = Integer.MIN_VALUE;
                    } else {
                        // The main-axis position is the low 32 bits of the packed offset. A header
                        // that was not positioned uses Integer.MIN_VALUE to mean it has no
                        // position.
                        headerOffset = (int) (header.offset(0) & 0xffffffffL);
                    }
                    int nextSize = visibleSticky.size();
                    int nextPosition = 0;
                    Object next;
                    while (true) {
                        if (nextPosition >= nextSize) {
                            next = null;
                            break;
                        }
                        next = visibleSticky.get(nextPosition);
                        if (((MeasuredItem) next).index != stickyIndex) {
                            break;
                        }
                        nextPosition++;
                    }
                    MeasuredItem nextHeader = (MeasuredItem) next;
                    int nextOffset;
                    if (nextHeader != null) {
                        nextOffset = (int) (nextHeader.offset(0) & 0xffffffffL);
                    } else {
                        nextOffset = Integer.MIN_VALUE;
                    }
                    // startOffset is raised to the header's own position, lowered to the next
                    // header's position minus this header's size, and restored after placement.
                    // Start -8, header at -40, and a next header at 30 with size 50 place it at
                    // -20.
                    int savedStart;
                    if (headerOffset == Integer.MIN_VALUE) {
                        savedStart = startOffset;
                    } else {
                        savedStart = startOffset;
                        startOffset = Math.max(savedStart, headerOffset);
                    }
                    if (nextOffset != Integer.MIN_VALUE) {
                        startOffset = Math.min(startOffset, nextOffset - headerSize);
                    }
                    // The pinned flag marks the item as a sticky header before it is placed at the
                    // computed position and added to the sticky list.
                    header.pinned = true;
                    header.place(startOffset, layoutWidth, layoutHeight);
                    placed.add(header);
                    placeIndex++;
                    startOffset = savedStart;
                }
            } else {
                stickyPlaced = emptyList;
            }
            Integer firstKeyIndex;
            // With no extras and an unmoved first visible item, the key indices span the
            // positioned list; otherwise they come from the visible deque.
            if (noExtras != 0) {
                MeasuredItem item = (MeasuredItem) Lists.firstOrNull(positioned);
                if (item != null) {
                    firstKeyIndex = item.index;
                } else {
                    firstKeyIndex = null;
                }
            } else {
                MeasuredItem item = (MeasuredItem) (visibleItems.isEmpty() ? null : visibleItems.elements[visibleItems.head]);
                if (item != null) {
                    firstKeyIndex = item.index;
                } else {
                    firstKeyIndex = null;
                }
            }
            if (noExtras != 0) {
                MeasuredItem item = (MeasuredItem) Lists.lastOrNull(positioned);
                if (item != null) {
                    lastKeyIndex = item.index;
                }
            } else {
                MeasuredItem item = (MeasuredItem) visibleItems.lastOrNull();
                if (item != null) {
                    lastKeyIndex = item.index;
                }
            }
            // More content follows when items past the window remain unmeasured or when the used
            // length overflows the viewport.
            boolean canScrollForward = nextIndex < itemCount || mainAxisUsed > mainAxisMax;
            RecordLambda placement = new RecordLambda(placementTrigger, positioned, stickyPlaced, lookingAhead);
            // The outer size adds the paddings back and is constrained to the incoming
            // constraints. The placement lambda receives the placement trigger, the positioned and
            // sticky lists and the lookahead flag.
            LayoutResult layout = scope.layout(ConstraintMath.constrainWidth(layoutWidth + horizontalPadding, constraints), ConstraintMath.constrainHeight(layoutHeight + verticalPadding, constraints), noLines, placement);
            int firstInfoIndex = firstKeyIndex != null ? firstKeyIndex.intValue() : 0;
            int lastInfoIndex = lastKeyIndex != null ? lastKeyIndex.intValue() : 0;
            List visibleInfo;
            // Visible info merges the sticky headers with the positioned items whose index lies
            // between the first and last key indices, sorted by index, so extras outside that span
            // are left out.
            if (positioned.isEmpty()) {
                visibleInfo = emptyList;
            } else {
                ArrayList info = new ArrayList<>(stickyPlaced);
                int positionedCount = positioned.size();
                for (int i = 0; i < positionedCount; i++) {
                    MeasuredItem item = (MeasuredItem) positioned.get(i);
                    int index = item.index;
                    if (firstInfoIndex <= index && index <= lastInfoIndex) {
                        info.add(item);
                    }
                }
                CollectionSort.sortWith(info, ItemOrder.BY_INDEX);
                visibleInfo = info;
            }
            // stickySize is the sum of the pinned headers' sizes and is passed into the result.
            int stickyCountPlaced = stickyPlaced.size();
            int stickySize = 0;
            for (int i = 0; i < stickyCountPlaced; i++) {
                stickySize += ((MeasuredItem) stickyPlaced.get(i)).size;
            }
            long finalConstraints = measurer.childConstraints;
            measuringScope = scope;
            result = new LazyListMeasureResult(firstVisible, firstItemOffset, canScrollForward, consumedFloat, layout, lookaheadOverscroll, itemsDropped, coroutineScope, context, finalConstraints, stickySize, visibleInfo, startOffset, maxOffset, itemCount, orientation, afterPadding, spacing);
        } else {
            // With no items, the layout takes the minimum content size, the animator receives an
            // empty list, and the result has no first item, a zero offset and no forward scroll.
            int width = PackedConstraints.minWidth(contentConstraints);
            int height = PackedConstraints.minHeight(contentConstraints);
            animator.onMeasured(width, height, new ArrayList<>(), measuredProvider.keyIndexMap, measurer, lookingAhead, lookahead, 0, 0);
            if (!lookingAhead) {
                animator.commit();
                if (!sameOffsets) {
                    width = ConstraintMath.constrainWidth(0, contentConstraints);
                    height = ConstraintMath.constrainHeight(0, contentConstraints);
                }
            }
            PlacementLambda placement = new PlacementLambda(29, (byte) 0);
            LayoutResult layout = scope.layout(ConstraintMath.constrainWidth(width + horizontalPadding, constraints), ConstraintMath.constrainHeight(height + verticalPadding, constraints), noLines, placement);
            long childConstraints = measurer.childConstraints;
            result = new LazyListMeasureResult(null, 0, false, 0.0F, layout, 0.0F, false, coroutineScope, context, childConstraints, 0, emptyList, -beforePadding, mainAxisMax + afterPadding, 0, orientation, afterPadding, spacing);
            measuringScope = scope;
        }
        // The state receives the result in both branches before it is returned; the lookahead flag
        // is read from the scope again at this point.
        state.applyResult(result, measuringScope.isLookingAhead(), false);
        return result;
    }

    /**
     * Dispatches on kind. Composable branches read p1 as the Composer and p2 as the changed bits,
     * while kinds 4, 10, 13, 16 and 20 give p1 and p2 other meanings. The locals above are shared
     * by several branches.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        NodeFactory factory = Key.FACTORY;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                LogViewModel presenter = (LogViewModel) this.first;
                final MutableState statusText = presenter.statusText;

                final Readable analysisState = (MutableState) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // shouldExecute receives the lowest changed bit and whether the low two bits
                // differ from 2; when it returns false the whole group is skipped and nothing is
                // emitted. The other composable branches use the same check.
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Each conditional section opens a replaceable group with a distinct key in
                    // both arms, so the composer can tell the two shapes apart; the matching end
                    // follows in either case.
                    if (((String) statusText.getValue()).length() > 0) {
                        composer.startReplaceableGroup(-186275453);
                        DialogHelper.text((String) statusText.getValue(), composer, 0);
                    } else {
                        composer.startReplaceableGroup(-1479553486);
                    }
                    composer.end(false);
                    if (presenter.isLoading()) {
                        composer.startReplaceableGroup(-186273979);
                        // The stop action is kept in the composer's remembered slot and rebuilt
                        // only when the presenter changed or the slot is still empty, so one
                        // reference serves all recompositions with that presenter.
                        boolean invalid = composer.changed(presenter);
                        Object stopAction = composer.rememberedValue();
                        if (invalid || stopAction == empty) {
                            stopAction = new FunctionReference2(0, presenter, LogViewModel.class, "stop", "stop()V", 0, 0, 6);

                            composer.updateRememberedValue(stopAction);
                        }
                        ActionButton.render("停止当前任务", (Action) ((FunctionReference) stopAction), ConfigUtils.testTag(EmptyModifier.EMPTY, "analytics.stop"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(-1479413614);
                        composer.end(false);
                    }
                    // The selected tab's ordinal picks one of three sections. Any other ordinal
                    // closes an empty group, reports through Logger and returns null instead of
                    // Unit.
                    switch (((ReportTab) analysisState.getValue()).ordinal()) {
                        case 0: {
                            composer.startReplaceableGroup(-1479274827);
                            ScreenHelpers.sectionTitle("记录与范围", composer, 6);
                            EmptyModifier root = EmptyModifier.EMPTY;
                            // The card bodies are composable lambdas with fixed keys, and each
                            // receives the presenter (the second card also receives the tab
                            // state), so they read the same model as this screen.
                            Cards.card(root, ApiUtils.composableLambda(-529216761, new AnalyticsContent(presenter, 1), composer), composer);
                            DialogHelper.text("浏览来自宿主真实可见列表事件，仅在前台有焦点时统计。预加载不算浏览；可见不代表注视、喜爱或完整播放。当前采集不测量停留时长和自动/手动来源。", composer, 6);
                            ScreenHelpers.sectionTitle("报告与解读", composer, 6);
                            Cards.card(root, ApiUtils.composableLambda(-1587454864, new AnalysisScreenContent(2, presenter, analysisState), composer), composer);
                            DialogHelper.text("PNG/PDF 包含完整统计、图表及当前 AI 解读；JSON/CSV 用于统计交换。报告可能包含作者、话题和自述，分享前请核对。", composer, 6);
                            ScreenHelpers.sectionTitle("数据管理", composer, 6);
                            Cards.card(root, ApiUtils.composableLambda(-437622577, new AnalyticsContent(presenter, 2), composer), composer);
                            composer.end(false);
                            break;
                        }
                        case 1: {
                            composer.startReplaceableGroup(-1476795540);
                            // Without a selected profile snapshot the tab closes an empty group.
                            // Otherwise it renders the summary card, source info, the trend
                            // section, four ranking lists and the time-of-day and recent-record
                            // sections.
                            ProfileSnapshot stats = presenter.getSelectedItem();
                            if (stats == null) {
                                composer.startReplaceableGroup(-1476795541);
                                composer.end(false);
                            } else {
                                composer.startReplaceableGroup(-1476795540);
                                Cards.card(EmptyModifier.EMPTY, ApiUtils.composableLambda(-2121986343, new SwitchLambda(2, stats), composer), composer);
                                AnalyticsSource analyticsSource = stats.source;
                                // The getClass calls serve as null checks: a null field throws
                                // NullPointerException here, before the value reaches the UI call.
                                analyticsSource.getClass();
                                Ui.sourceInfo(analyticsSource, composer, 0);
                                Ui.section("浏览趋势", ApiUtils.composableLambda(1305332285, new PanelContent(stats, 0), composer), composer, 54);
                                List list = stats.postTypes;
                                list.getClass();
                                Ui.rankingList("帖子类型", list, composer, 6);
                                List list2 = stats.authorRanking;
                                list2.getClass();
                                Ui.rankingList("作者排行", list2, composer, 6);
                                List list3 = stats.topicRanking;
                                list3.getClass();
                                Ui.rankingList("话题排行", list3, composer, 6);
                                List list4 = stats.moduleRanking;
                                list4.getClass();
                                Ui.rankingList("模块功能排行", list4, composer, 6);
                                Ui.section("一天中的接触时段", ApiUtils.composableLambda(-303262618, new PanelContent(stats, 1), composer), composer, 54);
                                Ui.section("最近记录", ApiUtils.composableLambda(181374213, new PanelContent(stats, 2), composer), composer, 54);
                                composer.end(false);
                            }
                            composer.end(false);
                            break;
                        }
                        case 2: {
                            composer.startReplaceableGroup(-1475671139);
                            ScreenHelpers.sectionTitle("分析输入", composer, 6);
                            EmptyModifier root = EmptyModifier.EMPTY;
                            Cards.card(root, ApiUtils.composableLambda(2089860607, new AnalyticsContent(presenter, 3), composer), composer);
                            // The analyze button is enabled only when no task is loading and a
                            // profile snapshot is selected.
                            boolean enabled = (presenter.isLoading() || presenter.getSelectedItem() == null) ? false : true;
                            boolean keyChanged = composer.changed(presenter);
                            Object analyzeAction = composer.rememberedValue();
                            if (keyChanged || analyzeAction == empty) {
                                analyzeAction = new FunctionReference2(0, presenter, LogViewModel.class, "analyze", "analyze()V", 0, 0, 7);
                                composer.updateRememberedValue(analyzeAction);
                            }
                            ActionButton.render("请求 AI 分析", (Action) ((FunctionReference) analyzeAction), ConfigUtils.testTag(root, "analytics.analyze"), enabled, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4080);
                            // The analysis section appears only once a result is stored. Its title
                            // joins the label and the formatted request time, and its body is a
                            // kind-3 instance of this class holding the presenter and the
                            // analysis.
                            AiAnalysis analysis = (AiAnalysis) presenter.selectedRecord.getValue();
                            if (analysis == null) {
                                composer.startReplaceableGroup(-1474864334);
                                composer.end(false);
                            } else {
                                composer.startReplaceableGroup(-1474864333);
                                Ui.section(Format.concat(analysis.label, " \u00b7 ", Ui.formatTime(presenter.requestTime)), ApiUtils.composableLambda(1395300815, new DispatchingComposeLambda(3, presenter, analysis), composer), composer, 48);
                                boolean invalid = composer.changed(presenter);
                                Object shareAction = composer.rememberedValue();
                                if (invalid || shareAction == empty) {
                                    shareAction = new FunctionReference2(0, presenter, LogViewModel.class, "shareText", "shareText()V", 0, 0, 8);

                                    composer.updateRememberedValue(shareAction);
                                }
                                ActionButton.render("分享分析文字", (Action) ((FunctionReference) shareAction), root, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
                                composer.end(false);
                            }
                            composer.end(false);
                            break;
                        }
                        default:
                            composer.startReplaceableGroup(-186265061);
                            composer.end(false);
                            Logger.noWhenBranchMatched();
                            return null;
                    }
                }
                return unit;
            }
            case 1: {
                final Cancellable scan = (Cancellable) this.first;

                final Runnable onCancel = (Runnable) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // The progress bar appears when the scan is active or has a non-negative
                    // fraction. A negative fraction passes null to the bar instead of a value, and
                    // a valid one is clamped to 0..1.
                    if (!scan.progress().active && !(scan.progress().fraction >= 0.0F)) {
                        composer.startReplaceableGroup(179781237);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(179508313);
                        Modifier modifier = ConfigUtils.testTag(ComposeHelper2.paddingSymmetric(EmptyModifier.EMPTY, 0.0F, 16.0F, 1), "scan.progress");
                        float fraction = scan.progress().fraction;
                        Float boxed = fraction;
                        if (!(fraction >= 0.0F)) {
                            boxed = null;
                        }
                        Float clamped = null;
                        if (boxed != null) {
                            clamped = Ranges.coerceIn(boxed, 0.0F, 1.0F);
                        }
                        ComposeHelper2.progressBar(modifier, clamped, null, 0.0F, composer, 6, 12);
                        composer.end(false);
                    }
                    if (scan.progress().fraction >= 0.0F) {
                        composer.startReplaceableGroup(-1795314553);
                        // The percentage truncates the clamped fraction, so 0.457 shows as 45%;
                        // the text is left out when the fraction is negative.
                        DialogHelper.text((int) (Ranges.coerceIn(scan.progress().fraction, 0.0F, 1.0F) * 100.0F) + "%", composer, 0);
                    } else {
                        composer.startReplaceableGroup(179879445);
                    }
                    composer.end(false);
                    // The row's content receives the scan and onCancel, and its items are spaced
                    // by 8 through the spaced arrangement.
                    Layouts.row(EmptyModifier.EMPTY, new SpacedAlignedArrangement(8.0F, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-1510151352, new AnalysisScreenContent(4, scan, onCancel), composer), composer, 1572918, 60);
                }
                return unit;
            }
            case 2: {
                final LogViewModel presenter = (LogViewModel) this.first;

                Action action = (Action) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                // Forwards both captured values to the screen with changed bits built from 1. The
                // incoming bits are only unboxed, which still checks that p2 is an Integer.
                Ui.screen(presenter, action, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
            }
            case 3: {
                LogViewModel presenter = (LogViewModel) this.first;

                final AiAnalysis aiAnalysis = (AiAnalysis) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the presenter's last query text above a container whose content
                    // receives the analysis.
                    DialogHelper.text(presenter.lastQuery, composer, 0);
                    Layouts.container(null, ApiUtils.composableLambda(907026226, new ItemLambda(0, aiAnalysis), composer), composer, 48);
                }
                return unit;
            }
            case 4: {
                NodeChainWalker walker = (NodeChainWalker) this.first;

                SelectionHelper selectionHelper = (SelectionHelper) this.second;
                // Here p1 is an index and p2 a chain entry. Entries whose key is in the walker's
                // excluded set are ignored; any other entry is selected and a change is then
                // emitted, so listeners run after the selection is stored.
                int index = ((Integer) p1).intValue();
                ChainEntry entry = (ChainEntry) p2;
                if (!walker.excluded.contains(entry.key)) {

                    selectionHelper.select(index, entry);
                    selectionHelper.changes.emit(unit);
                }
                return unit;
            }
            case 5: {
                final PaddingValues padding = (PaddingValues) this.first;

                final ComposableLambda content = (ComposableLambda) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {

                    // Emits a column node by hand: after startNode the measure policy, local map,
                    // key hash and modifier are set in this order, and the content runs before
                    // end(true) closes the node group.
                    Modifier modifier = ComposeHelper2.padding(emptyModifier, padding);
                    MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Cards.TOP, LayoutConstants.horizontalStartBias, composer, 0);
                    // The long compound key is folded to an int with Long.hashCode, which XORs its
                    // high and low halves.
                    int compoundKey = Long.hashCode(composer.compoundKeyHash);
                    State currentLocals = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposeHelpers.materialize(composer, modifier);
                    composer.startNode();
                    // While inserting, a new node is created from the shared factory; otherwise
                    // the node already at this slot is reused and only its properties are set
                    // again.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    JobLog.set(UiDefaults.SET_MEASURE_POLICY, composer, measurePolicy);
                    JobLog.set(UiDefaults.SET_LOCAL_MAP, composer, currentLocals);
                    Integer keyHash = compoundKey;
                    JobLog.set(UiDefaults.SET_KEY_HASH, composer, keyHash);
                    JobLog.syncNode(composer);
                    JobLog.set(UiDefaults.SET_MODIFIER, composer, materialized);
                    content.call(ComposeContext.INSTANCE, composer, 6);
                    composer.end(true);
                }
                return unit;
            }
            case 6: {
                final TaskView view = (TaskView) this.first;

                Task task = (Task) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                // Like kinds 2, 8, 15, 18 and 19, this branch only forwards both captured values,
                // passing a fixed argument through TimelineHooks.shiftChangedBits instead of the
                // incoming bits.
                view.render(task, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
            }
            case 7: {
                final ContextHolder holder = (ContextHolder) this.first;

                ContextState menuState = (ContextState) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Menu data is read through a derived state that is remembered per holder and
                    // wraps a reference to the holder's data method; it is rebuilt only when the
                    // holder changes or the slot is empty.
                    boolean invalid = composer.changed(holder);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == empty) {
                        remembered = ApiHelpers.derivedState(new FunctionReference2(0, holder, ContextHolder.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 0, 13));
                        composer.updateRememberedValue(remembered);
                    }
                    Readable data = (Readable) remembered;
                    TextMenuUi.render(menuState, (ContextMenuData) data.getValue(), composer, 0);
                }
                return unit;
            }
            case 8: {
                ContextState menuState = (ContextState) this.first;

                ContextMenuData menuData = (ContextMenuData) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                TextMenuUi.render(menuState, menuData, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
            }
            case 9: {
                final Action action = (Action) this.first;

                ComposableLambda content = (ComposableLambda) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Provides the action under ActionBinding.LOCAL and renders the content inside
                    // that scope through a wrapping lambda.
                    Ui.provide(ActionBinding.LOCAL.provides(action), ApiUtils.composableLambda(-1017117158, new ComposableLambda2(content, 0), composer), composer, 56);
                }
                return unit;
            }
            case 10: {
                FrameState listener = (FrameState) this.first;

                LayoutSpanTable target = (LayoutSpanTable) this.second;
                int index = ((Integer) p1).intValue();

                // Here p2 is a lifecycle value: an Event is queued in pending, an Event2 is
                // ignored, an Event3 is tracked and released through the listener, and any other
                // Releasable is tracked and released directly. Any other value does nothing.
                if (p2 instanceof Event) {
                    Event event = (Event) p2;
                    listener.pending.add(event);

                } else if (!(p2 instanceof Event2)) {

                    if (p2 instanceof Event3) {
                        Ui.trackForgotten(target, index, p2);
                        listener.releaseNode((Event3) p2);
                    } else if (p2 instanceof Releasable) {
                        Ui.trackForgotten(target, index, p2);
                        ((Releasable) p2).release();
                    }
                }
                return unit;
            }
            case 11: {
                final ConfigHolder holder = (ConfigHolder) this.first;

                final BiActionHandler content = (BiActionHandler) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // When lock is true the content runs; otherwise the group's content is
                    // deactivated. The changed check on show happens before branching, so it is
                    // recorded whichever arm runs.
                    Boolean value = (Boolean) holder.lock.getValue();
                    boolean show = value;
                    composer.recordUsed(value);
                    boolean groupChanged = composer.changed(show);
                    if (show) {
                        content.invoke(composer, 0);
                    } else {
                        // Deactivation needs that no node has been emitted yet in this group;
                        // otherwise Check.fail reports it.
                        if (composer.nodeIndex != 0) {
                            Check.fail("No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        // While inserting there is nothing to remove. Otherwise an unchanged group
                        // is just skipped in the reader, and a changed one flushes the writer,
                        // pushes the shared operation, drops the invalidations between the group's
                        // start and end, and skips the reader to the group end.
                        if (!composer.inserting) {
                            if (!groupChanged) {
                                composer.skipReaderToGroupEnd();
                            } else {
                                SlotReader currentReader = composer.reader;
                                int group = currentReader.currentGroup;
                                int end = currentReader.currentEnd;
                                GroupWriter writer = composer.changeWriter;
                                writer.getClass();
                                writer.flush(false);
                                writer.target.operations.push(SharedZeroBox.INSTANCE);
                                Ui.removeInvalidations(group, end, composer.invalidations);
                                composer.reader.skipToGroupEnd();
                            }
                        }
                    }
                    // Leaving the group being reused clears the reuse flags, so later groups are
                    // not treated as reused.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1;
                        composer.reusing = false;
                    }
                    composer.end(false);
                }
                return unit;
            }
            case 12: {
                final ComposableCache cache = (ComposableCache) this.first;

                final LazyItemNode node = (LazyItemNode) this.second;
                Object key = node.key;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {

                    // The node's cached index is checked against the current provider. If it is
                    // out of range or its key differs, the index is looked up by key and stored
                    // back when found, so an item moved from 3 to 5 keeps rendering as the same
                    // content.
                    ItemContentProvider itemContentProvider = (ItemContentProvider) cache.itemProvider.get();
                    int index = node.index;
                    if (index >= itemContentProvider.itemCount() || !itemContentProvider.keyAt(index).equals(key)) {
                        index = itemContentProvider.keyIndexMap.indexOf(key);
                        if (index != -1) {
                            node.index = index;
                        }
                    }
                    // A key that is no longer present gives -1, and an empty group is rendered
                    // instead of item content.
                    if (index != -1) {
                        composer.startReplaceableGroup(-1664741271);
                        SizeUtils.itemContent(itemContentProvider, cache.stateHolder, index, key, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(-1664505826);
                        composer.end(false);
                    }
                    // The disposable effect is keyed by the item key, and its callback is
                    // remembered per node, being rebuilt only when the node changes.
                    boolean invalid = composer.changed(node);
                    Object effect = composer.rememberedValue();
                    if (invalid || effect == empty) {
                        effect = new Lambda2(24, node);
                        composer.updateRememberedValue(effect);
                    }
                    Transform disposable = (Transform) effect;
                    ConfigUtils.disposableEffect(key, disposable, composer);
                }
                return unit;
            }
            case 13: {

                // The measure scope and the packed constraints come in as p1 and p2, and the
                // measure result is returned instead of Unit.
                return measureLazyList(p1, p2);
            }
            case 14: {
                ComposableLambda content = (ComposableLambda) this.first;
                final CompositeSaveableHolder holder = (CompositeSaveableHolder) this.second;

                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Calls the content with the holder as its first argument and changed 0 once
                    // the group is not skipped.
                    content.call(holder, composer, 0);
                }
                return unit;
            }
            case 15: {
                final SectionState sectionState = (SectionState) this.first;

                final ComposeContext screen = (ComposeContext) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                DialogHelper.section(sectionState, screen, composer, TimelineHooks.shiftChangedBits(9));
                return unit;
            }
            case 16: {
                LayoutNodeRef coordinator = (LayoutNodeRef) this.first;

                LayoutRequestHolder request = (LayoutRequestHolder) this.second;
                CanvasOps canvas = (CanvasOps) p1;
                DrawingLayer layer = (DrawingLayer) p2;
                Key layoutNode = coordinator.node;
                // Draws only for attached nodes: the canvas and layer are stored on the
                // coordinator, then the request runs with its reads observed through the draw
                // observer. A detached node only sets drawSkipped.
                if (layoutNode.isAttached()) {

                    coordinator.canvas = canvas;
                    coordinator.layer = layer;
                    OwnerSnapshotObserver snapshotObserver = ((ComposeView) LayoutOwnerUtils.requireOwner(layoutNode)).getSnapshotObserver();
                    Transform drawObserver = LayoutNodeRef.DRAW_OBSERVER;
                    snapshotObserver.observer.observeReads(coordinator, drawObserver, request);
                    coordinator.drawSkipped = false;
                } else {
                    coordinator.drawSkipped = true;
                }
                return unit;
            }
            case 17: {
                final ComposableLambda content = (ComposableLambda) this.first;

                final ContentBlockState block = (ContentBlockState) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {

                    // Uses the same node emission sequence as kind 5, but with a top-start box
                    // policy, no padding modifier, and the block passed to the content.
                    MeasurePolicy measurePolicy = LayoutPlacer.boxPolicy(LayoutConstants.topStart, false);
                    int compoundKey = Long.hashCode(composer.compoundKeyHash);
                    State currentLocals = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposeHelpers.materialize(composer, emptyModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    JobLog.set(UiDefaults.SET_MEASURE_POLICY, composer, measurePolicy);
                    JobLog.set(UiDefaults.SET_LOCAL_MAP, composer, currentLocals);
                    Integer keyHash = compoundKey;
                    JobLog.set(UiDefaults.SET_KEY_HASH, composer, keyHash);
                    JobLog.syncNode(composer);
                    JobLog.set(UiDefaults.SET_MODIFIER, composer, materialized);
                    content.call(block, composer, 6);
                    composer.end(true);
                }
                return unit;
            }
            case 18: {
                Modifier modifier = (Modifier) this.first;

                final BiActionHandler content = (BiActionHandler) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                Layouts.container(modifier, content, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
            }
            case 19: {
                final ComposeSlot slot = (ComposeSlot) this.first;

                Drawable drawable = (Drawable) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                slot.renderDrawable(drawable, composer, TimelineHooks.shiftChangedBits(49));
                return unit;
            }
            case 20: {
                TextSelectionSource selector = (TextSelectionSource) this.first;

                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                MenuScope binding = (MenuScope) p1;
                Context context = (Context) p2;
                // Here p1 is the menu scope and p2 the Android context; editability and the
                // selected text are read from the selector.
                boolean editable = selector.isEditable();

                Ref selection = selector.selection();
                String text = selection != null ? selection.text : null;
                SeekPosition range = selector.range;
                SeekPosition mappedRange = null;
                if (range != null) {
                    // The packed range holds the start in its high 32 bits and the end in its low
                    // 32. Both are mapped back through the offset translator and packed again, so
                    // (3 << 32) | 7 reads start 3 and end 7 before mapping.
                    long packed = range.packed;
                    OffsetTranslator offsets = selector.offsets;
                    long translated = Snapshots.packRange(offsets.toOriginal((int) (packed >> 32)), offsets.toOriginal((int) (packed & 4294967295L)));

                    mappedRange = new SeekPosition(translated);
                }
                // The last argument bundles the selector, coroutine scope and context into a
                // callback created anew on each build.
                Clickable.build(binding, context, editable, text, mappedRange, selector.menuState, new RecordLambda(selector, coroutineScope, context, 20));
                return unit;
            }
            default: {
                final ColorPalette localState = (ColorPalette) this.first;

                ComposableLambda content = (ComposableLambda) this.second;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {

                    // For an unmatched kind, the palette's current color is provided as a color
                    // value under the content local, and the content renders within that scope.
                    StyleProvider contentLocal = LocalsHolder.CONTENT;
                    long color = localState.color();
                    LocalProviders.provide(contentLocal.provides(new ColorValue(color)), content, composer, 8);
                }
                return unit;
            }
        }
    }
}
