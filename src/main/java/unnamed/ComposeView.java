package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Method;

/**
 * The Android view that owns a layout-node tree: it measures the root under the view's measure
 * specs, places it in onLayout, keeps the focus manager and the last motion events, and is told by
 * the tree when nodes need measuring or placing. The static fields are shared by all such views
 * (the system-property change hook and the registry of attached views).
 */
public class ComposeView extends ViewGroup implements Owner {
    public static Class systemPropertiesClass;
    public static Method addChangeCallbackMethod;
    public static DeferredInitTask systemPropertiesCallback;
    public static ViewRegistry attachedViews = new ViewRegistry();
    /** The views attached to a window (attachedViews), walked under its monitor (see DeferredInitTask). */
    public static final InstanceList instances = attachedViews;

    /** Plays the platform sound of a focus move. */
    public interface SoundEffect {
        void invoke(Object focusMove, boolean repeating);
    }

    public final Key root = new Key();
    public final FocusManagerOwner focusOwner = new FocusManagerOwner(root);
    /** Holds embedded Android views, or null. */
    public ViewGroup childContainer;
    /** Run after a hover or scroll event was handled. */
    public Runnable eventCallback = () -> { };
    /** Whether the view is shown in a window that has focus. */
    public final ParcelableMutableState flagState = ApiHelpers.newValueHolder(Boolean.FALSE);
    public long lastEventTime;
    public MotionEvent lastMotionEvent;
    /** Resends lastMotionEvent (posted after hover and scroll events). */
    public final Runnable resendEventRunnable = () -> {
        MotionEvent event = lastMotionEvent;
        if (event != null) {
            sendMotionEvent(event);
        }
    };
    public MotionEvent pendingMotionEvent;
    public long pendingPosition;
    public boolean hoverExitPending;
    public MotionEvent previousMotionEvent;
    /** The pointer-input nodes of the gesture in progress, outermost first. */
    public final java.util.ArrayList<ModifierNode> gestureTargets = new java.util.ArrayList<>();
    /** The last position and pressed flag of each pointer of the gesture, by pointer id. */
    public final android.util.SparseArray<long[]> pointerStates = new android.util.SparseArray<>();
    /** Work to run outside the frame, newest last. */
    public TaskDeque outOfFrameTasks = new TaskDeque();
    public GraphicsContext graphicsContext;
    public RectList rectManager = new RectList();
    public OwnerSnapshotObserver snapshotObserver = new OwnerSnapshotObserver();
    public Object inputModeManager;
    /** Shows the hover icons of this view's nodes on the view. */
    public Object pointerIconService = new PointerIconRef(this);
    public Object savedStateRegistry;
    public Object softwareKeyboardController;
    public Object textInputService;
    public Object textToolbar;
    public boolean scrollCaptureInProgress;
    /** Callbacks to run before the next measure (focus invalidations and the like). */
    public final CallbackQueue s0 = new CallbackQueue();
    private final SoundEffect navigationSound = (focusMove, repeating) -> {
        if (!repeating) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
    };

    public ComposeView(Context context) {
        super(context);
        setWillNotDraw(false);
        setFocusable(true);
        setClipChildren(false);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // The content draws its own colours: force dark must not recolour it.
            DarkModeHelper.INSTANCE.disableForceDark(this);
        }
        // The root measures its children under the view's constraints and places them at its origin.
        root.setMeasurePolicy(LayoutPlacer.measurePolicy(null, true));
        root.density = new DensityConverter() {
            @Override
            public float getDensity() {
                return getResources().getDisplayMetrics().density;
            }

            @Override
            public float getFontScale() {
                return getResources().getConfiguration().fontScale;
            }
        };
        root.layoutDirection = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        // Hardware keys move focus, and focused rectangles are brought onto the screen.
        root.setModifier(new ProviderNodeElement(this));
    }

    /** Calls the platform key dispatch, bypassing the focus handling of this view. */
    public static boolean dispatchKeyEvent(ComposeView view, KeyEvent event) {
        return view.superDispatchKeyEvent(event);
    }

    /** Measures and places the tree of root again. */
    public static void updateRoot(Key root) {
        if (root.measured != null) {
            root.measure(root.lastConstraints);
            root.measured.placeChildren(0L, 0f, null);
        }
    }

    /**
     * Offers a key event to the key handlers around the focused node: first onPreKeyEvent from the
     * root down, then onKeyEvent from the focused node up; the platform gets it when none consumes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        FocusNode focused = focusOwner.getFocusedNode();
        if (focused != null && focused.node.coordinator != null) {
            java.util.ArrayList<KeyEventHandler> handlers = new java.util.ArrayList<>();
            for (Key node = focused.node.coordinator.layoutNode; node != null; node = node.parent) {
                java.util.ArrayList<KeyEventHandler> own = new java.util.ArrayList<>();
                for (ModifierNode m = node.chain.head; m != null; m = m.next) {
                    if (m instanceof KeyEventHandler && m.attached) {
                        own.add((KeyEventHandler) m);
                    }
                }
                java.util.Collections.reverse(own);
                handlers.addAll(own);
            }
            for (int i = handlers.size() - 1; i >= 0; i--) {
                if (handlers.get(i).onPreKeyEvent(event)) {
                    return true;
                }
            }
            for (KeyEventHandler handler : handlers) {
                if (handler.onKeyEvent(event)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /** The haptic feedback of this view, as compositions read it. */
    public final Controller hapticFeedback = new Controller(this);
    /** Resolves the fonts of this view's texts. */
    public final FontResolver fontResolver = new FontResolver();
    /** The window information (focus, container size) of this view. */
    public WindowInfoImpl windowInfo;

    /**
     * The composition locals a composition hosted by this view starts from (the host sets them as
     * its recomposer's root locals): the context, view, configuration, density, layout direction,
     * haptic feedback, focus manager, graphics context, window information, and what texts and
     * text fields read (font resolver, text input, clipboard, text toolbar).
     */
    public State compositionLocals() {
        if (windowInfo == null) {
            windowInfo = new WindowInfoImpl(flagState);
        }
        if (!(textToolbar instanceof ToolbarMenu)) {
            textToolbar = new ToolbarMenu(this);
        }
        return State.EMPTY.plus(new ProvidedValue[] {
                CompositionLocals.LocalContext.provides(getContext()),
                LocalProvider.localOne.provides(getContext()),
                CompositionLocals.localView.provides(this),
                LocalProvider.localFive.provides(this),
                LocalProvider.localZero.provides(getConfiguration()),
                CompositionLocals.DENSITY.provides(root.density),
                CompositionLocals.LAYOUT_DIRECTION.provides(root.layoutDirection),
                CompositionLocals.HAPTICS.provides(hapticFeedback),
                CompositionLocals.localController.provides(hapticFeedback),
                CompositionLocals.FOCUS_MANAGER.provides(focusOwner),
                CompositionLocals.GRAPHICS.provides(getGraphicsContext()),
                CompositionLocals.localWindowInfo.provides(windowInfo),
                CompositionLocals.VIEW_CONFIG.provides(viewConfiguration),
                CompositionLocals.pointerIconLocal.provides(pointerIconService),
                CompositionLocals.FONT_RESOLVER.provides(fontResolver),
                CompositionLocals.TEXT_INPUT.provides(TextInputServiceRef.forView(this)),
                CompositionLocals.CLIPBOARD.provides(new ClipboardAdapter(new TextInputServiceRef.InputMethods(this))),
                CompositionLocals.TOOLBAR.provides(textToolbar),
        });
    }

    /**
     * The gesture timings and slop of this view's platform configuration: the double-tap timeout
     * (primary key), the long-press timeout (secondary key) and the touch slop in pixels (weight).
     */
    public final SizeSpec viewConfiguration = new SizeSpec() {
        @Override
        public long getPrimaryKey() {
            return android.view.ViewConfiguration.getDoubleTapTimeout();
        }

        @Override
        public long getSecondaryKey() {
            return android.view.ViewConfiguration.getLongPressTimeout();
        }

        @Override
        public float getWeight() {
            return android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
    };

    /** The semantics tree of this view, from its root node. */
    public SemanticsOwner getSemanticsOwner() {
        return new SemanticsOwner(root);
    }

    public Key getRoot() {
        return root;
    }

    public FocusManagerOwner getFocusOwner() {
        return focusOwner;
    }

    public View getView() {
        return this;
    }

    public Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    public GraphicsContext getGraphicsContext() {
        if (graphicsContext == null) {
            graphicsContext = new DrawingSessionHolder(this);
        }
        return graphicsContext;
    }

    public RectList getRectManager() {
        return rectManager;
    }

    private ComposeAutofillManager autofillManager;

    /** The view's autofill manager, made when first asked for. */
    public ComposeAutofillManager getAutofillManager_2() {
        if (autofillManager == null) {
            autofillManager = new ComposeAutofillManager(this);
        }
        return autofillManager;
    }

    public OwnerSnapshotObserver getSnapshotObserver() {
        return snapshotObserver;
    }

    public Object getInputModeManager_2() {
        return inputModeManager;
    }

    public Object getPointerIconService() {
        return pointerIconService;
    }

    public Object getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public boolean getScrollCaptureInProgress() {
        return scrollCaptureInProgress;
    }

    public Object getSoftwareKeyboardController() {
        return softwareKeyboardController;
    }

    public Object getTextInputService() {
        return textInputService;
    }

    /** A text field of this view is being edited: the IME talks to its session. */
    @Override
    public boolean onCheckIsTextEditor() {
        return textInputService instanceof TextInputServiceRef && ((TextInputServiceRef) textInputService).session != null;
    }

    @Override
    public android.view.inputmethod.InputConnection onCreateInputConnection(android.view.inputmethod.EditorInfo outAttrs) {
        return textInputService instanceof TextInputServiceRef ? ((TextInputServiceRef) textInputService).createInputConnection(outAttrs) : null;
    }

    public Object getTextToolbar() {
        return textToolbar;
    }

    public SoundEffect getPlayNavigationSoundEffect$ui() {
        return navigationSound;
    }

    /** The focused rectangle of an embedded Android view, or null when none has focus. */
    public FocusRectResult getEmbeddedViewFocusRect() {
        View focusedChild = childContainer != null ? childContainer.findFocus() : null;
        if (focusedChild == null) {
            return null;
        }
        Rect rect = new Rect();
        focusedChild.getFocusedRect(rect);
        offsetDescendantRectToMyCoords(focusedChild, rect);
        return new FocusRectResult(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** Replays a motion event through the view's dispatch. */
    public void sendMotionEvent(MotionEvent event) {
        previousMotionEvent = MotionEvent.obtain(event);
        lastEventTime = SystemClock.uptimeMillis();
        if (event.isFromSource(android.view.InputDevice.SOURCE_CLASS_POINTER) && event.getActionMasked() >= MotionEvent.ACTION_HOVER_MOVE) {
            dispatchGenericMotionEvent(event);
        } else {
            dispatchTouchEvent(event);
        }
    }

    /**
     * Turns a touch event into a pointer event and dispatches it to the pointer-input nodes under
     * the gesture's first pointer (found on ACTION_DOWN and kept until the gesture ends), innermost
     * first: pointer-input handlers receive the event, clickables are pressed on down and clicked
     * on an unconsumed release still over them. Touches on no node go to the embedded views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureTargets.clear();
            pointerStates.clear();
            EntryBuffer hits = new EntryBuffer();
            root.hitTest(Offset.pack(event.getX(), event.getY()), hits, event.getToolType(0), false);
            for (ModifierNode hit : hits.pending) {
                addPointerTargets(hit, gestureTargets);
            }
        }
        if (gestureTargets.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        java.util.ArrayList<PointerChange> changes = new java.util.ArrayList<>();
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            long position = Offset.pack(event.getX(i), event.getY(i));
            boolean pressed = !ended && !(action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex());
            long[] previous = pointerStates.get(id);
            changes.add(new PointerChange(id, event.getEventTime(), position, pressed,
                    previous != null ? previous[0] : position, previous != null && previous[1] != 0L, event.getToolType(i)));
            if (pressed) {
                pointerStates.put(id, new long[] {position, 1L});
            } else {
                pointerStates.remove(id);
            }
        }
        java.util.List<ModifierNode> overRelease = null;
        for (int i = gestureTargets.size() - 1; i >= 0; i--) {
            ModifierNode node = gestureTargets.get(i);
            if (!node.attached) {
                continue;
            }
            if (node instanceof PointerInputNode) {
                dispatchLocal((PointerInputNode) node, changes, event);
            } else if (node instanceof PressableNode) {
                PressableNode pressable = (PressableNode) node;
                PointerChange first = changes.get(event.getActionIndex() < changes.size() ? event.getActionIndex() : 0);
                if (action == MotionEvent.ACTION_DOWN) {
                    // The press is told in the node's own coordinates (where its indication shows it).
                    pressable.press(node.coordinator != null ? node.coordinator.rootToLocal(first.position) : first.position);
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    pressable.resetState();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (overRelease == null) {
                        EntryBuffer hits = new EntryBuffer();
                        root.hitTest(first.position, hits, event.getToolType(0), false);
                        overRelease = new java.util.ArrayList<>();
                        for (ModifierNode hit : hits.pending) {
                            addPointerTargets(hit, overRelease);
                        }
                    }
                    boolean inside = !first.consumed && overRelease.contains(node);
                    if (inside) {
                        first.consume();
                    }
                    pressable.release(inside);
                }
            }
        }
        if (ended) {
            gestureTargets.clear();
            pointerStates.clear();
        }
        return true;
    }

    /**
     * Hands node the changes in its own coordinates (as copies, positions made local); what its
     * handler consumes is consumed in the shared changes, so the nodes after it see it.
     */
    private static void dispatchLocal(PointerInputNode node, java.util.List<PointerChange> changes, MotionEvent event) {
        LayoutNodeRef coordinates = node.coordinator;
        java.util.ArrayList<PointerChange> local = new java.util.ArrayList<>();
        for (PointerChange change : changes) {
            PointerChange copy = coordinates == null ? change : new PointerChange(change.id, change.uptimeMillis,
                    coordinates.rootToLocal(change.position), change.pressed, coordinates.rootToLocal(change.previousPosition),
                    change.previousPressed, change.type);
            copy.consumed = change.consumed;
            local.add(copy);
        }
        node.dispatchPointerEvent(new PointerEventBatch(local, event));
        for (int i = 0; i < changes.size(); i++) {
            if (local.get(i).consumed) {
                changes.get(i).consume();
            }
        }
    }

    /**
     * Adds the nodes that handle pointer events in node to targets: the node itself when it is a
     * pointer-input or pressable node, and those among the nodes it delegates to.
     */
    private static void addPointerTargets(ModifierNode node, java.util.List<ModifierNode> targets) {
        if (node instanceof PointerInputNode || node instanceof PressableNode) {
            targets.add(node);
        }
        if (node instanceof BaseState) {
            java.util.ArrayList<ModifierNode> delegates = new java.util.ArrayList<>();
            for (ModifierNode d = ((BaseState) node).firstChild; d != null; d = d.next) {
                delegates.add(d);
            }
            // Delegates are listed newest first; the first added is the outermost.
            for (int i = delegates.size() - 1; i >= 0; i--) {
                addPointerTargets(delegates.get(i), targets);
            }
        }
    }

    /** The hover-icon nodes under the hovering pointer, outermost first. */
    private java.util.List<DragEventInfo> hoveredNodes = new java.util.ArrayList<>();

    /**
     * Tells the hover-icon nodes under a hovering mouse or stylus that it entered or left them; the
     * innermost node that accepts the pointer's type is entered last, so its icon shows.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        int action = event.getActionMasked();
        java.util.List<DragEventInfo> now = new java.util.ArrayList<>();
        if (action != MotionEvent.ACTION_HOVER_EXIT) {
            EntryBuffer hits = new EntryBuffer();
            root.hitTest(Offset.pack(event.getX(), event.getY()), hits, event.getToolType(0), false);
            for (ModifierNode hit : hits.pending) {
                if (hit instanceof DragEventInfo) {
                    now.add((DragEventInfo) hit);
                }
            }
        }
        for (DragEventInfo node : hoveredNodes) {
            if (!now.contains(node)) {
                node.onExit();
            }
        }
        int pointerType = pointerTypeOf(event.getToolType(0));
        for (DragEventInfo node : now) {
            if (!hoveredNodes.contains(node)) {
                node.onEnter(pointerType);
            }
        }
        hoveredNodes = now;
        boolean handled = super.dispatchHoverEvent(event);
        return handled || !now.isEmpty();
    }

    /** The pointer type (0 unknown, 1 touch, 2 mouse, 3 stylus, 4 eraser) of a MotionEvent tool type. */
    static int pointerTypeOf(int toolType) {
        switch (toolType) {
            case MotionEvent.TOOL_TYPE_FINGER:
                return 1;
            case MotionEvent.TOOL_TYPE_MOUSE:
                return 2;
            case MotionEvent.TOOL_TYPE_STYLUS:
                return 3;
            case MotionEvent.TOOL_TYPE_ERASER:
                return 4;
            default:
                return 0;
        }
    }

    /** Sends a copy of event with another action (a hover replay) at the given packed position. */
    public void dispatchHoverEvent(MotionEvent event, int action, long position, boolean forceHover) {
        MotionEvent copy = MotionEvent.obtain(event.getDownTime(), SystemClock.uptimeMillis(), action,
                Offset.x(position) == 0f && Offset.y(position) == 0f ? event.getX() : Offset.x(position),
                Offset.x(position) == 0f && Offset.y(position) == 0f ? event.getY() : Offset.y(position), event.getMetaState());
        copy.setSource(event.getSource());
        try {
            lastMotionEvent = MotionEvent.obtain(copy);
            dispatchGenericMotionEvent(copy);
        } finally {
            copy.recycle();
        }
    }

    /** Detaches the tree; the view cannot show content afterwards. */
    public void dispose() {
        if (root.isAttached()) {
            root.detach();
        }
        focusOwner.clearFocus(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view, and once the callback that redraws them on system-property changes.
        new ViewActionSupplier(this, 1).invoke();
        if (!root.isAttached()) {
            root.attach(this);
        }
        flagState.setValue(hasWindowFocus());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (instances) {
            instances.remove(this);
        }
        dispose();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        flagState.setValue(hasWindowFocus);
    }

    /**
     * Measures and places the content now when a new layout is pending (measure and layout before
     * semantics or content capture are read); sendPointerUpdate is not used.
     */
    public void s(boolean sendPointerUpdate) {
        if (!isLayoutRequested() || (getWidth() == 0 && getHeight() == 0)) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    /** The states read while measuring, placing and drawing the tree (its dependencies). */
    private final Channel layoutReads = new Channel(null, null);
    /** The views whose layout reads are watched: a change applied to one of them lays it out again. */
    private static final java.util.Set<ComposeView> WATCHED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    /** Whether the global apply observer that walks WATCHED is registered (guarded by WATCHED). */
    private static boolean applyObserverRegistered;

    /** Runs a measure, placement or draw of the tree, recording the states it reads. */
    private void observeReads(Runnable block) {
        synchronized (WATCHED) {
            if (!applyObserverRegistered) {
                applyObserverRegistered = true;
                Snapshots.registerApplyObserver((BiActionHandler) (changed, snapshot) -> {
                    ComposeView[] views;
                    synchronized (WATCHED) {
                        views = WATCHED.toArray(new ComposeView[0]);
                    }
                    for (ComposeView view : views) {
                        view.onStatesApplied((java.util.Set) changed);
                    }
                    return Unit.INSTANCE;
                });
            }
            WATCHED.add(this);
        }
        Snapshots.pushReadObserver(layoutReads);
        try {
            block.run();
        } finally {
            Snapshots.popReadObserver(layoutReads);
        }
    }

    /** Measures, places and draws again when a state read in the last pass changed. */
    void onStatesApplied(java.util.Set changed) {
        for (Object state : layoutReads.dependencies.toArray()) {
            if (changed.contains(state) || state instanceof Channel && !java.util.Collections.disjoint(((Channel) state).dependencies, changed)) {
                layoutReads.dependencies.clear();
                post(() -> {
                    requestLayout();
                    invalidate();
                });
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutReads.dependencies.clear();
        observeReads(() -> measureRoot(widthMeasureSpec, heightMeasureSpec));
    }

    private void measureRoot(int widthMeasureSpec, int heightMeasureSpec) {
        s0.runAll();
        int minWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? ConstraintMath.Infinity : MeasureSpec.getSize(widthMeasureSpec);
        int minHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? ConstraintMath.Infinity : MeasureSpec.getSize(heightMeasureSpec);
        SizedLayoutNode measured = root.measure(ConstraintMath.create(minWidth, maxWidth, minHeight, maxHeight));
        setMeasuredDimension(measured.centerX, measured.centerY);
        if (childContainer != null) {
            measureChild(childContainer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (root.measured != null) {
            observeReads(() -> root.measured.placeChildren(0L, 0f, null));
        }
        if (childContainer != null) {
            childContainer.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        AndroidCanvas wrapper = new AndroidCanvas();
        wrapper.canvas = canvas;
        observeReads(() -> root.draw(wrapper, new CanvasDrawScope()));
        super.dispatchDraw(canvas);
    }

    @Override
    public void onRequestMeasure(Key node) {
        requestLayout();
        invalidate();
    }

    @Override
    public void onRequestRelayout(Key node) {
        requestLayout();
    }

    /** Tells accessibility (when it is on) that the content of this view changed. */
    @Override
    public void onInvalidate() {
        android.view.accessibility.AccessibilityManager manager = (android.view.accessibility.AccessibilityManager)
                getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (getParent() == null || manager == null || !manager.isEnabled()) return;
        android.view.accessibility.AccessibilityEvent event = android.view.accessibility.AccessibilityEvent.obtain(
                android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setContentChangeTypes(android.view.accessibility.AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE);
        event.setPackageName(getContext().getPackageName());
        event.setSource(this);
        getParent().requestSendAccessibilityEvent(this, event);
    }

    @Override
    public void onDetach(Key node) {
        if (focusOwner.getFocusedNode() != null && !focusOwner.getFocusedNode().node.attached) {
            focusOwner.refreshFocusState();
        }
    }
}
