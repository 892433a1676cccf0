/*
 * Draws one of two screens from invoke, chosen by the variant that each constructor fixes. Variant
 * 0 reads the page state string. It shows three summary rows when the page is "main" and the
 * matching editor when it is "long", "double" or "width". It then always adds two hints, an
 * optional message hint and a column holding the save content. Variant 1 emits a column node by
 * hand, holding a weighted lazy list of log rows, followed by an alert dialog whose visibility
 * comes from the longAction state. The variants store different types in the same fields, so
 * invoke casts each field by variant, and every callback is cached in a remembered slot and
 * rebuilt only when the inputs checked before it report a change.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GestureSettingsContent implements BiActionHandler {
    // 0 = gesture settings page, 1 = XAi log list with its clear confirmation
    public final int variant;
    public final Activity activity;
    /**
     * In variant 0 a String state holding "main", "long", "double" or "width" that selects what
     * invoke shows; variant 1 only forwards it to LogRowsContent.
     */
    public final MutableState page;
    public final MutableState longEnabled;
    public final MutableState message;
    /**
     * Boolean state in variant 0: while it is true every toggle, picker and the width field are
     * disabled. Variant 1 passes it to both the log rows and the dialog body.
     */
    public final MutableState saving;
    /**
     * Variant 0 keeps the long-press action string that actionLabel turns into display text;
     * variant 1 keeps the Boolean that shows the confirmation dialog.
     */
    public final MutableState longAction;
    public final MutableState doubleEnabled;
    public final MutableState doubleAction;
    public final MutableState width;
    /**
     * These four are typed Object because variant 0 stores an ArrayList, an AtomicBoolean, an
     * ExecutorService and a SettingsStore here, while variant 1 stores three MutableStates and a
     * Cancellable.
     */
    public final Object actions;
    public final Object busy;
    public final Object executor;
    public final Object store;

    /**
     * Builds variant 0; its parameter order differs from the variant 1 constructor, which takes
     * the activity first and MutableStates for the last Object fields.
     */
    public GestureSettingsContent(final MutableState page, final MutableState longEnabled, final MutableState message, final MutableState saving, final ArrayList actions, final Activity activity, final AtomicBoolean busy, final MutableState longAction, final MutableState doubleEnabled, final MutableState doubleAction, final MutableState width, final ExecutorService executor, final SettingsStore store) {
        this.variant = 0;
        this.page = page;
        this.longEnabled = longEnabled;
        this.message = message;
        this.saving = saving;
        this.actions = actions;
        this.activity = activity;
        this.busy = busy;
        this.longAction = longAction;
        this.doubleEnabled = doubleEnabled;
        this.doubleAction = doubleAction;
        this.width = width;
        this.executor = executor;
        this.store = store;
    }

    /**
     * Receives the composer and its packed change flags, draws the variant's content and returns
     * Unit.INSTANCE on both paths.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final EmptyModifier modifierBase = EmptyModifier.DEFAULT;
        // Sentinel that rememberedValue yields for a slot never written; each cache check below
        // compares against it by identity.
        final AdjustmentMode empty = Opcodes.LIST_TYPE;
        final Object storeRef = this.store;
        final Object executorRef = this.executor;
        final Object busyRef = this.busy;
        final Object actionsRef = this.actions;
        final MutableState savingState = this.saving;
        switch (variant) {
            case 0: {
                final ParcelableMutableState page = (ParcelableMutableState) this.page;
                final ParcelableMutableState longEnabled = (ParcelableMutableState) this.longEnabled;
                final ParcelableMutableState message = (ParcelableMutableState) this.message;
                final ParcelableMutableState saving = (ParcelableMutableState) savingState;
                final ArrayList actionList = (ArrayList) actionsRef;
                final AtomicBoolean busyFlag = (AtomicBoolean) busyRef;
                final ParcelableMutableState longAction = (ParcelableMutableState) this.longAction;
                final ParcelableMutableState doubleEnabled = (ParcelableMutableState) this.doubleEnabled;
                final ParcelableMutableState doubleAction = (ParcelableMutableState) this.doubleAction;
                final ParcelableMutableState width = (ParcelableMutableState) this.width;
                final ExecutorService executorService = (ExecutorService) executorRef;
                final SettingsStore store = (SettingsStore) storeRef;
                final Composer composer = (Composer) composerArg;
                final int changed = (Integer) changedArg;
                // The body runs unless the low two bits of changed equal 2; for example changed =
                // 2 skips to the group end, while 0, 1 or 3 execute.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Main page: three summary rows, each opening through a GesturePageAction with
                    // index 0, 1 or 2, then a fixed hint.
                    if (ObjectUtils.areEqual((String) page.getValue(), "main")) {
                        composer.startReplaceGroup(-483357318);
                        // The summary joins one of two status strings chosen by the enabled flag,
                        // the separator " · ", and the label actionLabel gives for the stored
                        // action.
                        final String longSummary = StringHelpers.concat(((Boolean) longEnabled.getValue()).booleanValue() ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f", " \u00b7 ", DialogHelper.actionLabel((String) longAction.getValue()));
                        final Modifier longGroupTag = ConfigUtils.testTag(modifierBase, "gesture.group.long");
                        // Each row's callback lives in its own remembered slot, read in call
                        // order, and is recreated only when the page state object changes or the
                        // slot is still empty; adding or removing a read here shifts every later
                        // slot.
                        final boolean longGroupChanged = composer.changed(page);
                        Object onLongGroup = composer.rememberedValue();
                        if (longGroupChanged || onLongGroup == empty) {
                            onLongGroup = new GesturePageAction(page, 0);
                            composer.updateRememberedValue(onLongGroup);
                        }
                        SettingItems.entryRow(longGroupTag, "\u957f\u6309\u624b\u52bf", null, longSummary, null, null, null, null, (Action) onLongGroup, null, false, composer, 54, 32244);
                        final String doubleSummary = StringHelpers.concat(((Boolean) doubleEnabled.getValue()).booleanValue() ? "\u5df2\u5f00\u542f" : "\u672a\u5f00\u542f", " \u00b7 ", DialogHelper.actionLabel((String) doubleAction.getValue()));
                        final Modifier doubleGroupTag = ConfigUtils.testTag(modifierBase, "gesture.group.double");
                        final boolean doubleGroupChanged = composer.changed(page);
                        Object onDoubleGroup = composer.rememberedValue();
                        if (doubleGroupChanged || onDoubleGroup == empty) {
                            onDoubleGroup = new GesturePageAction(page, 1);
                            composer.updateRememberedValue(onDoubleGroup);
                        }
                        SettingItems.entryRow(doubleGroupTag, "\u53cc\u51fb\u624b\u52bf", null, doubleSummary, null, null, null, null, (Action) onDoubleGroup, null, false, composer, 54, 32244);
                        // The width is shown as stored, for example "12" becomes "12 dp".
                        final String widthSummary = (String) width.getValue() + " dp";
                        final Modifier widthGroupTag = ConfigUtils.testTag(modifierBase, "gesture.group.width");
                        final boolean widthGroupChanged = composer.changed(page);
                        Object onWidthGroup = composer.rememberedValue();
                        if (widthGroupChanged || onWidthGroup == empty) {
                            onWidthGroup = new GesturePageAction(page, 2);
                            composer.updateRememberedValue(onWidthGroup);
                        }
                        SettingItems.entryRow(widthGroupTag, "\u8bc6\u522b\u8303\u56f4", null, widthSummary, null, null, null, null, (Action) onWidthGroup, null, false, composer, 54, 32244);
                        DialogHelper.hintText("\u6b63\u6587\u3001\u94fe\u63a5\u3001\u5a92\u4f53\u3001\u6309\u94ae\u548c\u6eda\u52a8\u4e0d\u89e6\u53d1\uff1b\u6ca1\u6709\u53ef\u9760\u7559\u767d\u65f6\u4fdd\u7559\u539f\u884c\u4e3a\u3002", composer, 6);
                        // Closes the group opened for this branch; each branch below opens a group
                        // with its own key and closes it even when empty, so the group structure
                        // stays balanced whichever page is shown.
                        composer.end(false);
                    }
                    else {
                        composer.startReplaceGroup(-482685579);
                        composer.end(false);
                    }
                    // The page checks are separate ifs, but page holds one string, so at most one
                    // of the "long", "double" and "width" sections renders.
                    final boolean isLongPage = ObjectUtils.areEqual((String) page.getValue(), "long");
                    final Activity currentActivity = this.activity;
                    if (isLongPage) {
                        composer.startReplaceGroup(-482632631);
                        final boolean longOn = (Boolean) longEnabled.getValue();
                        // Controls stay editable only while saving is false.
                        final boolean toggleEditable = !(Boolean) saving.getValue();
                        final Modifier enabledTag = ConfigUtils.testTag(modifierBase, "gesture.long_enabled");
                        // Bitwise | rather than || so every changed call runs, letting each one
                        // record its argument for the next comparison.
                        final boolean toggleChanged = composer.changed(longEnabled) | composer.changed(message);
                        Object onToggle = composer.rememberedValue();
                        if (toggleChanged || onToggle == empty) {
                            // GestureToggle gets index 0 here and 1 in the double branch;
                            // otherwise the two toggles are built alike.
                            onToggle = new GestureToggle(longEnabled, message, 0);
                            composer.updateRememberedValue(onToggle);
                        }
                        CheckboxDialog.switchRow(longOn, (Parser) onToggle, "\u957f\u6309\u7a7a\u767d\u533a\u57df", enabledTag, "\u6309\u4f4f\u5361\u7247\u65c1\u7559\u767d\u540e\u6267\u884c\u6240\u9009\u52a8\u4f5c\uff1b\u79fb\u52a8\u6216\u6eda\u52a8\u53d6\u6d88\u8bc6\u522b\u3002", toggleEditable, composer, 200064, 8144);
                        final String actionText = DialogHelper.actionLabel((String) longAction.getValue());
                        final boolean actionEditable = !(Boolean) saving.getValue();
                        final Modifier actionTag = ConfigUtils.testTag(modifierBase, "gesture.long_action");
                        // The picker depends on six inputs: the list, activity and busy flag are
                        // plain objects checked with changedInstance, the states are checked with
                        // changed.
                        final boolean pickChanged = composer.changed(saving) | composer.changedInstance(actionList) | composer.changedInstance(currentActivity) | composer.changedInstance(busyFlag) | composer.changed(message) | composer.changed(longAction);
                        Object onPick = composer.rememberedValue();
                        if (pickChanged || onPick == empty) {
                            // The long and double pickers differ only in the action state they
                            // receive and the trailing index 0 or 1.
                            onPick = new GestureActionPicker(longAction, actionList, currentActivity, saving, busyFlag, message, 0);
                            composer.updateRememberedValue(onPick);
                        }
                        SettingItems.entryRow(actionTag, "\u957f\u6309\u52a8\u4f5c", null, actionText, null, null, null, null, (Action) onPick, null, actionEditable, composer, 54, 24052);
                        composer.end(false);
                    }
                    else {
                        composer.startReplaceGroup(-482129067);
                        composer.end(false);
                    }
                    // These locals are assigned on every path, always to currentActivity, busyFlag
                    // and doubleAction, so they are definitely assigned when the save content is
                    // built after the page branches.
                    Activity rowActivity;
                    AtomicBoolean rowBusy;
                    ParcelableMutableState rowDoubleAction;
                    if (ObjectUtils.areEqual((String) page.getValue(), "double")) {
                        composer.startReplaceGroup(-482073546);
                        final boolean doubleOn = (Boolean) doubleEnabled.getValue();
                        final boolean toggleEditable = !(Boolean) saving.getValue();
                        final Modifier enabledTag = ConfigUtils.testTag(modifierBase, "gesture.double_enabled");
                        final boolean toggleChanged = composer.changed(doubleEnabled) | composer.changed(message);
                        Object onToggle = composer.rememberedValue();
                        if (toggleChanged || onToggle == empty) {
                            onToggle = new GestureToggle(doubleEnabled, message, 1);
                            composer.updateRememberedValue(onToggle);
                        }
                        CheckboxDialog.switchRow(doubleOn, (Parser) onToggle, "\u53cc\u51fb\u7a7a\u767d\u533a\u57df", enabledTag, "\u5728\u540c\u4e00\u5e16\u5b50\u65c1\u7684\u7559\u767d\u8fde\u7eed\u70b9\u51fb\u4e24\u6b21\uff1b\u4e0d\u66ff\u6362\u6b63\u6587\u6216\u5a92\u4f53\u7684\u539f\u751f\u70b9\u51fb\u3002", toggleEditable, composer, 200064, 8144);
                        final String actionText = DialogHelper.actionLabel((String) doubleAction.getValue());
                        final boolean actionEditable = !(Boolean) saving.getValue();
                        final Modifier actionTag = ConfigUtils.testTag(modifierBase, "gesture.double_action");
                        final boolean pickChanged = composer.changed(saving) | composer.changedInstance(actionList) | composer.changedInstance(currentActivity) | composer.changedInstance(busyFlag) | composer.changed(message) | composer.changed(doubleAction);
                        Object onPick = composer.rememberedValue();
                        // This test is the negation of the usual one: a filled, unchanged slot
                        // keeps the cached picker, otherwise a new one is stored; both arms also
                        // set the row locals.
                        if (!pickChanged && onPick != empty) {
                            rowActivity = currentActivity;
                            rowBusy = busyFlag;
                            rowDoubleAction = doubleAction;
                        }
                        else {
                            onPick = new GestureActionPicker(rowDoubleAction = doubleAction, actionList, rowActivity = currentActivity, saving, rowBusy = busyFlag, message, 1);
                            composer.updateRememberedValue(onPick);
                        }
                        SettingItems.entryRow(actionTag, "\u53cc\u51fb\u52a8\u4f5c", null, actionText, null, null, null, null, (Action) onPick, null, actionEditable, composer, 54, 24052);
                        composer.end(false);
                    }
                    else {
                        rowActivity = currentActivity;
                        rowBusy = busyFlag;
                        rowDoubleAction = doubleAction;
                        composer.startReplaceGroup(-481551723);
                        composer.end(false);
                    }
                    if (ObjectUtils.areEqual((String) page.getValue(), "width")) {
                        composer.startReplaceGroup(-481485259);
                        final String widthText = (String) width.getValue();
                        final boolean widthEditable = !(Boolean) saving.getValue();
                        // The width field gets its own modifier chain with padding before its test
                        // tag, rather than the plain base modifier.
                        final Modifier widthTag = ConfigUtils.testTag(MiniMaxSpeechUtils.padding(Padding.horizontalOverscrollEffect, 0.0F, 8.0F, 1), "gesture.width");
                        // The width edit handler, TextChangeHandler with index 9, receives saving,
                        // width and message and is rebuilt when any of the three changes.
                        final boolean widthChanged = composer.changed(saving) | composer.changed(width) | composer.changed(message);
                        Object onWidth = composer.rememberedValue();
                        if (widthChanged || onWidth == empty) {
                            onWidth = new TextChangeHandler(saving, width, message, 9);
                            composer.updateRememberedValue(onWidth);
                        }
                        DialogHelper.textField(widthText, (Parser) onWidth, widthTag, 0L, null, 0.0F, "\u7a7a\u767d\u68c0\u6d4b\u5bbd\u5ea6\uff08dp\uff0c6\u201332\uff09", widthEditable, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 196608, 4161208);
                        composer.end(false);
                    }
                    else {
                        composer.startReplaceGroup(-481129131);
                        composer.end(false);
                    }
                    // These two hints follow the page-specific sections, so they appear on every
                    // page, main included.
                    DialogHelper.hintText("\u52a8\u4f5c\u7ed1\u5b9a\u89e6\u53d1\u65f6\u7684\u539f\u5e16\uff0c\u5feb\u6377\u83dc\u5355\u3001\u4e0b\u8f7d\u3001\u590d\u5236\u548c\u7ffb\u8bd1\u4f7f\u7528\u540c\u4e00\u4efd\u76ee\u6807\u5feb\u7167\uff1b\u4e0d\u4f1a\u6539\u6210\u7a0d\u540e\u6eda\u5230\u7684\u65b0\u5e16\u5b50\u3002", composer, 6);
                    DialogHelper.hintText("\u672c\u9875\u53ea\u7f16\u8f91\u8349\u7a3f\uff0c\u4fdd\u5b58\u540e\u624d\u66f4\u65b0\u5f00\u5173\u3001\u52a8\u4f5c\u4e0e\u5bbd\u5ea6\u3002\u5b9e\u9645\u7559\u767d\u8bc6\u522b\u4ecd\u9700\u5728\u76ee\u6807\u7248\u672c\u4e0e\u8bbe\u5907\u786e\u8ba4\u3002", composer, 6);
                    final String messageText = (String) message.getValue();
                    // A null message opens an empty group; any other message opens a group with
                    // the next key that adds a hint with its text, and the end(false) below closes
                    // either.
                    if (messageText == null) {
                        composer.startReplaceGroup(-480965948);
                    }
                    else {
                        composer.startReplaceGroup(-480965947);
                        DialogHelper.hintText(messageText, composer, 0);
                    }
                    composer.end(false);
                    // Column with 8 dp spacing whose content is SaveButtonEffect, capturing both
                    // enabled states, both action states, width, saving, message, executor, busy
                    // flag, store and activity, the last three through the row locals.
                    ObjectUtils.column(null, new SpacedAlignedArrangement(8.0F, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(-1714328270, new SaveButtonEffect(longEnabled, doubleEnabled, longAction, rowDoubleAction, width, saving, message, executorService, rowBusy, store, rowActivity), composer), composer, 1572912, 61);
                }
                else {
                    // Skipping keeps the previously emitted content as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Variant 1 reads the fields by their second meaning: actions, busy and executor
                // are MutableStates and store is the Cancellable handed to the dialog body.
                final LayoutConstants root = LayoutConstants.ROOT;
                final MutableState indexSlot = savingState;
                final MutableState firstListState = (MutableState) actionsRef;
                final MutableState secondListState = (MutableState) busyRef;
                final MutableState thirdListState = (MutableState) executorRef;
                final Cancellable cancellable = (Cancellable) storeRef;
                final Composer composer = (Composer) composerArg;
                final int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    final Modifier fillWidth = Padding.horizontalOverscrollEffect;
                    final Modifier logsTag = ConfigUtils.testTag(fillWidth, "xai.logs");
                    // The column node is emitted by hand: measure policy, composition locals,
                    // compound key hash and the materialized modifier are applied once the node
                    // exists.
                    final MeasurePolicy measurePolicy = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.START, composer, 0);
                    final int hashCode = Long.hashCode(composer.compoundKeyHash);
                    final State locals = composer.currentCompositionLocalMap();
                    final Modifier materialized = SharedHelpers.materialize(composer, logsTag);
                    composer.startReusableNode();
                    // While inserting, a fresh node is created; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.LAYOUT_NODE);
                    }
                    else {
                        composer.useNode();
                    }
                    JobLog.set(LayoutConstants.SET_MEASURE_POLICY, composer, measurePolicy);
                    JobLog.set(LayoutConstants.SET_LOCALS, composer, locals);
                    final Integer keyHash = hashCode;
                    JobLog.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
                    JobLog.syncNode(composer);
                    JobLog.set(LayoutConstants.SET_MODIFIER, composer, materialized);
                    // Weight 1 lets the log list take the height left in the column.
                    final Modifier rowsTag = ConfigUtils.testTag(new WeightModifier(1.0F, false).then(fillWidth), "logs.rows");
                    final ListState listState = MiniMaxSpeechUtils.rememberListState(1);
                    final SpacedAlignedArrangement spacing = new SpacedAlignedArrangement(8.0F, new AlignmentMode(0));
                    final boolean rootChanged = composer.changedInstance(root);
                    final Activity activity = this.activity;
                    // The row content is rebuilt only when the root constant or the activity
                    // instance differs, or the slot is still empty.
                    final boolean rowsChanged = rootChanged | composer.changedInstance(activity);
                    Object rows = composer.rememberedValue();
                    final MutableState confirmVisible = this.longAction;
                    final MutableState width = this.width;
                    if (rowsChanged || rows == empty) {
                        // LogRowsContent receives the eight remaining states of this object and
                        // the three list states together.
                        final LogRowsContent rowsContent = new LogRowsContent(this.page, this.longEnabled, activity, this.message, indexSlot, confirmVisible, this.doubleEnabled, this.doubleAction, width, firstListState, secondListState, thirdListState);
                        composer.updateRememberedValue(rowsContent);
                        rows = rowsContent;
                    }
                    // The lazy list uses the 8 dp spacing, the remembered rows content and the
                    // weighted rows modifier.
                    MiniMaxSpeechUtils.lazyColumn(24960, 490, spacing, null, null, (Parser) rows, composer, null, rowsTag, null, listState, false);
                    // end(true) closes the node opened by startReusableNode, so the dialog that
                    // follows sits outside the column.
                    composer.end(true);
                    // The dialog's visibility is the Boolean held in the longAction field for this
                    // variant.
                    final boolean confirmShown = (Boolean) confirmVisible.getValue();
                    // Two dp sizes, 16 by 24 and 16 by 16, later passed to the dialog after the
                    // dismiss action.
                    final long dialogPadding = SettingItems.dpSize(16.0F, 24.0F);
                    final long dialogSpacing = SettingItems.dpSize(16.0F, 16.0F);
                    final Modifier confirmTag = ConfigUtils.testTag(modifierBase, "logs.confirmation");
                    // The dismiss action is cached once with no change check, so it keeps the
                    // first confirmVisible state it captured.
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == empty) {
                        onDismiss = new HideDialogAction(confirmVisible, 25);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // The dialog body is ComposeLambda2 built from the activity, the Cancellable,
                    // the visibility state, width and the saving-field state.
                    CheckboxDialog.alertDialog(confirmShown, confirmTag, "\u6e05\u7a7a XAi \u65e5\u5fd7\uff1f", 0L, 0L, 0L, false, (Action) onDismiss, dialogPadding, dialogSpacing, false, false, 560.0F, Boolean.TRUE, ApiUtils.composableLambda(-1670962954, new ComposeLambda2(activity, cancellable, confirmVisible, width, indexSlot, 0), composer), composer, 100663728);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Builds variant 1; the activity comes first and the last four parameters fill the Object
     * fields with three MutableStates and a Cancellable.
     */
    public GestureSettingsContent(final Activity activity, final MutableState page, final MutableState longEnabled, final MutableState message, final MutableState saving, final MutableState longAction, final MutableState doubleEnabled, final MutableState doubleAction, final MutableState width, final MutableState actions, final MutableState busy, final MutableState executor, final Cancellable store) {
        this.variant = 1;
        this.activity = activity;
        this.page = page;
        this.longEnabled = longEnabled;
        this.message = message;
        this.saving = saving;
        this.longAction = longAction;
        this.doubleEnabled = doubleEnabled;
        this.doubleAction = doubleAction;
        this.width = width;
        this.actions = actions;
        this.busy = busy;
        this.executor = executor;
        this.store = store;
    }
}
