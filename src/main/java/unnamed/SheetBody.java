package unnamed;

/**
 * The composable body of a modal sheet host (HookSupport.adaptiveSheetContent), composed while the
 * sheet is shown: a full-size box holding the scrim (scrimColor, faded by alpha) and the sheet
 * itself (HookSupport.sheetContent, placed by offset). The sheet follows vertical drags down by
 * dragOffset (px); a release far enough down (a third of the sheet's height) or fast enough
 * (1000 px/s) dismisses it through dismissAction, any other release settles it back (settle, run
 * in scope). A wide sheet (shown as a dialog) also shrinks slightly (scale) while dragged.
 */
public final class SheetBody implements BiActionHandler {
    public static final float DISMISS_FRACTION = 1.0F / 3.0F;
    public static final float DISMISS_VELOCITY = 1000.0F;

    public final boolean visible;
    public final TaskScope scope;
    public final Transform settle;
    public final AnimState dragOffset;
    public final boolean expanded;
    public final AnimState alpha;
    public final AnimState offset;
    public final boolean wide;
    public final WindowInfoImpl windowInfo;
    public final Modifier modifier;
    public final String title;
    public final long titleColor;
    public final long scrimColor;
    public final long containerColor;
    public final long contentPadding;
    public final long maxSize;
    public final boolean applyInsets;
    public final ParcelableMutableIntState sheetHeight;
    public final Action dismissAction;
    public final float maxWidth;
    public final MutableState scale;
    public final ContentSlot content;

    public SheetBody(boolean visible, TaskScope scope, Transform settle, AnimState dragOffset, boolean expanded, AnimState alpha, AnimState offset,
            boolean wide, WindowInfoImpl windowInfo, Modifier modifier, String title, long titleColor, long scrimColor, long containerColor,
            long contentPadding, long maxSize, boolean applyInsets, ParcelableMutableIntState sheetHeight, Action dismissAction, float maxWidth,
            MutableState scale, ContentSlot content) {
        this.visible = visible;
        this.scope = scope;
        this.settle = settle;
        this.dragOffset = dragOffset;
        this.expanded = expanded;
        this.alpha = alpha;
        this.offset = offset;
        this.wide = wide;
        this.windowInfo = windowInfo;
        this.modifier = modifier;
        this.title = title;
        this.titleColor = titleColor;
        this.scrimColor = scrimColor;
        this.containerColor = containerColor;
        this.contentPadding = contentPadding;
        this.maxSize = maxSize;
        this.applyInsets = applyInsets;
        this.sheetHeight = sheetHeight;
        this.dismissAction = dismissAction;
        this.maxWidth = maxWidth;
        this.scale = scale;
        this.content = content;
    }

    private static float valueOf(AnimState state) {
        return ((Number) state.valueState.getValue()).floatValue();
    }

    /** Moves the sheet by a drag step (delta px, positive upward); returns the part used. */
    final float dragBy(float delta) {
        float before = valueOf(dragOffset);
        float after = Math.max(0.0F, before - delta);
        dragOffset.snapTo(after);
        if (wide) {
            int height = Math.max(1, sheetHeight.getIntValue());
            scale.setValue(1.0F - 0.1F * Math.min(1.0F, after / height));
        }
        return before - after;
    }

    /** A drag ended with velocity (px/s, positive upward): dismisses or settles the sheet. */
    final void release(float velocity) {
        float dragged = valueOf(dragOffset);
        int height = Math.max(1, sheetHeight.getIntValue());
        if (dragged > height * DISMISS_FRACTION || -velocity > DISMISS_VELOCITY) {
            // The hide animation goes on from where the finger left the sheet.
            offset.snapTo(Math.max(valueOf(offset), Math.min(1.0F, dragged / height)));
            dragOffset.snapTo(0.0F);
            scale.setValue(1.0F);
            dismissAction.invoke();
        } else {
            FontConfig.launchCoroutine(scope, null, new BiActionHandler() {
                @Override
                public Object invoke(Object coroutineScope, Object continuation) {
                    return settle.invoke(continuation);
                }
            }, 3);
        }
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object empty = Opcodes.LIST_TYPE;
        Object handlerAny = composer.rememberedValue();
        if (handlerAny == empty) {
            ScrollElement.DragHandler handler = new ScrollElement.DragHandler(new Parser() {
                @Override
                public Object invoke(Object delta) {
                    return dragBy(((Number) delta).floatValue());
                }
            });
            handler.flingEnabled = false;
            handlerAny = handler;
            composer.updateRememberedValue(handlerAny);
        }
        ScrollElement.DragHandler handler = (ScrollElement.DragHandler) handlerAny;
        // The body changes with the host's arguments, so the release always acts on the latest.
        handler.onRelease = new Parser() {
            @Override
            public Object invoke(Object velocity) {
                release(((Number) velocity).floatValue());
                return Unit.INSTANCE;
            }
        };
        final Modifier sheetModifier = PointerInputKt.pointerInput(
                SharedHelpers.layoutModifier(modifier, new DragPlacement(dragOffset, scale)), handler, handler);
        // The animated values are read here too, so each step of an animation recomposes (and so
        // lays out and places) the sheet.
        valueOf(offset);
        valueOf(dragOffset);
        scale.getValue();
        final float scrimAlpha = Math.max(0.0F, Math.min(1.0F, valueOf(alpha)));
        final ComposableLambda sheetContentLambda = ApiUtils.composableLambda(-1201843512, new BiActionHandler() {
            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
                content.show(null, (Composer) innerComposer, ((Number) innerChanged).intValue());
                return Unit.INSTANCE;
            }
        }, composer);
        ComposeLayouts.renderBox(Padding.FILL_SIZE, new ComposableLambda3() {
            @Override
            public Object invoke(Object boxScope, Object boxComposerArg, Object boxChanged) {
                Composer boxComposer = (Composer) boxComposerArg;
                LayoutSupport.spacer(boxComposer, ComposeFunctions.background(
                        GraphicsSupport.graphicsLayer(Padding.FILL_SIZE, scrimAlpha, 0.0F, null, false, 0), scrimColor, null));
                HookSupport.sheetContent(title, titleColor, scrimColor, containerColor, contentPadding, maxSize, applyInsets, offset, sheetHeight,
                        dismissAction, expanded, sheetModifier, maxWidth, sheetContentLambda, boxComposer, 0);
                return Unit.INSTANCE;
            }
        }, composer);
        return Unit.INSTANCE;
    }

    /** Places the sheet moved down by the drag offset (px) and scaled by the scale state. */
    static final class DragPlacement implements ComposableLambda3 {
        final AnimState dragOffset;
        final MutableState scale;

        DragPlacement(AnimState dragOffset, MutableState scale) {
            this.dragOffset = dragOffset;
            this.scale = scale;
        }

        @Override
        public Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
            MeasureScope scope = (MeasureScope) scopeArg;
            final SizedLayoutNode placeable = ((Measurable) measurableArg).measure(((PackedRect) constraintsArg).value);
            final ConfigSource layer = new ConfigSource() {
                @Override
                public Object invoke(Object layerScope) {
                    LayerScope layerProps = (LayerScope) layerScope;
                    float factor = ((Number) scale.getValue()).floatValue();
                    layerProps.setTranslationY(((Number) dragOffset.valueState.getValue()).floatValue());
                    layerProps.setScaleX(factor);
                    layerProps.setScaleY(factor);
                    return Unit.INSTANCE;
                }
            };
            return scope.layout(placeable.getWidth(), placeable.getHeight(), Layouts.EMPTY_LINES, new MeasureScope.Placement() {
                @Override
                public void invoke(PlaceableNode placementScope) {
                    PlaceableNode.placeWithOptionalLayer(placementScope, placeable, 0, 0, layer, 4);
                }
            });
        }
    }
}
