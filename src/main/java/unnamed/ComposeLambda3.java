/*
 * Two-argument composable callback whose branch is fixed by the constructor used: the (boolean,
 * String, ContentLambda) constructor sets kind 0, and the (AdjustmentMode, PanelState, boolean,
 * int) constructor sets kind 1. Kind 0 emits an optional text line and then the captured content.
 * When flag is set, both sit inside a column layout node whose modifier comes from Keys.scrollable
 * over a remembered scroll state. Any other kind forwards the stored mode, panel state and flag to
 * AdjustmentMode.render. ctx and holder are typed Object so both shapes share the same fields, and
 * each branch casts them back to its own types.
 */
package unnamed;

public final class ComposeLambda3 implements BiActionHandler {
    /**
     * Chooses the branch in invoke: 0 for text plus content, anything else for render. It is set
     * only by the constructors.
     */
    public final int kind;
    public final Object holder;
    public final Object ctx;

    public final boolean flag;

    /**
     * Builds the render variant (kind 1), with mode held in ctx and the panel state in holder.
     */
    public ComposeLambda3(AdjustmentMode mode, PanelState holder, boolean flag, int i) {
        this.kind = 1;
        this.ctx = mode;
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = kind;
        Unit unit = Unit.INSTANCE;

        boolean flag = this.flag;
        Object holder = this.holder;
        Object ctx = this.ctx;
        switch (i) {
            case 0: {
                String text = (String) ctx;
                ContentLambda content = (ContentLambda) holder;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The first argument is the low bit of changed. The second is false only when bits
                // 0 and 1 equal exactly 2; for example, changed = 6 gives 6 & 3 = 2, so it is
                // false.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    if (flag) {
                        composer.startReplaceGroup(-1128710033);
                        Modifier flow = Keys.scrollable(Padding.FILL_WIDTH, Keys.rememberScrollState(composer));
                        MeasurePolicy align = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.START, composer, 0);
                        // Folds the composer's long key hash to an int so it can be stored on the
                        // node.
                        int properties = Long.hashCode(composer.compoundKeyHash);
                        State position = composer.currentCompositionLocalMap();
                        Modifier materialized = HostWriter.resolveComposableWithGroup(composer, flow);
                        // Opens the node that the later end(true) closes; every group opened
                        // inside must be ended before that call.
                        composer.startReusableNode();
                        // When inserting, a fresh node is created from Key.CONSTRUCTOR; otherwise
                        // the node from the previous pass is reused.
                        if (composer.inserting) {
                            composer.createNode(Key.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        JobLog.set(LayoutConstants.SET_MEASURE_POLICY, composer, align);
                        JobLog.set(LayoutConstants.SET_LOCAL_MAP, composer, position);
                        JobLog.set(LayoutConstants.SET_COMPOUND_HASH, composer, Integer.valueOf(properties));
                        JobLog.syncNode(composer);
                        JobLog.set(LayoutConstants.SET_MODIFIER, composer, materialized);
                        // Both branches open a replace group with a different key, so the
                        // following end(false) always has a group to close.
                        if (text == null) {
                            composer.startReplaceGroup(-602341422);
                        } else {
                            composer.startReplaceGroup(-602341421);
                            Keys.text(text, composer, 0);
                        }
                        // The three ends close, in order, the text group, the column node and the
                        // outer replace group.
                        composer.end(false);
                        content.invoke(composer, 0);
                        composer.end(true);
                        composer.end(false);
                    } else {
                        // Without flag there is no layout node: the text and content are emitted
                        // directly inside a plain replace group.
                        composer.startReplaceGroup(-1128512191);
                        if (text == null) {
                            composer.startReplaceGroup(-1128487485);
                        } else {
                            composer.startReplaceGroup(-1128487484);
                            Keys.text(text, composer, 0);
                        }
                        composer.end(false);
                        content.invoke(composer, 0);
                        composer.end(false);
                    }
                } else {
                    // Reached when shouldExecute returns false; the previous output of the whole
                    // group is kept as it is.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                AdjustmentMode mode = (AdjustmentMode) ctx;
                PanelState state = (PanelState) holder;
                Composer composer = (Composer) p1;
                // p2 is ignored here, and the changed flags passed to render come from
                // SelectItemHelper.updateChangedFlags rather than from the caller.
                mode.render(state, flag, composer, SelectItemHelper.updateChangedFlags(385));
                return unit;
            }
        }
    }

    /**
     * Builds the text-plus-content variant (kind 0); desc may be null, in which case no text line
     * is emitted.
     */
    public ComposeLambda3(boolean flag, String desc, ContentLambda content) {
        this.kind = 0;
        this.flag = flag;
        this.ctx = desc;
        this.holder = content;
    }
}
