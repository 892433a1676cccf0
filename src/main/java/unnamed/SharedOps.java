package unnamed;

/**
 * Static helpers that HookSupport calls under this name: value equality, the float converter of
 * animations and the combining of a coroutine's context with its parent scope's.
 */
public final class SharedOps {
    /** The converter between a float and its one-component animation vector. */
    public static final VectorConverter FLOAT_CONVERTER = VectorConverter.FLOAT_CONVERTER;

    private SharedOps() {
    }

    /** A float animation state starting at initial. */
    public static AnimState floatAnimatable(float initial) {
        return new AnimState(initial);
    }

    /** Null-safe equality: both null, or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return ObjectUtils.areEqual(first, second);
    }

    /** The context of a new coroutine: the scope's context with added on top. */
    public static CoroutineContext combineContexts(CoroutineContext scopeContext, CoroutineContext added, boolean isNewCoroutine) {
        return ObjectUtils.newCoroutineContext(scopeContext, added, isNewCoroutine);
    }

    /**
     * modifier followed by a node that reads the list's placement trigger while it places, so a
     * write to it (items moving without a new measure) places the list again.
     */
    public static Modifier withOverscroll(Modifier modifier, final ListScrollState state) {
        return SharedHelpers.layoutModifier(modifier, new ComposableLambda3() {
            @Override
            public Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
                final SizedLayoutNode placeable = ((Measurable) measurableArg).measure(((PackedRect) constraintsArg).value);
                return ((MeasureScope) scopeArg).layout(placeable.getWidth(), placeable.getHeight(), Layouts.EMPTY_LINES,
                        (MeasureScope.Placement) placementScope -> {
                            state.placementTrigger.getValue();
                            PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0);
                        });
            }
        });
    }
}
