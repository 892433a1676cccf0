package unnamed;

/**
 * Shared singleton values chosen by kind: the mutation policies of mutable state (referential and
 * structural equality), the composer's empty-slot marker (kind 29), and coroutine context keys.
 * It also holds the autofill content types, the default snapping of a dragged text selection, and
 * as a host of modal panels it draws the scrim behind a shown panel (render).
 */
public final class AdjustmentMode implements EqualityChecker, ContextKey {
    public static final int REFERENTIAL = 0;
    public static final int STRUCTURAL = 1;
    public static final int JOB = 2;
    public static final int EXCEPTION_HANDLER = 3;
    public static final int TRAVERSAL = 4;
    public static final int MODE = 5;
    public static final int EMPTY_SLOT = 29;

    /** Policy: a write changes the value unless it is the same instance. */
    public static final AdjustmentMode referential = new AdjustmentMode(REFERENTIAL);
    /** Policy: a write changes the value unless it equals the current one. */
    public static final AdjustmentMode structural = new AdjustmentMode(STRUCTURAL);
    /** The equality policies' holder (the structural policy), read to have them initialised. */
    public static final AdjustmentMode HOLDER = structural;
    public static final AdjustmentMode DEFAULT = structural;
    /** Context key of the Job element. */
    public static final AdjustmentMode JOB_KEY = new AdjustmentMode(JOB);
    public static final AdjustmentMode jobKey = JOB_KEY;
    /** Context key of the exception handler element. */
    public static final AdjustmentMode KEY = new AdjustmentMode(EXCEPTION_HANDLER);
    /** Key under which traversable nodes find each other. */
    public static final AdjustmentMode traversalKey = new AdjustmentMode(TRAVERSAL);
    public static final AdjustmentMode DEFAULT_MODE = new AdjustmentMode(MODE);
    /** Autofill content types, by android.view.View's AUTOFILL_TYPE_ values. */
    public static final AndroidContentDataType NONE = new AndroidContentDataType(0);
    public static final AndroidContentDataType TEXT = new AndroidContentDataType(1);
    public static final AndroidContentDataType TOGGLE = new AndroidContentDataType(2);

    /** How a dragged selection snaps by default: it keeps the raw offsets. */
    public static final DragEventSink DEFAULT_SINK = DragEventSink.NONE;

    public final int kind;
    /** The panel this value hosts when render is called without one; made on first use. */
    public PanelState panel;

    public AdjustmentMode(int kind) {
        this.kind = kind;
    }

    /**
     * Draws the scrim of state's panel while the panel is shown (its innerState holds the shown
     * fraction) and dim is true: a full-size layer that takes the touches and dims what is below.
     */
    public final void render(PanelState state, boolean dim, Composer composer, int changed) {
        composer.startRestartGroup(-1423592418);
        if (dim && state.innerState.getValue() != null) {
            composer.startReplaceGroup(-1423592417);
            new SwitchLambda(0, state).invoke(null, composer, 1);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1423592416);
            composer.endReplaceGroup();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambda3(this, state, dim, changed);
        }
    }

    /** Draws the scrim of the panel this value hosts (see render with a panel). */
    public final void render(int changed, Composer composer) {
        composer.startRestartGroup(-1423592419);
        if (panel == null) {
            panel = new PanelState();
        }
        render(panel, true, composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DispatchLambda2(20, this);
        }
    }

    /** As a policy: true when a and b count as the same value. */
    @Override
    public final boolean c(Object a, Object b) {
        if (kind == STRUCTURAL) {
            return java.util.Objects.equals(a, b);
        }
        return a == b;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case REFERENTIAL:
                return "ReferentialEqualityPolicy";
            case STRUCTURAL:
                return "StructuralEqualityPolicy";
            case JOB:
                return "Job.Key";
            case EXCEPTION_HANDLER:
                return "CoroutineExceptionHandler.Key";
            case EMPTY_SLOT:
                return "Empty";
            default:
                return "AdjustmentMode(" + kind + ")";
        }
    }
}
