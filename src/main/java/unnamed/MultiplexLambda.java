/*
 * A single ConfigSource whose apply dispatches on kind. Each case casts first, second and the
 * argument to the types it expects, so a mismatched pairing throws ClassCastException. Most cases
 * do their work and return Unit.a. Cases 7 and 9 to 12 and case 14 instead return an action or
 * cleanup object for the caller to keep. invoke simply forwards to apply.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public final class MultiplexLambda implements ConfigSource {

    public final int kind;

    public final Object first;
    public final Object second;


    public MultiplexLambda(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object in) {
        return apply(in);
    }

    @Override
    public final Object apply(final Object in) {
        final Object out;

        final int kind = this.kind;

        switch (kind) {
            // Stores a DimensionPair of the captured size and the incoming value into shape.a.
            case 0: {
                final StateInsets shape = (StateInsets) first;
                InsetsValue size = (InsetsValue) second;
                final DimensionValue value = (DimensionValue) in;

                shape.a.setValue(new DimensionPair(size, value));

                out = Unit.a;
                break;
            }

            // Keeps one axis of the drag offset, passing 1 to Offset.copy for horizontal
            // orientation and 2 otherwise, with 0.0f. The offset is negated when the delta is
            // reversed and dispatched with first argument 1.
            case 1: {
                final ScrollDispatcher dispatcher = (ScrollDispatcher) first;
                final ScrollConfig scrollConfig = (ScrollConfig) second;
                final boolean isReverseDirection = ((DragDelta) in).reversed;
                final long offset = ((DragDelta) in).offset;
                float sign = 1.0f;
                if (isReverseDirection) {
                    sign = -1.0f;
                }
                long axisOffset;
                if (scrollConfig.orientation == Orientation.Horizontal) {
                    axisOffset = Offset.copy(offset, 0.0f, 1);
                } else {
                    axisOffset = Offset.copy(offset, 0.0f, 2);
                }
                dispatcher.dispatch(1, Offset.times(axisOffset, sign));

                out = Unit.a;
                break;
            }

            // Launches a coroutine carrying the clipboard and text, and returns without waiting
            // for it.
            case 2: {
                final CoroutineScope scope = (CoroutineScope) first;
                final Clipboard clipboard = (Clipboard) second;
                final AnnotatedText it = (AnnotatedText) in;

                HookSupport.launchCoroutine(scope, null, new TaskBlock(clipboard, it, null, 20), 1);

                out = Unit.a;
                break;
            }

            // The manager is updated before the callback runs, so the callback sees the new
            // selection.
            case 3: {
                final SelectionManager manager = (SelectionManager) first;
                final Parser onSelectionChange = (Parser) second;
                final Selection selection = (Selection) in;

                manager.o(selection);

                onSelectionChange.apply(selection);

                out = Unit.a;
                break;
            }

            // Builds the text selection menu between two sync calls. Copy is added only when
            // manager.k() is true. Select all is added only when the loop finds a selectable item
            // that is not fully selected.
            case 4: {
                final SelectionManager manager = (SelectionManager) first;
                final Context context = (Context) second;
                final MenuScope menuScope = (MenuScope) in;

                menuScope.sync();
                MenuItems menuItems = menuScope.items;

                final boolean hasSelection = manager.k();

                final SelectionCallback delegate = new SelectionCallback(manager, 7);
                final Resources resources = context.getResources();
                ConditionalCloser action = new ConditionalCloser(delegate, null, 0);

                if (hasSelection) {
                    final Object value = MenuKeys.COPY;
                    final String label = resources.getString(android.R.string.copy);
                    menuItems.add(new MenuEntry(value, label, android.R.attr.actionModeCopyDrawable, action));
                }

                final TaskQueueHolder taskQueue = manager.e;
                LayoutCoordinates mList = manager.m();
                ArrayList items = taskQueue.snapshotItems(mList);

                // Select all is offered only while a non-empty item is not fully selected.
                boolean all = true;
                // An item with text "abc" selected from 0 to 3 counts as fully selected, and so
                // does one selected from 3 to 0, because of abs. A selection from 1 to 3 gives 2,
                // not 3, which stops the loop. Items with empty text are skipped. An empty list
                // leaves all true, so no select-all entry appears.
                if (!items.isEmpty()) {
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        final SelectableItem selectableItem = (SelectableItem) items.get(index);

                        final AnnotatedText text = selectableItem.getText();
                        if (text.content.length() != 0) {
                            long key = selectableItem.id;
                            Selection item = (Selection) taskQueue.getState().get(key);

                            if (item == null || Math.abs(item.start.offset - item.end.offset) != text.content.length()) {
                                all = false;
                                break;
                            }
                        }
                    }
                }
                final SelectionCallback onSelectAll = new SelectionCallback(manager, 9);
                final SelectionCallback onPerformedAction = new SelectionCallback(manager, 8);
                final Resources resources2 = context.getResources();
                // Unlike copy, which passes null, select all also receives the onPerformedAction
                // callback.
                ConditionalCloser action2 = new ConditionalCloser(onSelectAll, onPerformedAction, 0);

                if (!all) {
                    final Object value = MenuKeys.SELECT_ALL;
                    final String label = resources2.getString(android.R.string.selectAll);
                    menuItems.add(new MenuEntry(value, label, android.R.attr.actionModeSelectAllDrawable, action2));
                }

                menuScope.sync();

                out = Unit.a;
                break;
            }

            case 5: {
                final SizedLayoutNode node = (SizedLayoutNode) first;
                final LayerBlockNode owner = (LayerBlockNode) second;
                final PlaceableNode it = (PlaceableNode) in;

                PlaceableNode.placeWithOptionalLayer(it, node, 0, 0, owner.layerBlock, 4);

                out = Unit.a;
                break;
            }

            case 6: {
                final SizedLayoutNode node = (SizedLayoutNode) first;
                final FixedSizeLayout measurable = (FixedSizeLayout) second;
                final PlaceableNode placementScope = (PlaceableNode) in;

                PlaceableNode.placeWithOptionalLayer(placementScope, node, 0, 0, new LayerLambda(15, measurable), 4);

                out = Unit.a;
                break;
            }

            // Installs a notifier on the session and returns a cleanup bound to that session. The
            // incoming argument is not used.
            case 7: {
                final SpeechExportSession session = (SpeechExportSession) first;
                final MutableState utteranceIdState = (MutableState) second;

                session.notifier = new StateUpdateLambda(utteranceIdState, 12);
                out = new SimpleCleanupLambda(11, session);
                break;
            }

            // Creates a new paint on every call and draws with the layer currently held by
            // drawScope.g.
            case 8: {
                final RoundedCornerShaderBrush brush = (RoundedCornerShaderBrush) first;
                final ColorValue color = (ColorValue) second;
                final DrawCacheScope drawScope = (DrawCacheScope) in;

                final PaintRuleSet paint = ConfigUtils.createPaint();
                final DispatchTask3 holder = drawScope.g;
                final DrawLayerRef draw = ((LayerContext) holder.current()).layer();

                out = drawScope.a(new DrawCommand(brush, color, draw, paint, 8));
                break;
            }

            // Starts the field task without waiting and returns an IntCodeAction built from 2.
            case 9: {
                final CoroutineScope scope = (CoroutineScope) first;
                final FieldState state = (FieldState) second;

                HookSupport.launchCoroutine(scope, null, new FieldTask(state, null), 1);
                out = new IntCodeAction(2);
                break;
            }

            // Case 10 only builds a cleanup. Cases 11 and 12 first add to the state's owners or
            // derivedStates, then return a cleanup over the same pair.
            case 10: {
                final FieldState state = (FieldState) first;
                final WatchedValue value = (WatchedValue) second;

                out = new CleanupLambda(11, state, value);
                break;
            }

            case 11: {
                final FieldState state = (FieldState) first;
                final ValueOwner owner = (ValueOwner) second;

                state.owners.add(owner);
                out = new CleanupLambda(12, state, owner);
                break;
            }

            case 12: {
                final FieldState state = (FieldState) first;
                final FieldState derivedState = (FieldState) second;

                state.derivedStates.add(derivedState);
                out = new CleanupLambda(10, state, derivedState);
                break;
            }

            // remaining is zeroed before onFrame runs, so each amount is handed over once. A call
            // made before more is accumulated passes 0.
            case 13: {
                final FloatAnimator animator = (FloatAnimator) first;
                final Parser onFrame = (Parser) second;

                final float v = animator.remaining;
                animator.remaining = 0;
                onFrame.apply(v);

                out = Unit.a;
                break;
            }

            // Registers the view, then returns the cleanup directly instead of through out.
            case 14: {
                final AttachedViews holder = (AttachedViews) first;
                final View view = (View) second;

                holder.a(view);

                return new CleanupLambda(13, holder, view);
            }

            // A disposed holder returns without taking the new content. On first attach, the
            // registry is bound on this thread only if it shares the view handler's looper;
            // otherwise it is bound through view.post. Once bound, content is pushed only when the
            // state is at least CREATED.
            case 15: {
                final AbstractViewHolder holder = (AbstractViewHolder) first;
                final ComposableLambda content = (ComposableLambda) second;
                final ViewAttachment event = (ViewAttachment) in;

                if (holder.disposed) return Unit.a;
                final RecordProvider owner = event.owner();
                final View view = event.view;
                final EmojiListenerRegistry registry = owner.getMetadata();

                holder.content = content;

                if (holder.lifecycle == null) {
                    final Looper currentLooper = Looper.myLooper();
                    final Looper viewLooper = view.getHandler().getLooper();

                    if (ObjectUtils.areEqual(currentLooper, viewLooper)) {
                        holder.lifecycle = registry;
                        registry.register(holder);
                    } else {
                        view.post(new DispatchRunnable2(23, holder, registry));
                    }
                } else {
                    LifecycleState state = registry.state;
                    if (state.compareTo(LifecycleState.CREATED) >= 0) {
                        ContentHost host = holder.host;
                        ContentLambda update = new ContentLambda(holder, event, content, 7);
                        host.setContent(new ComposableLambda(-1723985096, true, update));
                    }
                }
                out = Unit.a;
                break;
            }

            // Handles every kind outside 0 to 15. The node is placed at its own offset added to 0,
            // with spacingConfig.spacing as the float argument.
            default: {
                final SizedLayoutNode node = (SizedLayoutNode) first;
                final SpacingConfig spacingConfig = (SpacingConfig) second;
                final PlaceableNode placementScope = (PlaceableNode) in;

                final float width = spacingConfig.spacing;

                PlaceableNode.syncEnabled(placementScope, node);
                node.placeAt(PositionMath.add(0L, node.offset), width, null);

                out = Unit.a;
                break;
            }
        }

        return out;
    }
}
