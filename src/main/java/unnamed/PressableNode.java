package unnamed;

/**
 * The node of a pressable (clickable) modifier: it turns a press, its release and its cancel into
 * interactions on its source, shows them through its indication session, runs onClick when a
 * press ends inside, and describes itself to accessibility as a button that is enabled or not.
 */
public class PressableNode extends ModifierNode implements ContentActions {
    /** Marks a source that has not been chosen yet. */
    public static final Object UNSET = new Object();

    public EventChannel interactionSource;
    /** The source to use once the node is attached. */
    public EventChannel pendingSource;
    public IndicationNodeFactory indicationNodeFactory;
    public boolean enabled;
    /** True when there is no source but an indication: a source of its own is made on first press. */
    public boolean readyFlag;
    public PressSession pressSession;
    public Action onClick;
    public String label;
    /** The press in progress, or null. */
    public NoOpProviderImpl currentPress;
    /** The nodes with a press in progress, so a scroll that takes over a gesture can cancel them. */
    static final java.util.Set<PressableNode> PRESSED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Cancels every press in progress (a scrolling parent took over the gesture). */
    public static void cancelPresses() {
        for (PressableNode node : new java.util.ArrayList<>(PRESSED)) {
            node.resetState();
        }
        PRESSED.clear();
    }

    public PressableNode(EventChannel source, IndicationNodeFactory factory, boolean enabled) {
        this.interactionSource = source;
        this.pendingSource = source;
        this.indicationNodeFactory = factory;
        this.enabled = enabled;
        this.readyFlag = source == null && factory != null;
    }

    /** Cancels a press in progress (its source hears a cancel) and forgets it. */
    public void resetState() {
        NoOpProviderImpl press = currentPress;
        PRESSED.remove(this);
        if (press != null) {
            currentPress = null;
            emit(new ProviderWrapper(press));
        }
    }

    public void stopSession(PressSession session) {
        if (session != null && session.isAttached()) {
            session.markAsDetached();
        }
    }

    /** Starts a new session from the factory for the current source (made here when missing). */
    public void clearSession() {
        if (indicationNodeFactory == null) {
            return;
        }
        if (interactionSource == null) {
            interactionSource = new EventChannel();
        }
        pressSession = indicationNodeFactory.createSession(interactionSource);
        if (isAttached()) {
            pressSession.markAsAttached();
        }
    }

    /** A press started at position (packed offset). Ignored while disabled. */
    public void press(long position) {
        if (!enabled) {
            return;
        }
        resetState();
        if (pressSession == null && indicationNodeFactory != null) {
            clearSession();
        }
        NoOpProviderImpl press = new NoOpProviderImpl(position);
        currentPress = press;
        PRESSED.add(this);
        emit(press);
    }

    /** The press ended: inside runs onClick, outside cancels. */
    public void release(boolean inside) {
        NoOpProviderImpl press = currentPress;
        if (press == null) {
            return;
        }
        PRESSED.remove(this);
        currentPress = null;
        if (inside) {
            emit(new PressReleaseInteraction(press));
            performClick();
        } else {
            emit(new ProviderWrapper(press));
        }
    }

    /** Runs onClick when enabled (taps and accessibility clicks). */
    public boolean performClick() {
        if (!enabled || onClick == null) {
            return false;
        }
        onClick.invoke();
        return true;
    }

    void emit(Provider2 interaction) {
        if (interactionSource != null) {
            interactionSource.tryEmit(interaction);
        }
        if (pressSession != null) {
            pressSession.onInteraction(interaction);
        }
    }

    @Override
    public void bindProperties(ResultCallback receiver) {
        receiver.onResult(new AccessibilityKey("Role"), "Button");
        if (label != null) {
            receiver.onResult(new AccessibilityKey("ContentDescription"), label);
        }
        if (!enabled) {
            receiver.onResult(new AccessibilityKey("Disabled"), Unit.INSTANCE);
        } else {
            receiver.onResult(new AccessibilityKey("OnClick"), (Action) this::performClick);
        }
    }

    @Override
    public void onAttach() {
        if (pressSession == null && indicationNodeFactory != null && interactionSource != null) {
            clearSession();
        } else if (pressSession != null && !pressSession.isAttached()) {
            pressSession.markAsAttached();
        }
    }

    @Override
    public void onDetach() {
        resetState();
        stopSession(pressSession);
    }
}
