package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One three-argument callback that serves four screens, chosen by kind. first, second and third
 * are cast differently for each kind. getClass() on the receiver throws if it is null.
 */
public final class ComposableLambda implements ComposableLambda3 {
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

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        int unchangedFlag = 2;
        Unit unit = Unit.INSTANCE;
        EmptySlot empty = ComposerDefaults.EMPTY;
        int changedFlag = 1;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String title = (String) first;
                MutableState expanded = (MutableState) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                BackupScreen scope = (BackupScreen) receiver;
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
                        Flow padded = MiniMaxSpeechUtils.paddingAll(Padding.BASE, 12.0F);
                        ColumnPolicy policy = RememberUtils.rememberPair(LayoutKit.topArrangement, LayoutConstants.horizontalEndFixed, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalValues locals = composer.currentLocals();
                        Flow resolved = SharedHelpers.resolveComposableWithGroup(composer, padded);
                        UiNode.COMPANION.getClass();
                        composer.startReusableNode();
                        // While inserting, a new node is created from Key.FACTORY; otherwise the
                        // existing node is reused. Either way, end(true) closes it after content
                        // runs.
                        if (composer.inserting) {
                            composer.createNode(Key.FACTORY);
                        } else {
                            composer.useNode();
                        }
                        JobLog.update(LayoutConstants.startAlignment, composer, policy);
                        JobLog.update(LayoutConstants.spaceEvenlyPolicy, composer, locals);
                        Integer hash = hashCode;
                        JobLog.update(LayoutConstants.endAlignment, composer, hash);
                        JobLog.markUpdated(composer);
                        JobLog.update(LayoutConstants.spaceAroundPolicy, composer, resolved);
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
                    Flow inputModifier = ConfigUtils.withTestTag(Padding.withWidth(Padding.BASE, 220.0F, 1), "editor.input");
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
}
