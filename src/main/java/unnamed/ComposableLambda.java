package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One three-argument callback that serves four screens, chosen by kind. first, second and third
 * are cast differently for each kind. getClass() on the receiver throws if it is null.
 */
public final class ComposableLambda implements ComposableLambda3, BiActionHandler, ComposableLambda4, MultiArgFunction, ComposableLambda8 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposableLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    // A composable lambda: each call opens a restart group under key, records which scope read
    // this lambda, and gives that scope a restart block that re-runs the call with the same
    // arguments.
    public ArrayList invalidations;
    public int key;
    public RecomposeScope lastScope;
    public Object block;
    public boolean trackReads;

    public ComposableLambda(int key, boolean trackReads, Object block) {
        this(null, null, null, -1);
        this.key = key;
        this.trackReads = trackReads;
        this.block = block;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        if (this.kind < 0) return invokeScoped(receiver, (Composer) composerArg, ((Number) flagsArg).intValue());
        int kind = this.kind;
        int unchangedFlag = 2;
        Unit unit = Unit.INSTANCE;
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        int changedFlag = 1;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String title = (String) first;
                MutableState expanded = (MutableState) second;
                ComposableLambda content = (ComposableLambda) third;
                ComposeContext scope = (ComposeContext) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                scope.getClass();
                // The body is skipped only when flags has bit 4 set and bit 0 clear. Every skip
                // goes to skipToGroupEnd instead.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String hint = ((Boolean) expanded.getValue()).booleanValue() ? "\u70b9\u51fb\u6536\u8d77"
                            : "\u70b9\u51fb\u5c55\u5f00";
                    boolean expandedChanged = composer.changed(expanded);
                    Object toggle = composer.rememberedValue();
                    // The toggle is rebuilt only when expanded changed or nothing is stored yet.
                    // Otherwise the stored instance is reused.
                    if (expandedChanged || toggle == empty) {
                        toggle = new StateAction(expanded, 6);
                        composer.updateRememberedValue(toggle);
                    }
                    ConfirmDialog.show(null, title, null, hint, null, null, null, null, (Action) toggle, null, false, composer, 0, 32245);
                    // Each branch opens a replace group with its own key. The end(false) after the
                    // if closes whichever one was opened, so the start calls and that end must
                    // stay paired.
                    if ((Boolean) expanded.getValue()) {
                        composer.startReplaceGroup(-1935169845);
                        Modifier padded = MiniMaxSpeechUtils.paddingAll(Padding.BASE, 12.0F);
                        MeasurePolicy policy = RememberUtils.rememberPair(LayoutKit.topArrangement, LayoutConstants.horizontalEndFixed, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        State locals = composer.currentCompositionLocalMap();
                        Modifier resolved = SharedHelpers.resolveComposableWithGroup(composer, padded);
                        Key.COMPANION.getClass();
                        composer.startReusableNode();
                        // While inserting, a new node is created from Key.FACTORY; otherwise the
                        // existing node is reused. Either way, end(true) closes it after content
                        // runs.
                        if (composer.inserting) {
                            composer.createNode(Key.FACTORY);
                        } else {
                            composer.useNode();
                        }
                        JobLog.set(LayoutConstants.startAlignment, composer, policy);
                        JobLog.set(LayoutConstants.spaceEvenlyPolicy, composer, locals);
                        Integer hash = hashCode;
                        JobLog.set(LayoutConstants.endAlignment, composer, hash);
                        JobLog.syncNode(composer);
                        JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
                        content.invoke(composer, 0);
                        composer.end(true);
                    } else {
                        composer.startReplaceGroup(139334611);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String label = (String) first;
                MutableState text = (MutableState) second;
                MutableState edited = (MutableState) third;
                ValuePair pair = (ValuePair) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                pair.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    DialogHelper.title(label, composer, 0);
                    String value = (String) text.getValue();
                    Modifier inputModifier = ConfigUtils.withTestTag(Padding.withWidth(Padding.BASE, 220.0F, 1), "editor.input");
                    Object onChange = composer.rememberedValue();
                    // There is no change check here. onChange is built once and keeps the text and
                    // edited states it first received.
                    if (onChange == empty) {
                        onChange = new StatePairAction(text, edited, 7);
                        composer.updateRememberedValue(onChange);
                    }
                    DialogHelper.textField(value, (Parser) onChange, inputModifier, 0L, null, 0.0F, "\u624b\u52a8\u5185\u5bb9", false, null, null, null,
                            false, 7, 2, null, null, null, composer, 1573296, 14155776, 3997624);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                List list = (List) first;
                AtomicBoolean busy = (AtomicBoolean) second;
                ChooserSelectionCallback callback = (ChooserSelectionCallback) third;
                Cancellable sheet = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                sheet.getClass();
                // If the caller left bits 1 and 2 unset, sheet's change state is worked out here:
                // 4 if changed, 2 if not. Bit 3 selects changedInstance instead of changed.
                if ((flags & 6) == 0) {
                    flags |= ((flags & 8) == 0 ? composer.changed(sheet) : composer.changedInstance(sheet)) ? 4 : unchangedFlag;
                }
                // Skipped only when the masked bits equal 18: sheet unchanged (2), bit 4 set, and
                // bit 0 clear.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    boolean busyChanged = composer.changedInstance(busy);
                    int sheetBits = flags & 0xe;
                    // The non-short-circuit | makes every changedInstance call run, even when an
                    // earlier one is already true.
                    boolean invalid = busyChanged | (sheetBits == 4 || (flags & 8) != 0 && composer.changedInstance(sheet)) | composer.changedInstance(callback);
                    Object onSelect = composer.rememberedValue();
                    if (invalid || onSelect == empty) {
                        onSelect = new SelectionAction(busy, sheet, callback, 7);
                        composer.updateRememberedValue(onSelect);
                    }
                    Parser selectAction = (Parser) onSelect;
                    // Dismiss uses its own remembered slot, because it binds to sheet. It is
                    // rebuilt only when sheet changed or the slot is empty.
                    int sheetChanged = sheetBits != 4 && ((flags & 8) == 0 || !composer.changedInstance(sheet)) ? 0 : changedFlag;
                    Object onDismiss = composer.rememberedValue();
                    if (sheetChanged != 0 || onDismiss == empty) {
                        DialogActionRunner runner = new DialogActionRunner(0, sheet, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 14);
                        composer.updateRememberedValue(runner);
                        onDismiss = runner;
                    }
                    LayoutKit.chooserList(list, false, selectAction, (Action) (FunctionReference) onDismiss, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Activity activity = (Activity) first;
                StorageHelper storageHelper = (StorageHelper) second;
                SpeechExportSession session = (SpeechExportSession) third;
                Cancellable sheet = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                sheet.getClass();
                if ((flags & 6) == 0) {
                    flags |= ((flags & 8) == 0 ? composer.changed(sheet) : composer.changedInstance(sheet)) ? 4 : unchangedFlag;
                }
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Same rule as the chooser case: the dismiss reference is rebuilt only when
                    // sheet changed or the slot is empty.
                    int sheetChanged = (flags & 0xe) != 4 && ((flags & 8) == 0 || !composer.changedInstance(sheet)) ? 0 : changedFlag;
                    Object onDismiss = composer.rememberedValue();
                    if (sheetChanged != 0 || onDismiss == empty) {
                        onDismiss = new DismissActionRef(0, sheet, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 2);
                        composer.updateRememberedValue(onDismiss);
                    }
                    TtsSettingsKt.TtsSettingsPage(activity, storageHelper, session, (Action) (FunctionReference) onDismiss, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return invokeBlock(((Number) changedArg).intValue(), (Composer) composerArg);
    }

    @Override
    public final Object invoke(Object receiver, Object value, Object composerArg, Object changedArg) {
        return invokeWithValue(receiver, value, (Composer) composerArg, ((Number) changedArg).intValue());
    }

    @Override
    public final Object invoke(Object receiver, Object arg1, Object arg2, Object composerArg, Object changedArg) {
        return invokeWithReceiver(receiver, arg1, arg2, (Composer) composerArg, ((Number) changedArg).intValue());
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return invokeWithFlag(p1, p2, p3, p4, p5, (Composer) p6, ((Number) p7).intValue());
    }

    /** Swaps in a new block; the scopes that read this lambda recompose with it. */
    public final void update(Object newBlock) {
        if (java.util.Objects.equals(this.block, newBlock)) {
            return;
        }
        this.block = newBlock;
        if (!this.trackReads) {
            return;
        }
        RecomposeScope scope = this.lastScope;
        if (scope != null) {
            scope.invalidate();
            this.lastScope = null;
        }
        ArrayList list = this.invalidations;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ((RecomposeScope) list.get(i)).invalidate();
            }
            list.clear();
        }
    }

    /**
     * Does nothing unless trackReads is set and the composer has a current scope. The first
     * reading scope becomes lastScope. While lastScope is still valid, a different scope with a
     * different anchor goes into invalidations instead, and lastScope keeps its value.
     */
    public final void recordRead(Composer composer) {
        RecomposeScope scope;
        if (!this.trackReads || (scope = composer.currentRecomposeScope()) == null) {
            return;
        }
        scope.flags |= 1;
        RecomposeScope recomposeScope = this.lastScope;
        if (recomposeScope != null && recomposeScope.isValid() && recomposeScope != scope && !java.util.Objects.equals(recomposeScope.anchor, scope.anchor)) {
            ArrayList arrayList = this.invalidations;
            if (arrayList == null) {
                ArrayList newList = new ArrayList();
                newList.add(scope);
                this.invalidations = newList;
                return;
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RecomposeScope other = (RecomposeScope) arrayList.get(i);
                // A slot holding null, an invalid scope, or the same scope or anchor is
                // overwritten, so stale entries do not make the list grow.
                if (other == null || !other.isValid() || other == scope || java.util.Objects.equals(other.anchor, scope.anchor)) {
                    arrayList.set(i, scope);
                    return;
                }
            }
            arrayList.add(scope);
            return;
        }
        this.lastScope = scope;
    }

    /** Opens the restart group and works out this lambda's own changed bits for the given slot. */
    private int begin(Composer composer, int slot) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        return composer.changed(this) ? ApiUtils.shiftByMod(2, slot) : ApiUtils.shiftByMod(1, slot);
    }

    /** Closes the restart group; the scope re-runs this call with the same arguments. */
    private void finish(Composer composer, int changed, Object... args) {
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new Restart(this, changed, args);
        }
    }

    public final Object invokeBlock(int changed, Composer composer) {
        int changedBits = begin(composer, 0);
        ApiUtils.checkFunctionType(2, this.block);
        Object result = Composer.invokeLambda(this.block, composer, changed | changedBits);
        finish(composer, changed);
        return result;
    }

    public final Object invokeScoped(Object receiver, Composer composer, int changed) {
        int changedBits = begin(composer, 1);
        ApiUtils.checkFunctionType(3, this.block);
        Object result = Composer.invokeLambda(this.block, receiver, composer, changedBits | changed);
        finish(composer, changed, receiver);
        return result;
    }

    public final Object invokeWithValue(Object receiver, Object value, Composer composer, int changed) {
        int changedBits = begin(composer, 2);
        ApiUtils.checkFunctionType(4, this.block);
        Object result = Composer.invokeLambda(this.block, receiver, value, composer, changedBits | changed);
        finish(composer, changed, receiver, value);
        return result;
    }

    public final Object invokeWithReceiver(Object arg1, Object arg2, Object arg3, Composer composer, int changed) {
        int changedBits = begin(composer, 3);
        ApiUtils.checkFunctionType(5, this.block);
        Object result = Composer.invokeLambda(this.block, arg1, arg2, arg3, composer, changedBits | changed);
        finish(composer, changed, arg1, arg2, arg3);
        return result;
    }

    public final Object invokeWithFlag(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Composer composer, int changed) {
        int changedBits = begin(composer, 6);
        ApiUtils.checkFunctionType(8, this.block);
        Object result = Composer.invokeLambda(this.block, arg1, arg2, arg3, arg4, arg5, composer, changed | changedBits);
        finish(composer, changed, arg1, arg2, arg3, arg4, arg5);
        return result;
    }

    /** Restart block of one call: re-invokes the lambda with the captured arguments. */
    static final class Restart implements BiActionHandler {
        final ComposableLambda lambda;
        final int changed;
        final Object[] args;

        Restart(ComposableLambda lambda, int changed, Object[] args) {
            this.lambda = lambda;
            this.changed = changed;
            this.args = args;
        }

        @Override
        public Object invoke(Object composerArg, Object ignored) {
            Composer composer = (Composer) composerArg;
            int flags = this.changed | 1;
            Object[] a = this.args;
            switch (a.length) {
                case 0:
                    return lambda.invokeBlock(flags, composer);
                case 1:
                    return lambda.invokeScoped(a[0], composer, flags);
                case 2:
                    return lambda.invokeWithValue(a[0], a[1], composer, flags);
                case 3:
                    return lambda.invokeWithReceiver(a[0], a[1], a[2], composer, flags);
                default:
                    return lambda.invokeWithFlag(a[0], a[1], a[2], a[3], a[4], composer, flags);
            }
        }
    }
}
