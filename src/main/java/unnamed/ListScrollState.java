package unnamed;

/**
 * The state of a vertical lazy list: the scroll position (first visible index, its offset and its
 * key), the scroll delta waiting for the next measure, the pinned items and beyond-bounds
 * intervals kept composed, the triggers that force a new measure or placement, and the last
 * measure result (layoutInfo) with what it allows (scrolling forward and backward).
 */
public final class ListScrollState {
    /** The offset the approach animation has reached after a lookahead pass. */
    public static final class Approach {
        public final AnimState animatable = new AnimState(0.0F);
    }

    public final ScrollPosition position;
    /** Written to force a new measure pass. */
    public final MutableState remeasureTrigger = new ParcelableMutableState(Unit.INSTANCE, EqualityPolicy.neverEqualPolicy);
    /** Written to place the items again without measuring. */
    public final MutableState placementTrigger = new ParcelableMutableState(Unit.INSTANCE, EqualityPolicy.neverEqualPolicy);
    public final PinnedItems pinnedItems = new PinnedItems();
    public final BeyondBoundsInfo beyondBounds = new BeyondBoundsInfo();
    public final Approach approach = new Approach();
    public final ItemAnimator itemAnimator = new ItemAnimator();
    /** The last measure result, read by whoever shows the list's layout info. */
    public final MutableState layoutInfo = new ParcelableMutableState(null, EqualityPolicy.neverEqualPolicy);
    /**
     * Scroll delta (px) the next measure pass is to consume, in the measure's sign: positive
     * lowers the first item's offset (toward earlier items), so a scroll toward later items is
     * negative.
     */
    public float scrollToConsume;
    /** True once a lookahead pass has measured the list. */
    public boolean lookaheadPassed;
    public boolean canScrollForward;
    public boolean canScrollBackward;
    public int measurePassCount;

    public ListScrollState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.position = new ScrollPosition(firstVisibleItemScrollOffset);
        this.position.index.setIntValue(firstVisibleItemIndex);
    }

    /**
     * Takes in a measure result: the position follows the first visible item (its index, offset
     * and key), the consumed part of the pending delta is dropped, and the layout info and scroll
     * limits are updated. A lookahead result only marks that lookahead ran.
     */
    public void applyResult(LazyListMeasureResult result, boolean lookingAhead, boolean visibleItemsStayedTheSame) {
        if (lookingAhead) {
            lookaheadPassed = true;
            return;
        }
        MeasuredItem first = result.a;
        position.lastKey = first != null ? first.key : null;
        position.index.setIntValue(first != null ? first.index : 0);
        position.offset.setIntValue(result.b);
        // What the pass could not consume (an end was reached) is dropped, so it is not applied
        // again by a later pass.
        scrollToConsume = 0.0F;
        layoutInfo.setValue(result);
        canScrollForward = result.c;
        canScrollBackward = canScrollBackward(result);
        measurePassCount++;
    }

    /** True when items before the first visible one of result exist or it is scrolled into. */
    public static boolean canScrollBackward(LazyListMeasureResult result) {
        return (result.a != null && result.a.index != 0) || result.b != 0;
    }

    /**
     * Asks for scrolling by delta px on the next measure pass, which happens at once; returns the
     * delta taken (none toward an end the last measure found the list at).
     */
    public float scrollBy(float delta) {
        if (delta == 0.0F || (delta > 0.0F ? !canScrollForward : !canScrollBackward)) {
            return 0.0F;
        }
        scrollToConsume -= delta;
        remeasureTrigger.setValue(Unit.INSTANCE);
        return delta;
    }

    /**
     * Composes nothing but reads the remeasure and placement triggers in a restart scope of its
     * own, so writing them (a scroll) recomposes just that scope, whose end of changes asks the
     * view to lay out again, and the list measures with the new scroll.
     */
    public final BiActionHandler observeTriggers = new BiActionHandler() {
        @Override
        public Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            composer.startRestartGroup(-1390287337);
            remeasureTrigger.getValue();
            placementTrigger.getValue();
            RecomposeScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.setUpdateScope(this);
            }
            return Unit.INSTANCE;
        }
    };

    /** The list's drag gesture: vertical drags and flings scroll this state. */
    public Modifier scrollModifier(Modifier modifier) {
        return PointerInputKt.pointerInput(modifier, this, new ScrollElement.DragHandler(new Parser() {
            @Override
            public Object parse(Object delta) {
                return scrollBy(((Number) delta).floatValue());
            }
        }));
    }
}
