/*
 * Routes one two-argument callback interface to many unrelated behaviours chosen by the integer
 * kind fixed at construction. The invoke method switches on kind and, in most branches, casts the
 * captured target and the two arguments to the types that branch expects. Many branches are
 * composable bodies that take a Composer and a changed-bits integer and either emit UI or skip
 * their group. Others act as a rectangle test, a fold step over modifiers or coroutine context
 * elements, snapshot change observers, gesture callbacks or a comparator for selectable items. The
 * only state is the two final fields, so pairing a kind with the wrong target fails with a
 * ClassCastException at that branch's first cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;

import io.github.lorvelin.MainActivity;

import java.util.List;
import java.util.Set;

/**
 * Every behaviour lives in invoke; the class holds just the branch selector and the object that
 * branch acts on.
 */
public final class DispatchLambda2 implements BiActionHandler {
    /**
     * Selects the switch branch in invoke; values 0 to 28 have their own case and any other value
     * falls to the default comparator branch.
     */
    public final int kind;
    /**
     * Captured object the branch works on, cast inside each case to a view model, composer,
     * comparator config, lock holder or similar, depending on kind.
     */
    public final Object target;

    public DispatchLambda2(int slot, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches on kind. For composable branches P1 is the Composer and P2 the changed-bits
     * Integer; other branches reinterpret P1 and P2 freely, for example as two RectF values, a Set
     * of changed objects, or a fold accumulator and an element.
     */
    @Override
    public final Object invoke(Object P1, Object P2) {
        // Branches returning Unit.a have no meaningful result; the others return a Boolean, a Long
        // or null, an Integer count, a label, a range, a combined Modifier or a comparison result.
        switch (kind) {
            case 0: {
                AiAnalysis analysis = (AiAnalysis) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                // The low bit of value and whether its two low bits differ from 2 decide if this
                // body must run. For value 0 or 3 the second argument is true; for value 2 it is
                // false, letting the composer skip when nothing changed.
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    String content = analysis.summary();
                    // Shows the analysis summary as full-width text padded by 8 on all sides; the
                    // trailing 48, 0 and 262140 are flag words passed unchanged to the text call.
                    DialogUtils.text(content, ApiUtils.paddingAll(Padding.fillWidth, 8.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                } else {
                    // Skipping keeps the composer's slot table aligned with the previous pass when
                    // the body does not run.
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 1: {
                SettingsViewModel viewModel = (SettingsViewModel) target;
                ParcelableMutableState url = viewModel.urlText;
                ParcelableMutableState pickResult = viewModel.errorState;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                // Sentinel that rememberedValue returns for an empty slot; the remember checks
                // below compare against it by identity.
                AdjustmentMode emptySlot = Opcodes.LIST_TYPE;
                // Builds a column with 8-unit spacing whose children depend on the backup page
                // state, followed by optional busy and URL lines.
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    FillModifier modifier = Padding.fillWidth;
                    // Column measure policy: children are spaced 8 apart and aligned to the start
                    // edge.
                    MeasurePolicy measurePolicy = RememberUtils.columnPolicy(new SpacedAlignedArrangement(8.0F, new RowAlignment(0)), LayoutConstants.startAlignment, composer, 6);
                    // The key hash, local map and materialized modifier are read before the node
                    // starts so they describe this call site and can be written into the node
                    // below.
                    int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    State currentCompositeLocalMap = composer.currentCompositionLocalMap();
                    Modifier materializedModifier = SharedHelpers.materialize(composer, modifier);
                    NodeFactory nodeFactory = Key.factory;
                    // Node emission order matters: start the reusable node, then create it only
                    // while inserting or reuse the existing one, then write the policy, local map
                    // and key hash, sync, and finally the modifier. The matching end(true) closes
                    // the node after all children.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Each set call writes one property into the current node through the given
                    // setter.
                    JobLog.set(LayoutConstants.setMeasurePolicy, composer, measurePolicy);
                    JobLog.set(LayoutConstants.setLocalMap, composer, currentCompositeLocalMap);
                    JobLog.set(LayoutConstants.setKeyHash, composer, currentCompositeKeyHash);
                    // Runs between writing the key hash and the modifier, so the modifier is
                    // applied after the node has been synced.
                    JobLog.syncNode(composer);
                    JobLog.set(LayoutConstants.setModifier, composer, materializedModifier);
                    // Each page state ordinal opens its own replace group and closes it with
                    // end(false) before break, so switching states replaces the whole subtree
                    // instead of mixing slots.
                    switch (((BackupMode) viewModel.pageState.getValue()).ordinal()) {
                        // Ordinal 3 shows the loaded payload's diff card, its summary and the list
                        // of changed field names.
                        case 3: {
                            composer.startReplaceGroup(1124984945);
                            // The state named errorState holds the current BackupPayload here; a
                            // null value leaves just an empty inner group.
                            BackupPayload payload = (BackupPayload) pickResult.getValue();
                            if (payload == null) {
                                composer.startReplaceGroup(1124984944);
                                composer.end(false);
                            } else {
                                // The changed-field list is read before the card is emitted and is
                                // used below for either the empty message or one text per field.
                                List diffs = payload.diff.changedFields;
                                composer.startReplaceGroup(1124984945);
                                Cards.card(modifier, ApiUtils.composableLambda(-496765105, new BackupDiffContent(payload, viewModel, 1), composer), composer);
                                String summaryText = payload.summary;
                                DialogHelper.text(summaryText, composer, 0);
                                SectionHeader.title("变更字段", composer, 6);
                                // Both branches open and close their own group with distinct keys,
                                // so going from an empty to a non-empty list recomposes cleanly.
                                // For example, two changed fields emit two text lines.
                                if (diffs.isEmpty()) {
                                    composer.startReplaceGroup(-775894833);
                                    String noFieldMsg = "没有需要变更的字段";
                                    DialogHelper.text(noFieldMsg, composer, 6);
                                    composer.end(false);
                                } else {
                                    composer.startReplaceGroup(1717143408);
                                    // The raw List is cast to List of String; a non-String element
                                    // would throw ClassCastException during iteration.
                                    for (String field : (List<String>) diffs) {
                                        DialogHelper.text(field, composer, 0);
                                    }
                                    composer.end(false);
                                }
                                // Closes the non-null payload group; the following end closes the
                                // outer ordinal-3 group.
                                composer.end(false);
                            }
                            composer.end(false);
                            break;
                        }
                        // Ordinal 2 shows import settings, a pick button and, once a payload
                        // exists, a preview with an apply button.
                        case 2: {
                            composer.startReplaceGroup(1122553522);
                            String importSettingsTitle = "导入设置";
                            SectionHeader.title(importSettingsTitle, composer, 6);
                            Cards.card(modifier, ApiUtils.composableLambda(-481742515, new BackupSettingsContent(viewModel, 3), composer), composer);
                            String importNote = "合并时保留未提及设置；替换时重新设置可迁移配置。选定文件后先预览，确认应用才会写入。";
                            DialogHelper.text(importNote, composer, 6);
                            // The pick action is rebuilt only when the view model instance changes
                            // or the slot is still empty; otherwise the remembered reference is
                            // reused, so the button keeps a stable callback across recompositions.
                            boolean changedViewModel = composer.changedInstance(viewModel);
                            Object nextSlot = composer.rememberedValue();
                            // On the first composition the slot holds the sentinel, so the
                            // reference is always created and stored once.
                            if (changedViewModel || nextSlot == emptySlot) {
                                nextSlot = new DialogActionRunner(0, viewModel, SettingsViewModel.class, "pick", "pick()V", 0, 0, 12);
                                composer.updateRememberedValue(nextSlot);
                            }
                            FunctionReference onPickJson = (FunctionReference) nextSlot;
                            // Buttons are enabled only while the view model is not busy and are
                            // disabled during file work.
                            boolean notLoading = !viewModel.isBusy();
                            Modifier testTagModifier = ConfigUtils.withTestTag(modifier, "backup.import");
                            AppUtils.renderTitledPanel("选择 JSON 并预览", (Action) onPickJson, testTagModifier, notLoading, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4080);
                            // The same state read at the top is read again here; a non-null value
                            // switches the group to the preview branch.
                            BackupPayload importPayload = (BackupPayload) pickResult.getValue();
                            if (importPayload == null) {
                                composer.startReplaceGroup(1123183131);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1123183132);
                                String pendingPreviewTitle = "待应用预览";
                                SectionHeader.title(pendingPreviewTitle, composer, 6);
                                Cards.card(modifier, ApiUtils.composableLambda(957560176, new BackupDiffContent(importPayload, viewModel, 0), composer), composer);
                                String summaryText = importPayload.summary;
                                DialogHelper.text(summaryText, composer, 0);
                                boolean applyNotLoading = !viewModel.isBusy();
                                Modifier applyModifier = ConfigUtils.withTestTag(modifier, "backup.apply");
                                // A single-bar OR is used so that both changedInstance calls
                                // always run; each call records its argument in the slot table,
                                // and short-circuiting would skip the second.
                                boolean viewModelChanged = composer.changedInstance(viewModel) | composer.changedInstance(importPayload);
                                Object nextSlot2 = composer.rememberedValue();
                                if (viewModelChanged || nextSlot2 == emptySlot) {
                                    // The apply action captures both the view model and this exact
                                    // payload, which is why a new payload forces it to be rebuilt.
                                    nextSlot2 = new TaskDispatcher2(10, viewModel, importPayload);
                                    composer.updateRememberedValue(nextSlot2);
                                }
                                AppUtils.renderTitledPanel("确认应用此预览", (Action) nextSlot2, applyModifier, applyNotLoading, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4080);
                                composer.end(false);
                            }
                            composer.end(false);
                            break;
                        }
                        // Ordinal 1 shows the backup content card and an export button wired to a
                        // remembered reference, built the same way as the pick action.
                        case 1: {
                            composer.startReplaceGroup(1121528724);
                            String backupContentTitle = "备份内容";
                            SectionHeader.title(backupContentTitle, composer, 6);
                            Cards.card(modifier, ApiUtils.composableLambda(972582766, new BackupSettingsContent(viewModel, 2), composer), composer);
                            boolean changedViewModel = composer.changedInstance(viewModel);
                            Object nextSlot = composer.rememberedValue();
                            if (changedViewModel || nextSlot == emptySlot) {
                                nextSlot = new DialogActionRunner(0, viewModel, SettingsViewModel.class, "export", "export()V", 0, 0, 11);
                                composer.updateRememberedValue(nextSlot);
                            }
                            FunctionReference onExportJson = (FunctionReference) nextSlot;
                            boolean notLoadingExport = !viewModel.isBusy();
                            Modifier exportModifier = ConfigUtils.withTestTag(modifier, "backup.export");
                            AppUtils.renderTitledPanel("导出 JSON 文件", (Action) onExportJson, exportModifier, notLoadingExport, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4080);
                            composer.end(false);
                            break;
                        }
                        // Ordinal 0 shows only a title and a settings card; no remembered slots
                        // are used.
                        case 0: {
                            composer.startReplaceGroup(1120786057);
                            String backupRestoreTitle = "备份与恢复";
                            SectionHeader.title(backupRestoreTitle, composer, 6);
                            Cards.card(modifier, ApiUtils.composableLambda(223680325, new BackupSettingsContent(viewModel, 1), composer), composer);
                            composer.end(false);
                            break;
                        }
                        // Any ordinal outside 0 to 3 closes an empty group, calls
                        // Logger.unreachable and returns null instead of Unit.a.
                        default:
                            composer.startReplaceGroup(174704418);
                            composer.end(false);
                            Logger.unreachable();
                            return null;
                    }
                    // Both branches open a replace group with distinct keys and the shared end
                    // below closes whichever one was opened, so the progress line can appear and
                    // disappear without shifting later slots.
                    if (viewModel.isBusy()) {
                        composer.startReplaceGroup(174864331);
                        String progressText = "正在处理文件…";
                        DialogHelper.text(progressText, composer, 6);
                    } else {
                        composer.startReplaceGroup(1125841382);
                    }
                    composer.end(false);
                    // The URL text is shown only when it is non-empty; for example an empty string
                    // takes the empty-group branch.
                    if (((String) url.getValue()).length() > 0) {
                        composer.startReplaceGroup(174866280);
                        String urlDisplay = (String) url.getValue();
                        DialogHelper.text(urlDisplay, composer, 0);
                    } else {
                        composer.startReplaceGroup(1125898918);
                    }
                    composer.end(false);
                    // end(true) closes the column node opened by startReusableNode.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 2: {
                ContentBlock content = (ContentBlock) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    content.render(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Scroll request: launches a ScrollTask with the two floats on the view model's scope
            // and returns true at once, before the task runs.
            case 3: {
                ViewModelHolder viewModel = (ViewModelHolder) target;
                float p0 = (Float) P1;
                float p1 = (Float) P2;
                // The null argument and the trailing 3 are passed straight to launch; the task
                // receives the view model and both float values.
                HookSupport.launch(viewModel.scope(), null, new ScrollTask(viewModel, p0, p1, null), 3);
                return Boolean.TRUE;
            }
            // Renders one conversation turn as a column: the user line, an optional attachment
            // line and the AI reply.
            case 4: {
                VisibleTurn turn = (VisibleTurn) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    EmptyModifier columnModifier = EmptyModifier.DEFAULT;
                    MeasurePolicy columnMeasurePolicy = RememberUtils.columnPolicy(Cards.topArrangement, LayoutConstants.startAlignment, composer, 0);
                    int columnCurrentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    State columnCurrentCompositeLocalMap = composer.currentCompositionLocalMap();
                    Modifier columnMaterializedModifier = SharedHelpers.materialize(composer, columnModifier);
                    NodeFactory nodeFactory = Key.factory;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    JobLog.set(LayoutConstants.setMeasurePolicy, composer, columnMeasurePolicy);
                    JobLog.set(LayoutConstants.setLocalMap, composer, columnCurrentCompositeLocalMap);
                    JobLog.set(LayoutConstants.setKeyHash, composer, columnCurrentCompositeKeyHash);
                    JobLog.syncNode(composer);
                    JobLog.set(LayoutConstants.setModifier, composer, columnMaterializedModifier);
                    // The turn's fields are read once into locals before any text is emitted.
                    String userText = turn.userText;
                    boolean hasDocument = turn.hasFileText;
                    int imageCount = turn.imageCount;
                    DialogHelper.text("你：" + userText, composer, 0);
                    // The attachment line is shown when there is at least one image or a document.
                    // For example, imageCount 2 with hasDocument false gives the attachment label,
                    // the count 2 and the images-or-frames wording, with no document suffix.
                    if (imageCount <= 0 && !hasDocument) {
                        composer.startReplaceGroup(1391709978);
                    } else {
                        composer.startReplaceGroup(1984554009);
                        String docExplanation = hasDocument ? "；含文件文字或采样说明" : "";
                        DialogHelper.text("附件：" + imageCount + " 张图片或帧" + docExplanation, composer, 0);
                    }
                    // Closes whichever of the two groups was opened just above, keeping the group
                    // structure the same in both cases.
                    composer.end(false);
                    String aiText = turn.reply;
                    DialogHelper.text("AI：" + aiText, composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 5: {
                TranslationCallback callback = (TranslationCallback) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    DialogHelper.text((String) callback.sourceText.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Rectangle test returning a Boolean: both RectF values are converted first, then mode
            // 3 asks for overlap and every other mode asks whether the second contains the first
            // one's center.
            case 6: {
                RectOrder comparator = (RectOrder) target;
                RectF rectA = (RectF) P1;
                RectF rectB = (RectF) P2;
                FocusRectResult aResult = JobLog.toRect(rectA);
                FocusRectResult bResult = JobLog.toRect(rectB);
                boolean finding;
                // Mode 3 is the only explicit case; any other mode value uses the containment
                // test.
                switch (comparator.mode) {
                    case 3:
                        finding = aResult.intersects(bResult);
                        break;
                    default:
                        finding = bResult.contains(aResult.center());
                        break;
                }
                return finding;
            }
            case 7: {
                HistoryEntry entry = (HistoryEntry) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    String entryText = entry.text;
                    DialogHelper.text(entryText, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Returns the Long delay from P2 when the queue accepts it and null otherwise; P1 is
            // not read.
            case 8: {
                TaskQueueHolder queue = (TaskQueueHolder) target;
                Long delayMs = (Long) P2;
                // longValue unboxes the delay, so a null P2 would throw NullPointerException here.
                return TaskQueues.accepts(queue, delayMs.longValue()) ? delayMs : null;
            }
            case 9: {
                Modifier flow = (Modifier) target;
                Composer composer = (Composer) P1;
                LayoutPlacer.place(flow, composer, TimelineHooks.shiftChangedBits(1));
                return Unit.a;
            }
            case 10: {
                ScreenContent screen = (ScreenContent) target;
                Composer composer = (Composer) P1;
                screen.render(TimelineHooks.shiftChangedBits(1), composer);
                return Unit.a;
            }
            // Fold step over modifiers: P1 is the accumulated chain and P2 the next element; the
            // composer comes from target.
            case 11: {
                Composer composer = (Composer) target;
                Modifier flow = (Modifier) P1;
                Modifier density = (Modifier) P2;
                // A ComposedPart element is expanded first by invoking its factory on an empty
                // modifier, then materializing the result, so the chain only ever receives
                // concrete modifiers.
                if (density instanceof ComposedPart) {
                    ComposableLambda3 flowFactory = ((ComposedPart) density).factory;
                    density = SharedHelpers.materializeComposed(composer, (Modifier) flowFactory.invoke(EmptyModifier.DEFAULT, composer, 0));
                }
                return flow.l(density);
            }
            // This branch ignores target; the changed bits still decide whether the body runs or
            // the group is skipped.
            case 12: {
                FrameState frame = (FrameState) target;
                // The three instanceof checks are independent, so an object matching several types
                // is handled by each matching block in order.
                if (P2 instanceof RememberEntry) {
                    RememberEntry monitor = (RememberEntry) P2;
                    ValueList updaters = frame.remembered;
                    // The remembered list is created lazily the first time an entry arrives and
                    // stored back on the frame for later calls.
                    if (updaters == null) {
                        ValueList emptySet = EmptySets.empty;
                        updaters = new ValueList();
                        frame.remembered = updaters;
                    }
                    updaters.insert(monitor);
                    frame.observer.onRemembered(monitor);
                }
                // IndexedItem2 values are passed to the frame's deactivate method.
                if (P2 instanceof IndexedItem2) {
                    frame.deactivate((IndexedItem2) P2);
                }
                // A RecomposeScopeSlot is released; this runs after the other two checks.
                if (P2 instanceof RecomposeScopeSlot) {
                    ((RecomposeScopeSlot) P2).release();
                }
                return Unit.a;
            }
            case 13: {
                PlayerViewModel viewModel = (PlayerViewModel) target;
                Composer composer = (Composer) P1;
                HookSupport.playerScreen(viewModel, composer, TimelineHooks.shiftChangedBits(1));
                return Unit.a;
            }
            // Reads a label inside its own replace group and returns the string instead of Unit.a.
            case 14: {
                LabelSource labelCallback = (LabelSource) target;
                Composer composer = (Composer) P1;
                composer.startReplaceGroup(666084174);
                String label = labelCallback.getText();
                composer.end(false);
                return label;
            }
            // Forwards the float in P1 to the scroll position; P2 is ignored.
            case 15: {
                ScrollPosition xRange = (ScrollPosition) target;
                float minX = (Float) P1;
                xRange.update(minX);
                return Unit.a;
            }
            case 16: {
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    // placeholder content that must never be executed
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.a;
            }
            case 17: {
                DialogContent provider = (DialogContent) target;
                Composer composer = (Composer) P1;
                provider.render(TimelineHooks.shiftChangedBits(1), composer);
                return Unit.a;
            }
            // Passes the packed offset value from P2 straight to the drag listener; P1 is not
            // read.
            case 18: {
                DragGestureListener listener = (DragGestureListener) target;
                listener.onDrag(((Offset) P2).a);
                return Unit.a;
            }
            case 19: {
                Activity activity = (Activity) target;
                Composer composer = (Composer) P1;
                AppScreens.root(activity, composer, TimelineHooks.shiftChangedBits(1));
                return Unit.a;
            }
            case 20: {
                AdjustmentMode mode = (AdjustmentMode) target;
                Composer composer = (Composer) P1;
                mode.render(TimelineHooks.shiftChangedBits(7), composer);
                return Unit.a;
            }
            case 21: {
                MainActivity activity = (MainActivity) target;
                Composer composer = (Composer) P1;
                int value = (Integer) P2;
                if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
                    AppScreens.app(activity, false, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Returns a range over the whole text; its direction follows whether the selection
            // handles are crossed.
            case 22: {
                Selection selection = (Selection) target;
                SelectionInfo info = (SelectionInfo) P1;
                // For text of length 5, crossed handles give rangeBetween(5, 0) and uncrossed ones
                // give rangeBetween(0, 5).
                return selection.handlesCrossed ? info.rangeBetween(info.layout.input.text.value.length(), 0) : info.rangeBetween(0, info.layout.input.text.value.length());
            }
            // Handles a set of changed objects: every registered observer is visited with that
            // set, and any continuations the visitor collects are resumed.
            case 23: {
                ChangeApplier applier = (ChangeApplier) target;
                Set scopes = (Set) P1;
                HostnamePatternHolder tracker = new HostnamePatternHolder();
                // The observer map is scanned and pending continuations are resumed while
                // applier.lock is still held.
                synchronized (applier.lock) {
                    ObjectMap entries = applier.observers;
                    // The visitor receives the changed set, the applier and the tracker; it may
                    // leave a List of continuations in tracker.value.
                    ScopeVisitor function = new ScopeVisitor(scopes, applier, tracker, 13);
                    Object[] arr = entries.b;
                    long[] metadata = entries.a;
                    // The metadata array has one long per eight slots; lastIndex is the last word
                    // that is scanned.
                    int lastIndex = metadata.length - 2;
                    // visits every occupied slot; a control byte below 0x80 marks a full slot
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            // Each word packs eight one-byte control values, and the loop reads
                            // them from the low byte upward.
                            long word = metadata[i];
                            // A word that fails this mask test is skipped as a whole, without
                            // looking at its eight bytes one by one.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every word before lastIndex and 7 for the word at
                                // lastIndex. With lastIndex 2, i equal to 0 or 1 yields 8 and i
                                // equal to 2 yields 7.
                                int slotCount = 8 - (~(i - lastIndex) >>> 31);
                                for (int m = 0; m < slotCount; m++) {
                                    if ((word & 0xffL) < 128L) {
                                        // Word i, byte m maps to element (i << 3) + m; for example
                                        // i 1 and m 3 reads arr[11].
                                        function.visit(arr[(i << 3) + m]);
                                    }
                                    // Shifting by one byte brings the next control value into the
                                    // low byte for the next check.
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    // Stays null when the visitor collected nothing, in which case no continuation
                    // is resumed.
                    List pendingScopes = (List) tracker.value;
                    if (pendingScopes != null) {
                        int capacity = pendingScopes.size();
                        for (int index = 0; index < capacity; index++) {
                            ((ResumeHandler) pendingScopes.get(index)).resume(Unit.a);
                        }
                    }
                }
                return Unit.a;
            }
            case 24: {
                PanelContent modifier = (PanelContent) target;
                Composer composer = (Composer) P1;
                modifier.render(TimelineHooks.shiftChangedBits(1), composer);
                return Unit.a;
            }
            // Snapshot change observer: queues changed objects for the recomposer and wakes the
            // next waiting continuation, if any.
            case 25: {
                Recomposition snapshotObserver = (Recomposition) target;
                Set scopeSet = (Set) P1;
                Object cont = null;
                // The phase check, the queuing and the choice of continuation all happen under
                // stateLock; the resume itself happens after the lock is released.
                synchronized (snapshotObserver.stateLock) {
                    // Changes are taken only when the phase compares at or after Idle; in earlier
                    // phases the set is dropped and nothing is resumed.
                    if (((RecomposerPhase) snapshotObserver.phase.getValue()).compareTo(RecomposerPhase.Idle) >= 0) {
                        ValueList scopeQueue = snapshotObserver.pendingChanges;
                        // A SetView has its backing table walked directly with the same slot scan
                        // as above; any other Set is iterated normally, with the same filter.
                        if (scopeSet instanceof SetView) {
                            ValueList entries = ((SetView) scopeSet).backing;
                            Object[] arr = entries.elements;
                            long[] metadata = entries.metadata;
                            int lastIndex = metadata.length - 2;
                            // visits every occupied slot; a control byte below 0x80 marks a full slot
                            if (lastIndex >= 0) {
                                int i = 0;
                                while (true) {
                                    long word = metadata[i];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slotCount = 8 - (~(i - lastIndex) >>> 31);
                                        for (int m = 0; m < slotCount; m++) {
                                            if ((word & 0xffL) < 128L) {
                                                Object key = arr[(i << 3) + m];
                                                // A MutableState2 is queued only if isReadIn(1) is
                                                // true; every other kind of object is queued
                                                // unconditionally.
                                                if (!(key instanceof MutableState2) || ((MutableState2) key).isReadIn(1)) {
                                                    scopeQueue.add(key);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                        } else {
                            // Mirrors the filter in the table walk: a MutableState2 that fails
                            // isReadIn(1) is skipped.
                            for (Object key : scopeSet) {
                                if (key instanceof MutableState2 && !((MutableState2) key).isReadIn(1)) {
                                    continue;
                                }
                                scopeQueue.add(key);
                            }
                        }
                        // Taken only after the changes are queued, so a resumed waiter sees them.
                        cont = snapshotObserver.nextContinuation();
                    }
                }
                // Resuming outside stateLock means the continuation never runs while that lock is
                // held.
                if (cont != null) {
                    ((ResumeHandler) cont).resume(Unit.a);
                }
                return Unit.a;
            }
            // Fold step over coroutine context elements: P1 is the running count and P2 the next
            // element, which is compared with the same key in the collector's context.
            case 26: {
                FlowContextCheck reducer = (FlowContextCheck) target;
                int count = (Integer) P1;
                Element element = (Element) P2;
                ContextElementKey key = element.getKey();
                Element parentElem = reducer.context.get(key);
                // The job element is handled specially. The emitting job must reach the
                // collector's job by climbing parents, otherwise an IllegalStateException is
                // thrown.
                if (key == AdjustmentMode.jobKey) {
                    Job boundary = (Job) parentElem;
                    Job remainingScope = (Job) element;
                    Object currentScope = null;
                    // climbs the parents of the emitting job until the collector's job or a non-scope job is reached
                    while (remainingScope != null) {
                        // The climb stops at the collector's job or at the first job that is not a
                        // DelegatingContinuation. A missing parent handle sets the scope to null,
                        // which matches only when the collector has no job.
                        if (remainingScope == boundary || !(remainingScope instanceof DelegatingContinuation)) {
                            currentScope = remainingScope;
                            break;
                        }
                        DelegatingContinuation continuation = (DelegatingContinuation) remainingScope;
                        // The parent handle is read through the shared JobState.parentHandle field
                        // on the continuation.
                        ChildHandle activeJob = (ChildHandle) JobState.parentHandle.get(continuation);
                        if (activeJob != null) {
                            remainingScope = activeJob.getParent();
                            continue;
                        }
                        remainingScope = null;
                    }
                    // For example, an emission from the collector's own job stops immediately with
                    // currentScope equal to boundary and passes; an emission from an unrelated job
                    // stops at that job and throws.
                    if (currentScope != boundary) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + currentScope + ", expected child of " + boundary + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job counts as a match only when the collector actually has a job.
                    if (boundary != null) {
                        count++;
                    }
                } else if (element != parentElem) {
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            // Consumes the pointer event, then stores the packed offset in the sink's value field.
            case 27: {
                ContinuationSink sink = (ContinuationSink) target;
                ProgressState event = (ProgressState) P1;
                Offset currentOffset = (Offset) P2;
                event.consume();
                sink.value = currentOffset.a;
                return Unit.a;
            }
            // Opens a context menu for the current selection, passing its two parts when a section
            // is available.
            case 28: {
                SelectionManager selectionManager = (SelectionManager) target;
                ToolbarMenu menu = (ToolbarMenu) P1;
                Context sourceContext = (Context) P2;
                AnalyticsSection section = selectionManager.g();
                // With no section, both the direction and the range passed to the menu are null.
                SelectedRange direction = section != null ? (SelectedRange) section.first : null;
                SeekPosition range = section != null ? (SeekPosition) section.second : null;
                ContextMenus.show(menu, sourceContext, false, direction, range, selectionManager.toolbarState, new MultiplexLambda(4, selectionManager, sourceContext));
                return Unit.a;
            }
            // Comparator that orders two selectable items by position in the translator's
            // coordinate space. An item without coordinates is treated as a rectangle of all
            // zeros.
            default: {
                LayoutCoordinates coordinateTranslator = (LayoutCoordinates) target;
                SelectableItem firstItem = (SelectableItem) P1;
                SelectableItem secondItem = (SelectableItem) P2;
                LayoutCoordinates firstCoords = firstItem.coordinates();
                LayoutCoordinates secondCoords = secondItem.coordinates();
                // Offsets are packed longs: the high 32 bits hold the x float bits and the low 32
                // bits the y float bits.
                long secondTopLeft = 0L;
                long firstTopLeft;
                long firstBottomRight;
                if (firstCoords != null) {
                    // The top-left is the offset q returns for the item's coordinates and a zero
                    // offset.
                    firstTopLeft = coordinateTranslator.q(firstCoords, 0L);
                    // L() packs the size as two ints, width high and height low; adding them to
                    // the top-left gives the right and bottom edges.
                    float right = Float.intBitsToFloat((int) (firstTopLeft >> 32)) + (int) (firstCoords.L() >> 32);
                    float bottom = Float.intBitsToFloat((int) (firstTopLeft & 0xffffffffL)) + (int) (firstCoords.L() & 0xffffffffL);
                    long rightBits = Float.floatToRawIntBits(right);
                    // Packs right into the high half and bottom into the low half, masking the
                    // bottom bits so sign extension cannot spill into the x half.
                    firstBottomRight = Float.floatToRawIntBits(bottom) & 0xffffffffL | rightBits << 32;
                } else {
                    firstTopLeft = 0L;
                    firstBottomRight = 0L;
                }
                long secondBottomRight;
                // Same corner computation for the second item; its top-left starts at 0L so a
                // missing item yields a zero rectangle.
                if (secondCoords != null) {
                    secondTopLeft = coordinateTranslator.q(secondCoords, 0L);
                    float right = Float.intBitsToFloat((int) (secondTopLeft >> 32)) + (int) (secondCoords.L() >> 32);
                    float bottom = Float.intBitsToFloat((int) (secondTopLeft & 0xffffffffL)) + (int) (secondCoords.L() & 0xffffffffL);
                    secondBottomRight = (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL;
                } else {
                    secondBottomRight = 0L;
                }
                float firstBottom = Float.intBitsToFloat((int) (firstBottomRight & 0xffffffffL));
                float firstTop = Float.intBitsToFloat((int) (firstTopLeft & 0xffffffffL));
                float firstHeight = firstBottom - firstTop;
                float firstRight = Float.intBitsToFloat((int) (firstBottomRight >> 32));
                float firstLeft = Float.intBitsToFloat((int) (firstTopLeft >> 32));
                float firstWidth = firstRight - firstLeft;
                float secondBottom = Float.intBitsToFloat((int) (secondBottomRight & 0xffffffffL));
                float secondTop = Float.intBitsToFloat((int) (secondTopLeft & 0xffffffffL));
                float secondHeight = secondBottom - secondTop;
                float secondRight = Float.intBitsToFloat((int) (secondBottomRight >> 32));
                float secondLeft = Float.intBitsToFloat((int) (secondTopLeft >> 32));
                float secondWidth = secondRight - secondLeft;
                // Overlaps are clamped at 0, so rectangles that are apart overlap by 0 instead of
                // a negative amount.
                float verticalOverlap = Math.max(0.0F, Math.min(firstBottom, secondBottom) - Math.max(firstTop, secondTop));
                float horizontalOverlap = Math.max(0.0F, Math.min(firstRight, secondRight) - Math.max(firstLeft, secondLeft));
                // items sharing a row without stacking are ordered by their left edge, all others by their top edge
                boolean sameRow = verticalOverlap >= firstHeight * 0.5F || verticalOverlap >= secondHeight * 0.5F;
                boolean sideBySide = horizontalOverlap < firstWidth * 0.5F && horizontalOverlap < secondWidth * 0.5F;
                // Example: first spans y 0 to 20 and x 0 to 50, second y 5 to 25 and x 60 to 100.
                // The vertical overlap 15 is at least 10 and the horizontal overlap 0 is under
                // both half-widths, so the lefts 0 and 60 are compared and the result is -1.
                if (sameRow && sideBySide) {
                    return Float.valueOf(firstLeft).compareTo(Float.valueOf(secondLeft));
                }
                // Otherwise tops are compared, so stacked or heavily overlapping items are ordered
                // top to bottom.
                return Float.valueOf(firstTop).compareTo(Float.valueOf(secondTop));
            }
        }
    }

    /**
     * Two-argument form used when only the branch and its target are needed; it sets the same two
     * fields as the three-argument constructor.
     */
    public DispatchLambda2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
