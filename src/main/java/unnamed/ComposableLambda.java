/*
 * Serves both as a composable lambda wrapper (negative kind) and as a kind-coded screen body (kind
 * 0 or above). For the wrapper, every arity of invoke routes through a named form such as
 * invokeBlock, invokeScoped or invokeArgs. Each named form opens a restart group under key,
 * records the reading scope, ORs this lambda's own changed bits into the caller's flags, calls
 * block, installs a restart block on the current scope and closes the group, in that order.
 * recordRead fills lastScope and invalidations, and update drains them when block is replaced. The
 * kind-coded path is the three-argument invoke, which casts first, second and third to the types
 * its kind needs.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a composable block so that each call opens a restart group under key, records which scope
 * read this lambda, and gives that scope a restart block that can re-run the call with the same
 * arguments.
 * <p>
 * One three-argument callback that serves four screens, chosen by kind. first, second and third
 * are cast differently for each kind. getClass() on the receiver throws if it is null.
 * A composable lambda has kind -1.
 */
public final class ComposableLambda implements BiActionHandler, ComposableLambda3, MultiArgFunction, ComposableLambda4, ComposableLambda6, ComposableLambda8, ComposableLambda9, ComposableLambda10, ComposableLambda11, ComposableLambda13, ComposableLambda14, ComposableLambda15, ComposableLambda16, ComposableLambda17, ComposableLambda18, ComposableLambda19, ComposableLambda21, ComposableLambda22 {
    /**
     * Negative selects the composable path in the three-argument invoke; 0, 1 and 2 select the
     * first three screens there, and any other non-negative value selects the default case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Scopes besides lastScope that read this lambda. It stays null until recordRead meets a
     * second live scope at a different anchor; after that recordRead grows or refills it, and
     * update invalidates and clears it.
     */
    public ArrayList invalidations;
    /**
     * Group key passed to startRestartGroup by every named form; the kind-coded constructor sets
     * it to 0.
     */
    public final int key;
    /**
     * Scope from the most recent recordRead, unless that call found a different live scope already
     * held here; update invalidates it and sets it back to null.
     */
    public RecomposeScope lastScope;
    /**
     * Called by every named form after ApiUtils.checkFunctionType confirms its arity, then cast to
     * that arity's interface. It is not final because update replaces it, and it is null for
     * kind-coded instances.
     */
    public BaseConverter block;
    /**
     * When false, recordRead returns at once and update only swaps block, so no scope is ever
     * recorded or invalidated.
     */
    public final boolean trackReads;

    /**
     * Kind-coded constructor: block stays null, key is 0 and trackReads is false; the screen
     * bodies live in the three-argument invoke.
     */
    public ComposableLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
        this.key = 0;
        this.trackReads = false;
    }

    /**
     * Composable-lambda constructor: kind is -1, so the three-argument invoke routes to
     * invokeWithComposer, and the null first, second and third are not read on that path.
     */
    public ComposableLambda(int key, boolean trackReads, BaseConverter block) {
        this.kind = -1;
        this.first = null;
        this.second = null;
        this.third = null;
        this.key = key;
        this.trackReads = trackReads;
        this.block = block;
    }

    /** A block given as a plain object: a function object of another interface is adapted. */
    public ComposableLambda(int key, boolean trackReads, Object block) {
        this(key, trackReads, Adapted.of(block));
    }

    /**
     * Unboxes the composer and changed arguments and goes to invokeWithReceiver. A null changedArg
     * throws NullPointerException, and a composerArg that is not a Composer throws
     * ClassCastException.
     */
    @Override
    public final Object invokeWithReceiverArgs(Object receiver, Object arg1, Object arg2, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeWithReceiver(receiver, arg1, arg2, composer, changed);
    }

    @Override
    public final Object invokeWithArgs(Object p1, Boolean p2, Object p3, Object p4, Object p5, Composer p6, Integer p7) {
        // Unboxing p7 throws NullPointerException when it is null.
        return invokeWithFlag(p1, p2, p3, p4, p5, p6, p7.intValue());
    }

    /**
     * Goes to invokeBlock, which takes changed before composer, the reverse of this method's
     * order.
     */
    @Override
    public final Object invoke2(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeBlock(changed, composer);
    }

    @Override
    public final Object invokeWithComposer(Object receiver, Object composerArg, Object changedArg) {
        // A kind-coded lambda (the block of a composable lambda) runs its own body.
        if (this.kind >= 0) {
            return invoke(receiver, composerArg, changedArg);
        }
        // Composable path. This method and the three-argument invoke call each other only across
        // kinds, since each checks kind first, so the pair never loops.
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeScoped(receiver, composer, changed);
    }

    /**
     * Goes to invokeWithValue for the receiver-plus-one-value arity.
     */
    @Override
    public final Object invokeWithValues(Object receiver, Object value, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeWithValue(receiver, value, composer, changed);
    }

    // The arity interfaces call through the named forms above.

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return invoke2(composerArg, changedArg);
    }

    @Override
    public final Object invoke(Object receiver, Object value, Object composerArg, Object changedArg) {
        return invokeWithValues(receiver, value, composerArg, changedArg);
    }

    @Override
    public final Object invoke(Object receiver, Object arg1, Object arg2, Object composerArg, Object changedArg) {
        return invokeWithReceiverArgs(receiver, arg1, arg2, composerArg, changedArg);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        // p2, p6 and p7 must be a Boolean, a Composer and an Integer, or the casts throw
        // ClassCastException.
        return invokeWithArgs(p1, (Boolean) p2, p3, p4, p5, (Composer) p6, (Integer) p7);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        // Six arguments: 6 is at most 12, so the parameter count is 6 - 2 = 4, and invokeArgs
        // reads args[4] as the composer and args[5] as the changed int.
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14) {
        // Fourteen arguments pass the 12 limit, so invokeArgs takes 14 - 3 = 11 parameters, finds
        // the composer at args[11] and two changed ints at args[12] and args[13], and adds this
        // lambda's bits to args[13].
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18, Object p19) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19});
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18, Object p19, Object p20, Object p21) {
        return invokeArgs(new Object[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21});
    }

    /**
     * Screen bodies for kind-coded instances. Each case casts the receiver and the three fields to
     * its screen's types, then either composes or skips the group when shouldExecute returns
     * false.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        if (this.kind < 0) {
            return invokeWithComposer(receiver, composerArg, flagsArg);
        }
        int kind = this.kind;
        // unchangedFlag is ORed into flags in case 2 and the default when the receiver is
        // unchanged, against 4 when it changed. changedFlag is the value sheetChanged takes when
        // the dismiss action must be rebuilt.
        int unchangedFlag = 2;
        Unit unit = Unit.INSTANCE;
        // Compared by identity with rememberedValue to tell an empty remembered slot from a stored
        // action.
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        int changedFlag = 1;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // A header whose action toggles expanded, followed by a padded layout node hosting
            // content, but only while expanded holds true.
            case 0: {
                String title = (String) first;
                MutableState expanded = (MutableState) second;
                ComposableLambda content = (ComposableLambda) third;
                ComposeContext scope = (ComposeContext) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                scope.getClass();
                // Example: flags 16 gives 16 & 0x11 = 16, so the second argument is false; flags
                // 17 gives 17, so it is true.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Reads expanded at this point, so the hint is one of two fixed strings chosen
                    // by its current value.
                    String hint = ((Boolean) expanded.getValue()).booleanValue() ? "\u70b9\u51fb\u6536\u8d77"
                            : "\u70b9\u51fb\u5c55\u5f00";
                    // The toggle action is rebuilt only when the composer reports expanded changed
                    // or the slot is empty; otherwise the same instance is passed on each pass.
                    boolean expandedChanged = composer.changed(expanded);
                    Object toggle = composer.rememberedValue();
                    if (expandedChanged || toggle == empty) {
                        toggle = new StateAction(expanded, 6);
                        composer.updateRememberedValue(toggle);
                    }
                    ConfirmDialog.show(null, title, null, hint, null, null, null, null, (Action) toggle, null, false, composer, 0, 32245);
                    // The expanded and collapsed branches open replace groups under different
                    // keys, so the composer tells the two shapes apart; end(false) below closes
                    // either one.
                    if ((Boolean) expanded.getValue()) {
                        composer.startReplaceGroup(-1935169845);
                        Modifier padded = MiniMaxSpeechUtils.paddingAll(Padding.BASE, 12.0F);
                        MeasurePolicy policy = RememberUtils.rememberPair(LayoutKit.topArrangement, LayoutConstants.horizontalEndFixed, composer, 0);
                        // The composer's compound key hash folded to an int. It is written into
                        // the node below, together with the measure policy, the composition locals
                        // and the resolved modifier.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        State locals = composer.currentCompositionLocalMap();
                        Modifier resolved = SharedHelpers.resolveComposableWithGroup(composer, padded);
                        Key.COMPANION.getClass();
                        // startReusableNode must come before createNode or useNode. While
                        // inserting, a new node is created from Key.FACTORY; otherwise the
                        // existing node is reused. end(true) closes it after content runs.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(Key.FACTORY);
                        } else {
                            composer.useNode();
                        }
                        // The four writes go into the node just opened, in this order, with
                        // syncNode between the hash and the modifier.
                        JobLog.set(LayoutConstants.startAlignment, composer, policy);
                        JobLog.set(LayoutConstants.spaceEvenlyPolicy, composer, locals);
                        Integer hash = hashCode;
                        JobLog.set(LayoutConstants.endAlignment, composer, hash);
                        JobLog.syncNode(composer);
                        JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
                        // Content runs inside the node with changed 0, so its output is emitted
                        // within that node.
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
            // A label plus a text field showing text; the remembered change action takes both text
            // and edited.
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
                    // Field modifier: width 220 on the base padding, plus the test tag
                    // editor.input.
                    Modifier inputModifier = ConfigUtils.withTestTag(Padding.withWidth(Padding.BASE, 220.0F, 1), "editor.input");
                    Object onChange = composer.rememberedValue();
                    // Unlike case 0, the action is built only when the slot is empty, with no
                    // changed check on text or edited.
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
            // Chooser over list. Selecting uses busy, the sheet and callback, and dismissing calls
            // the sheet's dismiss.
            case 2: {
                List list = (List) first;
                AtomicBoolean busy = (AtomicBoolean) second;
                ChooserSelectionCallback callback = (ChooserSelectionCallback) third;
                Cancellable sheet = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                sheet.getClass();
                // When bits 1 and 2 (mask 6) are both clear, the caller gave no changed state for
                // the receiver, so it is computed here. The check uses changed when bit 3 is clear
                // and changedInstance when it is set, then ORs in 4 or 2. Example: flags 0 with a
                // changed sheet becomes 4.
                if ((flags & 6) == 0) {
                    flags |= ((flags & 8) == 0 ? composer.changed(sheet) : composer.changedInstance(sheet)) ? 4 : unchangedFlag;
                }
                // Example: flags 18 (2 for an unchanged sheet plus 16) gives 18 & 0x13 = 18, so
                // the second argument is false; flags 4 gives 0, so it is true.
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    boolean busyChanged = composer.changedInstance(busy);
                    // Bits 1 to 3 of flags; 4 means the receiver was marked changed.
                    int sheetBits = flags & 0xe;
                    // The outer checks use | rather than ||, so the changedInstance calls on busy
                    // and callback run on every pass, in the same order, whatever the earlier
                    // results.
                    boolean invalid = busyChanged | (sheetBits == 4 || (flags & 8) != 0 && composer.changedInstance(sheet)) | composer.changedInstance(callback);
                    Object onSelect = composer.rememberedValue();
                    if (invalid || onSelect == empty) {
                        onSelect = new SelectionAction(busy, sheet, callback, 7);
                        composer.updateRememberedValue(onSelect);
                    }
                    Parser selectAction = (Parser) onSelect;
                    // 1 when the sheet counts as changed by the same rule as the middle term
                    // above, in which case the dismiss action is rebuilt for the new sheet.
                    int sheetChanged = sheetBits != 4 && ((flags & 8) == 0 || !composer.changedInstance(sheet)) ? 0 : changedFlag;
                    Object onDismiss = composer.rememberedValue();
                    if (sheetChanged != 0 || onDismiss == empty) {
                        // Function reference bound to the sheet's dismiss method, remembered so
                        // the same instance is reused until the sheet changes.
                        DialogActionRunner runner = new DialogActionRunner(0, sheet, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 14);
                        composer.updateRememberedValue(runner);
                        onDismiss = runner;
                    }
                    // The remembered value is cast to FunctionReference and then to Action, so the
                    // stored runner must implement both.
                    LayoutKit.chooserList(list, false, selectAction, (Action) (FunctionReference) onDismiss, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Any other non-negative kind: the settings page for activity, storageHelper and
            // session, with a dismiss action on the sheet.
            default: {
                Activity activity = (Activity) first;
                StorageHelper storageHelper = (StorageHelper) second;
                SpeechExportSession session = (SpeechExportSession) third;
                Cancellable sheet = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                sheet.getClass();
                // Same receiver-flag computation as case 2.
                if ((flags & 6) == 0) {
                    flags |= ((flags & 8) == 0 ? composer.changed(sheet) : composer.changedInstance(sheet)) ? 4 : unchangedFlag;
                }
                if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Same sheet rule as case 2; here the dismiss action is the only remembered
                    // value.
                    int sheetChanged = (flags & 0xe) != 4 && ((flags & 8) == 0 || !composer.changedInstance(sheet)) ? 0 : changedFlag;
                    Object onDismiss = composer.rememberedValue();
                    if (sheetChanged != 0 || onDismiss == empty) {
                        onDismiss = new DialogActionRunner(0, sheet, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 14);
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

    /**
     * Records the current scope as a reader so update can invalidate it. The scope becomes
     * lastScope, unless lastScope is another live scope at a different anchor, in which case the
     * new scope goes into invalidations instead.
     */
    public final void recordRead(Composer composer) {
        RecomposeScope scope;
        if (!this.trackReads || (scope = composer.currentScope()) == null) {
            return;
        }
        // Sets bit 0 of the scope's flags before either store.
        scope.flags |= 1;
        RecomposeScope recomposeScope = this.lastScope;
        // Every other case falls through to replace lastScope below: no lastScope, an invalid one,
        // the same scope, or the same anchor.
        if (recomposeScope != null && recomposeScope.isValid() && recomposeScope != scope && !ArrayEquals.equal(recomposeScope.anchor, scope.anchor)) {
            ArrayList arrayList = this.invalidations;
            // The first extra reader creates the list holding just that scope.
            if (arrayList == null) {
                ArrayList newList = new ArrayList();
                newList.add(scope);
                this.invalidations = newList;
                return;
            }
            int size = arrayList.size();
            // Reuses the first slot that is null, invalid, the same scope or at the same anchor;
            // only when every entry is live and distinct does the list grow. Example: [A invalid,
            // B] with new C becomes [C, B].
            for (int i = 0; i < size; i++) {
                RecomposeScope other = (RecomposeScope) arrayList.get(i);
                if (other == null || !other.isValid() || other == scope || ArrayEquals.equal(other.anchor, scope.anchor)) {
                    arrayList.set(i, scope);
                    return;
                }
            }
            arrayList.add(scope);
            return;
        }
        this.lastScope = scope;
    }

    /**
     * Two-argument form: only composer and changed are passed, so this lambda's own changed state
     * goes in slot 0.
     */
    public final Object invokeBlock(int changed, Composer composer) {
        // The steps run in a fixed order: open the group, record the read, compute own bits, call
        // block, attach the restart block while the scope is still current, close the group.
        composer.startRestartGroup(this.key);
        recordRead(composer);
        // composer.changed(this) chooses between shiftByMod(2, 0) and shiftByMod(1, 0), the
        // changed and unchanged encodings for slot 0; the result is ORed into the caller's flags
        // for the block.
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 0) : ApiUtils.shiftByMod(1, 0);
        BaseConverter baseConverter = this.block;
        // Confirms block takes two arguments before the cast to BiActionHandler.
        ApiUtils.checkFunctionType(2, baseConverter);
        Object result = ((BiActionHandler) baseConverter).invoke2(composer, changed | changedBits);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            // A restart goes back through invoke(Composer, int), that is through invoke2 and then
            // invokeBlock, with the recomposing composer.
            scope.restartBlock = new IntrinsicInvoker(2, this, ComposableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, 0);
        }
        composer.endRestartGroup();
        return result;
    }

    /**
     * Receiver form: one parameter, so own bits go in slot 1.
     */
    public final Object invokeScoped(Object receiver, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 1) : ApiUtils.shiftByMod(1, 1);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(3, baseConverter);
        Object result = ((ComposableLambda3) baseConverter).invokeWithComposer(receiver, composer, changedBits | changed);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            // Captures changed without this lambda's bits, so a restart computes them again
            // through composer.changed(this); the other named forms do the same.
            scope.restartBlock = new ComposeLambdaAdapter(changed, 3, this, receiver);
        }
        composer.endRestartGroup();
        return result;
    }

    /**
     * Receiver and one value: slot 2, checked as a four-argument function.
     */
    public final Object invokeWithValue(Object receiver, Object value, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 2) : ApiUtils.shiftByMod(1, 2);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(4, baseConverter);
        Object result = ((ComposableLambda4) baseConverter).invokeWithValues(receiver, value, composer, changedBits | changed);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ComposableLambdaB(this, receiver, value, changed, 4);
        }
        composer.endRestartGroup();
        return result;
    }

    /**
     * Five parameters plus composer and changed: slot 5, checked as seven arguments.
     */
    public final Object invokeWithFlag(Object arg1, Boolean arg2, Object arg3, Object arg4, Object arg5, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 5) : ApiUtils.shiftByMod(1, 5);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(7, baseConverter);
        Object result = ((ComposableLambda8) baseConverter).invokeWithArgs(arg1, arg2, arg3, arg4, arg5, composer, changed | changedBits);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ArgsRestart(this, arg1, arg2, arg3, arg4, arg5, changed);
        }
        composer.endRestartGroup();
        return result;
    }

    /**
     * Three parameters: slot 3, checked as five arguments; the restart block keeps all three
     * arguments and the original changed.
     */
    public final Object invokeWithReceiver(Object arg1, Object arg2, Object arg3, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 3) : ApiUtils.shiftByMod(1, 3);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(5, baseConverter);
        MultiArgFunction multiArgFunction = (MultiArgFunction) baseConverter;
        int flags = changedBits | changed;
        Object channelOwner = arg1;
        Object result = multiArgFunction.invokeWithReceiverArgs(channelOwner, arg2, arg3, composer, flags);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ReceiverRestart(changed, 1, this, arg1, arg2, arg3);
        }
        composer.endRestartGroup();
        return result;
    }

    /** Swaps in a new block; the scopes that read this lambda recompose with it. */
    public final void update(Object newBlock) {
        // If block is an Adapted, its equals compares the wrapped function with the raw newBlock,
        // so passing the same function again changes nothing.
        if (java.util.Objects.equals(this.block, newBlock)) {
            return;
        }
        // Wrapped the same way as in the constructor.
        this.block = Adapted.of(newBlock);
        if (!this.trackReads) {
            return;
        }
        // Each recorded reader is invalidated once and then forgotten: lastScope is cleared, and
        // the list is emptied but kept for reuse.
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
     * A call with more parameters: the parameters, then the composer and one int of changed flags
     * (two ints past ten parameters, this lambda's bits going into the second). The parameter
     * count is this lambda's slot in the changed flags.
     */
    private Object invokeArgs(Object[] args) {
        int arity = args.length;
        // Parameter count, which is also this lambda's slot in the changed flags. Example: 10
        // arguments give 8, with the composer at args[8] and the changed int at args[9]; 15
        // arguments give 12, with the composer at args[12] and the ints at args[13] and args[14].
        int params = arity <= 12 ? arity - 2 : arity - 3;
        Composer composer = (Composer) args[params];
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, params) : ApiUtils.shiftByMod(1, params);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(arity, baseConverter);
        // The block gets a copy, so args, which the restart block captures, keeps the caller's
        // flags without this lambda's bits.
        Object[] call = args.clone();
        // Index of the int that takes this lambda's bits: the only int at 12 arguments or fewer,
        // otherwise the second. Example: 15 arguments give 14.
        int own = arity <= 12 ? params + 1 : params + 2;
        call[own] = ((Number) args[own]).intValue() | changedBits;
        // Spreads call as the block's argument list.
        Object result = Composer.invokeLambda(baseConverter, call);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            // Captures args itself; Restart clones it before each edit, so the stored array stays
            // unchanged across restarts.
            scope.restartBlock = new Restart(this, args);
        }
        composer.endRestartGroup();
        return result;
    }

    /** Restart block of a call with more parameters: re-runs it with the captured arguments. */
    static final class Restart implements BiActionHandler {
        final ComposableLambda lambda;
        /**
         * Arguments of the first call; on each restart a clone replaces the composer and changed
         * ints.
         */
        final Object[] args;

        Restart(ComposableLambda lambda, Object[] args) {
            this.lambda = lambda;
            this.args = args;
        }

        @Override
        public Object invoke(Object composerArg, Object ignored) {
            Object[] call = this.args.clone();
            // Same parameter-count rule as invokeArgs, so call[params] is the composer slot.
            int params = call.length <= 12 ? call.length - 2 : call.length - 3;
            call[params] = composerArg;
            // The first changed int goes through TimelineHooks.shiftChangedBits and gets bit 0
            // set; past 12 arguments, the second int is shifted without setting bit 0.
            call[params + 1] = TimelineHooks.shiftChangedBits(((Number) call[params + 1]).intValue()) | 1;
            if (call.length > 12) {
                call[params + 2] = TimelineHooks.shiftChangedBits(((Number) call[params + 2]).intValue());
            }
            // Re-enters invokeArgs, which opens a new group and installs a fresh Restart.
            return lambda.invokeArgs(call);
        }
    }

    /**
     * A block that implements none of the arity interfaces (a function object of another
     * interface): each call goes to its public method of that many arguments.
     */
    static final class Adapted implements BiActionHandler, ComposableLambda3, ComposableLambda4, MultiArgFunction, ComposableLambda8 {
        final Object fn;

        private Adapted(Object fn) {
            this.fn = fn;
        }

        /**
         * Null and existing BaseConverter instances pass through unchanged, so wrapping never
         * nests.
         */
        static BaseConverter of(Object block) {
            if (block == null || block instanceof BaseConverter) {
                return (BaseConverter) block;
            }
            return new Adapted(block);
        }

        /**
         * Each arity here passes its arguments unchanged to Composer.invokeLambda on the wrapped
         * function.
         */
        @Override
        public Object invoke(Object p1, Object p2) {
            return Composer.invokeLambda(fn, p1, p2);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            return Composer.invokeLambda(fn, p1, p2, p3);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4) {
            return Composer.invokeLambda(fn, p1, p2, p3, p4);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
            return Composer.invokeLambda(fn, p1, p2, p3, p4, p5);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
            return Composer.invokeLambda(fn, p1, p2, p3, p4, p5, p6, p7);
        }

        @Override
        public boolean equals(Object other) {
            // An Adapted equals another Adapted wrapping an equal function, or that raw function
            // itself; hashCode uses the function's hash, so such equal values hash alike.
            return other == this || java.util.Objects.equals(fn, other instanceof Adapted ? ((Adapted) other).fn : other);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(fn);
        }
    }

    /** Calls this three-argument composable lambda with receiver, as invokeScoped does. */
    public final Object call(Object receiver, Composer composer, int changed) {
        return invokeScoped(receiver, composer, changed);
    }
}
