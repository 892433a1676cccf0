package unnamed;

/**
 * The body of a selection container: provides the container's registrar to the texts inside,
 * lays the content out, and shows the two selection handles while a selection exists.
 */
public final class SelectionContent implements BaseConverter, BiActionHandler {
    public final SelectionManager manager;
    public final TaskQueueHolder registrar;
    public final ComposableContent content;

    public SelectionContent(SelectionManager manager, TaskQueueHolder registrar, ComposableContent content) {
        this.manager = manager;
        this.registrar = registrar;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        LocalProviders.provide(SelectionLocals.REGISTRAR.provides(this.registrar), ApiUtils.composableLambda(-1375895090, new Body(), composer), composer, 56);
        return Unit.INSTANCE;
    }

    /** The laid-out content, then the handles. */
    private final class Body implements BaseConverter, BiActionHandler {
        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            TimelineHooks.emitLayout(EmptyModifier.INSTANCE, SelectionContent.this.content, composer, 0);
            SelectionManager manager = SelectionContent.this.manager;
            Selection selection = manager.getSelection();
            if (selection != null && manager.inTouchMode && manager.hasFocus()) {
                handle(manager, selection, true, composer);
                handle(manager, selection, false, composer);
            }
            return Unit.INSTANCE;
        }
    }

    private static void handle(SelectionManager manager, Selection selection, boolean isStart, Composer composer) {
        ParcelableMutableState state = isStart ? manager.startHandlePosition : manager.endHandlePosition;
        if (state.getValue() == null) return;
        OffsetProvider provider = () -> {
            Object position = state.getValue();
            return position instanceof Offset ? ((Offset) position).packedValue : Offset.Unspecified;
        };
        AnchorInfo anchor = isStart ? selection.start : selection.end;
        LayoutDirection direction = anchor.direction == TextPosition.Rtl ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        MiniMaxSpeechUtils.selectionHandle(provider, isStart, direction, selection.handlesCrossed, Offset.Unspecified, 0f, EmptyModifier.INSTANCE, composer, 0);
    }
}
