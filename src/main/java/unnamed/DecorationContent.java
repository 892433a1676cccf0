package unnamed;

import java.util.List;

/**
 * The content of an editable text field's root box: the decoration box, given the inner text
 * field to place. The inner text field lays the field's text out (kept on the state with where it
 * sits, reported to onTextLayout and to the input session), takes the height of between minLines
 * and maxLines lines, scrolls the text along the scroller's axis when it is longer than that, and
 * carries the cursor, the text drawing, the placement callback, the magnifier and the
 * bring-into-view requester; the selection handles and toolbar, or the cursor's handle, are
 * composed after it.
 */
public final class DecorationContent implements BiActionHandler {
    public final ComposableLambda decorationBox;
    public final TextStyle textStyle;
    public final TextFieldState state;
    public final int minLines;
    public final int maxLines;
    public final boolean softWrap;
    public final ScrollPosition scroller;
    public final TextFieldValue value;
    public final Masker transformation;
    public final Modifier cursorModifier;
    public final Modifier drawModifier;
    public final Modifier positionedModifier;
    public final Modifier magnifierModifier;
    public final DragTracker bringIntoViewRequester;
    public final PlayerViewModel manager;
    public final boolean showHandles;
    public final WindowInfoImpl windowInfo;
    public final CoroutineScope scope;
    public final Transform onTextLayout;
    public final OffsetMapping mapping;
    public final DensityConverter density;

    public DecorationContent(ComposableLambda decorationBox, TextStyle textStyle, TextFieldState state, int minLines, int maxLines, boolean softWrap,
            ScrollPosition scroller, TextFieldValue value, Masker transformation, Modifier cursorModifier, Modifier drawModifier,
            Modifier positionedModifier, Modifier magnifierModifier, DragTracker bringIntoViewRequester, PlayerViewModel manager, boolean showHandles,
            WindowInfoImpl windowInfo, CoroutineScope scope, Transform onTextLayout, OffsetMapping mapping, DensityConverter density) {
        this.decorationBox = decorationBox;
        this.textStyle = textStyle;
        this.state = state;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.scroller = scroller;
        this.value = value;
        this.transformation = transformation;
        this.cursorModifier = cursorModifier;
        this.drawModifier = drawModifier;
        this.positionedModifier = positionedModifier;
        this.magnifierModifier = magnifierModifier;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.manager = manager;
        this.showHandles = showHandles;
        this.windowInfo = windowInfo;
        this.scope = scope;
        this.onTextLayout = onTextLayout;
        this.mapping = mapping;
        this.density = density;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // A remembered composable lambda, so the inner field recomposes with this content's new
            // values even though the decoration box is told it is static and skips it.
            ComposableLambda innerTextField = ApiUtils.composableLambda(-374338080, (BiActionHandler) (c, ch) -> {
                innerTextField((Composer) c);
                return Unit.INSTANCE;
            }, composer);
            this.decorationBox.invokeWithComposer(innerTextField, composer, Integer.valueOf(6));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** The inner text field: the laid-out text with its modifiers, then the handles. */
    void innerTextField(Composer composer) {
        composer.startReplaceGroup(-1426024474);
        Modifier inner = DrawModifiers.drawWithContent(EmptyModifier.INSTANCE, (DrawCallback) this::drawScrolled)
                .then(this.cursorModifier)
                .then(this.drawModifier)
                .then(this.positionedModifier)
                .then(this.magnifierModifier);
        inner = this.bringIntoViewRequester.modifier(inner);
        LayoutPlacer.emit(inner, this::measure, null, composer);
        TextFieldState state = this.state;
        LayoutCoordinates coordinates = state.coordinates;
        boolean showSelection = state.getMode() == HandleState.Selection && coordinates != null && coordinates.isAttached() && this.showHandles;
        HookSupport.selectionHandles(this.manager, showSelection, composer, 0);
        if (state.getMode() == HandleState.Cursor && this.showHandles) {
            // The cursor's handle: dragging it moves the cursor with the pointer.
            composer.startReplaceGroup(-1326024801);
            final PlayerViewModel manager = this.manager;
            OffsetProvider provider = () -> manager.getCursorOffset(true).packedValue;
            Modifier drag = PointerInputs.pointerInput(EmptyModifier.INSTANCE, manager,
                    new SelectionContent.HandleDragGesture(new CursorDragHandler(manager)));
            MiniMaxSpeechUtils.selectionHandle(provider, true, LayoutDirection.Ltr, false, Offset.Unspecified, 0f, drag, composer, 0);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1326024802);
            composer.endGroup(false);
        }
        composer.endGroup(false);
    }

    /**
     * Lays the text out in the width the constraints allow, keeps the layout on the state when it
     * is new, and takes a height of between minLines and maxLines lines; the scroller learns how
     * far the text reaches past that size.
     */
    MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        TextFieldState state = this.state;
        PositionMapper previous = state.getSelection();
        TextLayout old = previous == null ? null : previous.value;
        boolean horizontal = this.scroller.orientationState.getValue() == Orientation.Horizontal;
        int maxWidth = horizontal ? ConstraintMath.Infinity : ConstraintMath.maxWidth(constraints);
        TextLayout layout = state.delegate.layout(ConstraintMath.create(0, maxWidth, 0, ConstraintMath.Infinity), old);
        if (layout != old) {
            state.selectionRange.setValue(new PositionMapper(layout));
            this.onTextLayout.invoke(layout);
            HookSupport.notifyFocusedRect(state, this.value, this.mapping);
        }
        // The layout now belongs to the current delegate.
        state.firstFrame = false;
        int lines = Math.max(1, layout.lineCount());
        float lineHeight = layout.height() / (float) lines;
        int minHeight = Math.round(lineHeight * Math.max(1, this.minLines));
        int maxHeight = this.maxLines == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(lineHeight * this.maxLines);
        int height = ConstraintMath.constrainHeight(Math.max(minHeight, Math.min(maxHeight, layout.height())), constraints);
        int width = ConstraintMath.constrainWidth(layout.width(), constraints);
        int extent = horizontal ? layout.width() - width : layout.height() - height;
        this.scroller.viewportSize = horizontal ? width : height;
        this.scroller.maxValue = Math.max(0, extent);
        if (this.scroller.getValue() > this.scroller.maxValue) {
            this.scroller.scrollTo(this.scroller.maxValue);
        }
        return scope.layout(width, height, EmptyAlignmentLines.INSTANCE, (MeasureScope.Placement) placementScope -> { });
    }

    /** Draws the rest of the inner field clipped to it and shifted by the scroll offset. */
    void drawScrolled(DrawContentDelegate scope) {
        CanvasOps canvas = scope.canvasScope.drawParams.canvas;
        long size = scope.getSize();
        float offset = this.scroller.getValue();
        boolean horizontal = this.scroller.orientationState.getValue() == Orientation.Horizontal;
        canvas.save();
        canvas.clipRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size), 1);
        canvas.translate(horizontal ? -offset : 0f, horizontal ? 0f : -offset);
        scope.drawContent();
        canvas.restore();
    }
}
