/*
 * Dispatches one of many small callbacks by kind. The three-argument invoke covers kinds 0 to 17
 * by explicit case, and every other kind goes to its default branch, which builds a drag modifier.
 * The one-argument invoke handles kinds 23 and 29. Most three-argument kinds are composable bodies
 * that take a Composer in p2 and changed flags in p3. They emit rows, labels, popups and buttons,
 * and keep callbacks in the composer's remembered slots, rebuilding them when their inputs change.
 * The other kinds are plain callbacks for error forwarding, text selection, velocity tracking,
 * lock release and resource release.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import io.github.lorvelin.MainActivity;

public final class SwitchLambda implements ComposableLambda3, ConfigSource {
    /**
     * Chooses the branch in both invoke methods and is never range-checked, so a value without its
     * own case goes to the default branches.
     */
    public final int kind;
    /**
     * The single captured value. Its type depends on kind (PanelState, HistoryEntry, Runnable,
     * Lock and others), and each branch casts it.
     */
    public final Object arg;

    public SwitchLambda(int kind, Object arg) {
        this.kind = kind;

        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = kind;
        // Compared by identity with rememberedValue. On a match, the value is built and stored
        // with updateRememberedValue; otherwise the stored value from an earlier pass is reused.
        AdjustmentMode mode = Opcodes.LIST_TYPE;
        Unit unit = Unit.INSTANCE;
        Object arg = this.arg;
        switch (i) {
            case 0: {
                PanelState state = (PanelState) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                // The second argument is false only when bits 0 and 4 equal 16 exactly. For
                // example, changed = 16 gives false and changed = 17 gives true.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ColorPalette localState = (ColorPalette) composer.consume(DefaultColors.LOCAL);
                    long j = ((ColorValue) localState.colorState.getValue()).value;
                    Readable delatInfo = (Readable) state.innerState.getValue();
                    Object obj = composer.rememberedValue();
                    // The pointer handler has no key, so it is stored once and kept for the life
                    // of this slot.
                    if (obj == mode) {
                        obj = PointerHandlerKind.HANDLER_KIND_0;
                        composer.updateRememberedValue(obj);
                    }
                    Modifier flow = PointerInputKt.pointerInput(Padding.FILL_SIZE, unit, (PointerInputEventHandler) obj);
                    // The non-short-circuit | makes both changed checks run on every pass, even
                    // when the first one is already true.
                    boolean stateChanged = composer.changed(delatInfo) | composer.changed(j);
                    Object obj2 = composer.rememberedValue();
                    // The color handler is rebuilt whenever the inner state or the packed color
                    // value changes.
                    if (stateChanged || obj2 == mode) {
                        obj2 = new ColorTransitionHandler(delatInfo, j);
                        composer.updateRememberedValue(obj2);
                    }
                    Parser convertParameter = (Parser) obj2;
                    // The pointer-input modifier comes first in the chain and the color handler's
                    // modifier is applied on top of it.
                    LayoutPlacer.place(IntMath.applyModifier(flow, convertParameter), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                VisibleTurn visibleTurn = (VisibleTurn) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                // This is the same test as (changed & 17) != 16, written in inverted form.
                if (composer.shouldExecute(changed & 1, !((changed & 17) != 16 ? false : true))) {
                    SelectItemHelper.itemRow(null, ApiUtils.composableLambda(-1780580738, new TextRowContent(4, visibleTurn), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ProfileSnapshot snapshot = (ProfileSnapshot) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Both summary lines are built by string concatenation from the snapshot's
                    // integer counters, so they are rebuilt on every executed pass.
                    AppUtils.infoItem(null, "浏览 " + snapshot.viewCount + " 次 · 独立帖子 " + snapshot.uniquePosts, null, "功能触发 " + snapshot.triggerCount + " 次 · 活跃 " + snapshot.activeDays + " 天 · 连续 " + snapshot.streakDays + " 天", null, null, null, null, null, null, false, composer, 0, 32757);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                HistoryEntry entry = (HistoryEntry) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Emits a column layout node the same way ComposeLambda3 kind 0 does, but with
                    // an empty modifier. The end(true) at the end of this branch closes it.
                    MeasurePolicy policy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.START, composer, 0);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    State localMap = composer.currentCompositionLocalMap();
                    Modifier modifier = HostWriter.resolveComposableWithGroup(composer, EmptyModifier.EMPTY);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(Key.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    JobLog.set(LayoutConstants.SET_MEASURE_POLICY, composer, policy);
                    JobLog.set(LayoutConstants.SET_LOCAL_MAP, composer, localMap);
                    JobLog.set(LayoutConstants.SET_COMPOUND_HASH, composer, Integer.valueOf(hashCode));
                    JobLog.syncNode(composer);
                    JobLog.set(LayoutConstants.SET_MODIFIER, composer, modifier);
                    int type = entry.type;
                    SendState status = entry.status;
                    // type is stored as ordinal + 1, so 0 means missing
                    if (type == 0) {
                        throw null;
                    }
                    String kindLabel;
                    // The three ordinals 0 to 2 each pick a label. Any other result goes to
                    // noWhenBranch, and then the method returns null instead of Unit.
                    switch (IntEnums.ordinalOf(type)) {
                        case 0:
                            kindLabel = "自动评论";
                            break;
                        case 1:
                            kindLabel = "私信回复";
                            break;
                        case 2:
                            kindLabel = "帖子回复";
                            break;
                        default:
                            Errors.noWhenBranch();
                            return null;
                    }
                    String label = entry.label;
                    String statusLabel;
                    // Matches on ordinal, so reordering the SendState constants changes which of
                    // the ten labels each status gets.
                    switch (status.ordinal()) {
                        case 0:
                            statusLabel = "排队";
                            break;
                        case 1:
                            statusLabel = "生成中";
                            break;
                        case 2:
                            statusLabel = "发送前预览";
                            break;
                        case 3:
                            statusLabel = "已提交，待回执";
                            break;
                        case 4:
                            statusLabel = "X 已确认";
                            break;
                        case 5:
                            statusLabel = "明确阻止或拒绝";
                            break;
                        case 6:
                            statusLabel = "结果未确认，不重发";
                            break;
                        case 7:
                            statusLabel = "已跳过";
                            break;
                        case 8:
                            statusLabel = "未提交，生成失败";
                            break;
                        case 9:
                            statusLabel = "已取消";
                            break;
                        default:
                            Errors.noWhenBranch();
                            return null;
                    }
                    // The header joins the type label, the entry label and the status label with "
                    // · ", and the entry text goes below it.
                    Keys.text(kindLabel + " · " + label + " · " + statusLabel, composer, 0);
                    Keys.text(entry.text, composer, 0);
                    // The extra row appears only for a non-empty extra. Both branches open a
                    // replace group that the following end(false) closes.
                    if (entry.extra.length() > 0) {
                        composer.startReplaceGroup(71291163);
                        SelectItemHelper.itemRow(null, ApiUtils.composableLambda(343490672, new TextRowContent(7, entry), composer), composer, 48);
                    } else {
                        composer.startReplaceGroup(-2084901840);
                    }
                    composer.end(false);
                    // only tasks that have not been submitted yet can be cancelled
                    if (Lists.listOf(new SendState[]{SendState.QUEUED, SendState.GENERATING, SendState.PREVIEW}).contains(status)) {
                        composer.startReplaceGroup(71298400);
                        // The cancel action, a DispatchTask3 of kind 6, is rebuilt when a
                        // different entry instance arrives.
                        boolean changedEntry = composer.changedInstance(entry);
                        Object obj3 = composer.rememberedValue();
                        if (changedEntry || obj3 == mode) {
                            obj3 = new DispatchTask3(6, entry);
                            composer.updateRememberedValue(obj3);
                        }
                        Action action = (Action) obj3;
                        Buttons.textButton("取消此任务", action, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    } else {
                        // An empty replace group keeps the group structure the same as in the
                        // cancellable case.
                        composer.startReplaceGroup(-2084641936);
                    }
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                String text = (String) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.startReplaceGroup(831474483);
                    // The text style is read inside its own replace group, which is closed right
                    // after the read.
                    TextStyle value = (TextStyle) ((ButtonColors) composer.consume(ReplyCache.SHARED_MAP)).slot1.getValue();
                    composer.end(false);
                    DialogUtils.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, value, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                AutomationPanel panel = (AutomationPanel) arg;
                // Only p1 is read; it is forwarded to the panel as the error.
                panel.onError((Throwable) p1);
                return unit;
            }
            case 6: {
                AutofillTextNode node = (AutofillTextNode) arg;
                // p1 and p2 are the range ends, and p3 says whether they are already in
                // original-text coordinates.
                int start = ((Integer) p1).intValue();
                int end = ((Integer) p2).intValue();
                boolean original = ((Boolean) p3).booleanValue();
                // Transformed offsets are mapped back to original-text offsets before any
                // comparison or bounds check.
                if (!original) {
                    start = node.textInput.transformedToOriginal(start);
                }
                if (!original) {
                    end = node.textInput.transformedToOriginal(end);
                }
                // When singleLine is false, the method returns false without touching the
                // selection or the handles.
                if (!node.singleLine) {
                    return Boolean.valueOf(false);
                }
                long selectionRaw = node.annotatedText.selection;
                // the selection is packed as start in the high 32 bits and end in the low 32 bits
                if (start != (int) (selectionRaw >> 32) || end != (int) (selectionRaw & 0xffffffffL)) {
                    int min = Math.min(start, end);
                    int rText = node.annotatedText.annotated.text.length();
                    // Both ends must lie within the text. For example, with length 10, start 4 and
                    // end 12 fail because 12 > 10, so the handles are hidden and false is
                    // returned.
                    if (min >= 0 && (Math.max(start, end) <= rText)) {
                        // A collapsed range or a range given in original coordinates hides the
                        // handles. Any other range enters selection mode.
                        if (original || start == end) {
                            node.layoutNode.showHandles(false);
                            node.layoutNode.setHandleState(HandleState.None);
                        } else {
                            node.layoutNode.enterSelectionMode();
                        }
                        // The new value keeps the annotated text and replaces only the selection,
                        // with a null composition.
                        node.editState.valueListener.parse(new TextFieldValue(node.annotatedText.annotated, TextSegmenter.range(start, end), (SeekPosition) null));
                    } else {
                        node.layoutNode.showHandles(false);
                        node.layoutNode.setHandleState(HandleState.None);
                        return false;
                    }
                } else {
                    return Boolean.valueOf(false);
                }
                // Returns true only after the new selection has been pushed to the value listener.
                return true;
            }
            case 7: {
                Consumer2 consumer = (Consumer2) arg;
                PointerChange change = (PointerChange) p2;
                // Only p2 is read: the change's position is fed to the velocity tracker.
                long l = change.position;
                consumer.velocityTracker.addPosition(l, AdjustmentMode.NONE);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) p2;
                // The outer group wraps the whole remember. The inner group only wraps reading the
                // callback constant.
                composer.startReplaceGroup(-353972293);
                composer.startReplaceGroup(1257603829);
                LayoutConstants callback = LayoutConstants.CALLBACK;
                composer.end(false);
                boolean changedCallback = composer.changed(callback);
                Object obj4 = composer.rememberedValue();
                // The MeasureState is rebuilt when the callback changes, and it is returned as the
                // result instead of Unit.
                if (changedCallback || obj4 == mode) {
                    obj4 = new MeasureState();
                    composer.updateRememberedValue(obj4);
                }
                MeasureState measureState = (MeasureState) obj4;
                composer.end(false);
                return measureState;
            }
            case 9: {
                ContentLocal value = (ContentLocal) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Keys.text(value.title, composer, 0);
                    // The title line is followed by a fixed note line.
                    Keys.text("当前操作仅修改编辑区，点击保存后生效。", composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Runnable doneClicked = (Runnable) arg;
                Cancellable popup = (Cancellable) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                // When bits 1 and 2 of changed are clear, the popup is checked here. Bit 8 chooses
                // changedInstance over changed, and the result sets 4 for changed or 2 for
                // unchanged. For example, changed = 0 with a changed popup gives flags = 4.
                int flags = (changed & 6) == 0 ? changed | (((changed & 8) == 0 ? composer.changed(popup) : composer.changedInstance(popup)) ? 4 : 2) : changed;
                // The branch is skipped only when bits 1, 2 and 4 equal 18. For example, flags =
                // 18 gives 18 & 19 = 18, so the group can be skipped.
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    String title = popup.header().title;
                    String subtitle = popup.header().subtitle;
                    // True when bits 1 to 3 hold 4 (popup marked changed), or when bit 8 is set
                    // and the instance differs. In either case the dismiss action is rebuilt.
                    boolean it = (flags & 14) == 4 || ((flags & 8) != 0 && composer.changedInstance(popup));
                    Object obj5 = composer.rememberedValue();
                    if (it || obj5 == mode) {
                        obj5 = new HoldState(popup, 1);
                        composer.updateRememberedValue(obj5);
                    }
                    // The header title and subtitle are read from the popup on every executed
                    // pass. Only the HoldState action is remembered.
                    Keys.popupScaffold(title, subtitle, (Action) obj5, false, ApiUtils.composableLambda(199248909, new PopupContentLambda(1, popup, doneClicked), composer), composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                MainActivity activity = (MainActivity) arg;
                Cancellable popup = (Cancellable) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                int flags = (changed & 6) == 0 ? changed | (((changed & 8) == 0 ? composer.changed(popup) : composer.changedInstance(popup)) ? 4 : 2) : changed;
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    boolean it = (flags & 14) == 4 || ((flags & 8) != 0 && composer.changedInstance(popup));
                    Object obj6 = composer.rememberedValue();
                    if (it || obj6 == mode) {
                        // A reference to the popup's dismiss, rebuilt only when the popup is
                        // reported changed.
                        obj6 = new MethodRef(0, popup, Holder.class, "dismiss", "dismiss()V", 0, 0, 20);
                        composer.updateRememberedValue(obj6);
                    }
                    Action action2 = (Action) ((FunctionReference) obj6);
                    Keys.popupScaffold("关于 XAi", null, action2, false, ApiUtils.composableLambda(-1168278483, new TextRowContent(21, activity), composer), composer, 24630, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                FontHost sheetBody = (FontHost) arg;
                Cancellable popup = (Cancellable) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                int flags = (changed & 6) == 0 ? changed | (((changed & 8) == 0 ? composer.changed(popup) : composer.changedInstance(popup)) ? 4 : 2) : changed;
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    boolean it = (flags & 14) == 4 || ((flags & 8) != 0 && composer.changedInstance(popup));
                    Object obj7 = composer.rememberedValue();
                    if (it || obj7 == mode) {
                        obj7 = new MethodRef(0, popup, Holder.class, "dismiss", "dismiss()V", 0, 0, 28);
                        composer.updateRememberedValue(obj7);
                    }
                    FunctionReference dismiss = (FunctionReference) obj7;
                    // The DispatchTask3 wrapper is created anew on every pass; only the dismiss
                    // reference inside it is remembered.
                    Keys.detailsSheet(sheetBody, new DispatchTask3(15, dismiss), composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                SettingCategory category = (SettingCategory) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Shows only the category's description text; p1 is not read.
                    Keys.text(category.description, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Lock task = (Lock) arg;
                // Cancelled after the resume: the owner is cleared, then the lock is released.
                Lock.ownerUpdater.set(task, null);
                task.unlock(null);
                return unit;
            }
            case 15: {
                SelectionManager manager = (SelectionManager) arg;
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                composer.startReplaceGroup(-1914520728);
                DensityConverter density = (DensityConverter) composer.consume(Locals.DENSITY);
                Object obj = composer.rememberedValue();
                if (obj == mode) {
                    // The drag offset starts at Offset(0L). It has no key, so it survives changes
                    // to the manager or density and is shared by the start and drag lambdas.
                    obj = StateFactory.mutableStateOf(new Offset(0L));
                    composer.updateRememberedValue(obj);
                }
                MutableState dragState = (MutableState) obj;
                boolean changedManager = composer.changedInstance(manager);
                Object obj2 = composer.rememberedValue();
                // The start lambda is keyed on the manager instance, and the drag lambda below is
                // keyed on density.
                if (changedManager || obj2 == mode) {
                    obj2 = new DragStartLambda(1, manager, dragState);
                    composer.updateRememberedValue(obj2);
                }
                Action onStart = (Action) obj2;
                boolean changedDensity = composer.changed(density);
                Object obj3 = composer.rememberedValue();
                if (changedDensity || obj3 == mode) {
                    obj3 = new DragLambda(density, dragState, 0);
                    composer.updateRememberedValue(obj3);
                }
                Parser onDrag = (Parser) obj3;
                // The result is a composed modifier, returned in place of Unit, and the group
                // opened at the start is ended just before.
                Modifier result = ComposedPart.composed(modifier, new ModifierLambda(5, onStart, onDrag));
                composer.end(false);
                return result;
            }
            case 16: {
                Releasable flow = (Releasable) arg;
                // Only arg is used: the captured object is released and p1 to p3 are ignored.
                flow.release();
                return unit;
            }
            case 17: {
                SpeechExportSession session = (SpeechExportSession) arg;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Each save button has its own remembered SaveAction (modes 1 and 2), and both
                    // are keyed on the session instance.
                    boolean mode2 = composer.changedInstance(session);
                    Object obj8 = composer.rememberedValue();
                    if (mode2 || obj8 == mode) {
                        obj8 = new SaveAction(session, 1);
                        composer.updateRememberedValue(obj8);
                    }
                    Action action3 = (Action) obj8;
                    Buttons.textButton("保存音频", action3, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    boolean changedSession = composer.changedInstance(session);
                    Object obj9 = composer.rememberedValue();
                    if (changedSession || obj9 == mode) {
                        obj9 = new SaveAction(session, 2);
                        composer.updateRememberedValue(obj9);
                    }
                    Action action4 = (Action) obj9;
                    Buttons.textButton("保存并分享", action4, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Mirrors kind 15 with a PlayerViewModel. The differences are the group key,
                // DragStartLambda kind 4 and DragLambda kind 2. Any kind without its own case,
                // such as 18, also arrives here.
                PlayerViewModel queue = (PlayerViewModel) arg;
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                composer.startReplaceGroup(1980580247);
                DensityConverter density = (DensityConverter) composer.consume(Locals.DENSITY);
                Object obj = composer.rememberedValue();
                if (obj == mode) {
                    obj = StateFactory.mutableStateOf(new Offset(0L));
                    composer.updateRememberedValue(obj);
                }
                MutableState dragState = (MutableState) obj;
                boolean changedQueue = composer.changedInstance(queue);
                Object obj2 = composer.rememberedValue();
                if (changedQueue || obj2 == mode) {
                    obj2 = new DragStartLambda(4, queue, dragState);
                    composer.updateRememberedValue(obj2);
                }
                Action onStart = (Action) obj2;
                boolean changedDensity = composer.changed(density);
                Object obj3 = composer.rememberedValue();
                if (changedDensity || obj3 == mode) {
                    obj3 = new DragLambda(density, dragState, 2);
                    composer.updateRememberedValue(obj3);
                }
                Parser onDrag = (Parser) obj3;
                Modifier result = ComposedPart.composed(modifier, new ModifierLambda(5, onStart, onDrag));
                composer.end(false);
                return result;
            }
        }
    }

    /**
     * The one-argument kinds, label makers for joined summaries: 23 gives a section's label, 29
     * the label mapped to a key in arg (the key itself when it has none).
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 23:
                return ((AnalyticsSection) value).first;
            case 29: {
                Object label = ((java.util.Map) arg).get(value);
                return label != null ? label : value;
            }
            default:
                // For example, kind 3 gets here and throws with the message "kind 3 takes three
                // arguments".
                throw new IllegalStateException("kind " + kind + " takes three arguments");
        }
    }

    /**
     * Stores kind and arg exactly like the two-argument constructor.
     */
    public SwitchLambda(int i, Object obj, Object item) {
        this.kind = i;

        this.arg = obj;
    }
}
