/*
 * Packs many small UI and data callbacks behind one Action, so that a single class can be passed
 * around as a deferred call. invoke picks a static helper by kind and casts the two captured
 * arguments to the types that helper needs. Back-navigation helpers step a page state or cancel.
 * fetchModels performs a blocking HTTP model-list request, and encodeAvatar re-encodes a picked
 * image as a small JPEG data URI. Other helpers walk a slot table, a modifier chain or hash-map
 * control bytes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several small actions, selected by {@code kind}, over two captured arguments.
 */
public final class TaskDispatcher2 implements Action {
    /**
     * Selects the action in invoke(). Values 0 to 28 map to their own case; any other value,
     * negative ones included, falls to the default branch and releases slots.
     */
    public final int kind;

    /**
     * Arguments for the selected action; each case reads them as different types, and the default
     * branch reads them as Connection and Session.
     */
    public final Object first;
    public final Object second;

    /**
     * first and second are cast to the types that kind requires only when invoke() runs, so a
     * mismatched pair fails there with ClassCastException, not here.
     */
    public TaskDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Every Throwable, checked or unchecked, is rethrown unchanged through sneakyThrow, so
        // invoke() needs no throws clause.
        try {
            switch (kind) {
                // Helpers that return a value pass it through, and cases 0, 1 and 12 can yield
                // null; void helpers and the default branch return Unit.INSTANCE.
                case 0:
                    return fetchModels(((ModelListRequest) this.first), ((ModelConfig) this.second));
                case 1:
                    return encodeAvatar(((Activity) this.first), ((Uri) this.second));
                case 2:
                    return handleTranslationBack(((TranslationCallback) this.first), ((Cancellable) this.second));
                case 3:
                    return showOverviewOrFetch(((Action) this.first), ((MutableState) this.second));
                case 4:
                    return ComposeView.dispatchKeyEvent(((ComposeView) this.first), ((KeyEvent) this.second));
                case 5:
                    return updateDragBounds(((DragState) this.first), ((EmbeddedViewHolder) this.second));
                case 6:
                    storeActionResult(((HostnamePatternHolder) this.first), ((Action) this.second));
                    return Unit.INSTANCE;
                case 7:
                    setHolderValue(((LazyHolder) this.first), this.second);
                    return Unit.INSTANCE;
                case 8:
                    updatePainter(((PainterModifierNode) this.first), ((DrawContentDelegate) this.second));
                    return Unit.INSTANCE;
                case 9:
                    return handleBackupBack(((SettingsViewModel) this.first), ((Cancellable) this.second));
                case 10:
                    return startBackup(((SettingsViewModel) this.first), ((BackupPayload) this.second));
                case 11:
                    updateSeekState(((SeekState) this.first), ((MutableState) this.second));
                    return Unit.INSTANCE;
                case 12:
                    return resolveFocusRect(((Action) this.first), ((LayoutNodeRef) this.second));
                case 13:
                    addListener(((EventSource) this.first), ((DrawScope) this.second));
                    return Unit.INSTANCE;
                case 14:
                    return findSlotPath(((ConnectionPool) this.first), this.second);
                case 15:
                    return roundedTimestamp(((DataSource) this.first), ((Action) this.second));
                case 16:
                    addItem(((ItemHolder) this.first), ((Item) this.second));
                    return Unit.INSTANCE;
                case 17:
                    markKeys(((List) this.first), ((ConfigStore) this.second));
                    return Unit.INSTANCE;
                case 18:
                    setOption(((String) this.first), ((MutableState) this.second));
                    return Unit.INSTANCE;
                case 19:
                    setTag(((CompositeKey) this.first), ((MutableState) this.second));
                    return Unit.INSTANCE;
                case 20:
                    storeCurrentLabel(((HostnamePatternHolder) this.first), ((FocusNode) this.second));
                    return Unit.INSTANCE;
                case 21:
                    storeCompositionLocal(((HostnamePatternHolder) this.first), ((SnapshotNode) this.second));
                    return Unit.INSTANCE;
                case 22:
                    return handleMainBack(((Cancellable) this.first), ((ParcelableMutableState) this.second));
                case 23:
                    removeNode(((TrackerHub) this.first), ((ModifierNode) this.second));
                    return Unit.INSTANCE;
                case 24:
                    collectNodeState(((Key) this.first), ((HostnamePatternHolder) this.second));
                    return Unit.INSTANCE;
                case 25:
                    return createSaveableHolder(((ValueStore) this.first), ((SavedMapState) this.second));
                case 26:
                    return showLogLevelDialog(((Activity) this.first), ((MutableState) this.second));
                case 27:
                    return runOrClearSelection(((DispatchTask2) this.first), ((MutableState) this.second));
                case 28:
                    return executeIfIdle(((Entry) this.first), ((SignalTask) this.second));
                default:
                    releaseSlots(((Connection) this.first), ((Session) this.second));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // declared RuntimeException return is never produced and only lets callers write throw.
        throw (T) thrown;
    }

    private static Object fetchModels(ModelListRequest client, ModelConfig config) throws Exception {
        ModelListRequest request = client;
        // A request runs at most once: started is tested and set under the request's monitor, so a
        // second call, even a concurrent one, throws IllegalStateException.
        synchronized (request) {
            request.checkActive();
            if (request.started) {
                throw new IllegalStateException("模型列表请求已启动");
            }
            request.started = true;
        }
        // Validation runs before any URL is built or any connection is opened.
        config.validate(false);
        ThreadPoolExecutor executor = ApiClient.EXECUTOR;
        String url;
        String brand = config.modelsEndpoint;
        String brand2 = config.protocol;
        // A non-empty modelsEndpoint is used as is. Otherwise "models" is appended to the base
        // resolved from apiEndpoint and protocol. Both case groups build the same URL, and a
        // protocol outside the four logs an error and returns null with no connection opened.
        if (!brand.isEmpty()) {
            url = config.modelsEndpoint;
        } else {
            String baseUrl = ApiClient.resolveBase(config.apiEndpoint, brand2);
            String protocol = brand2;
            switch (protocol) {
                case "anthropic":
                case "gemini":
                    url = ApiClient.buildUrl(baseUrl, "models");
                    break;
                case "chat_completions":
                case "responses":
                    url = ApiClient.buildUrl(baseUrl, "models");
                    break;
                default:
                    Logger.error("不支持的接口协议");
                    return null;
            }
        }

        java.net.HttpURLConnection ini = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        List form;
        try {
            synchronized (request) {
                request.checkActive();
                request.connection = ini;
            }
            // Seconds are converted to milliseconds and used for both connect and read; a
            // timeoutSeconds of 30 gives 30000.
            final int ms = config.timeoutSeconds * 1000;
            ini.setConnectTimeout(ms);
            ini.setReadTimeout(ms);
            // Redirects are not followed, so a 3xx answer falls outside 200 to 299 and throws
            // below.
            ini.setInstanceFollowRedirects(false);
            ini.setRequestMethod("GET");
            ApiClient.applyHeaders(ini, config);
            // checkActive is repeated around each blocking step: before the request is sent, after
            // the body is read and after parsing.
            request.checkActive();
            final int code = ini.getResponseCode();
            final String WindowHtml = ApiClient.readBody(ini, code);
            request.checkActive();
            // Any status outside 200 to 299, for example 404, becomes HttpTranslationException(1,
            // 404, -1), after the body has already been read.
            if (code < 200 || code >= 300)
                throw new HttpTranslationException(1, code, -1);
            form = ApiClient.parseModels(config.protocol, WindowHtml);
            request.checkActive();
        } catch (Exception e) {
            request.checkActive();
            throw (e);
        } finally {
            synchronized (request) {
                // The field is cleared only if the request still holds this connection, so a
                // different one stored later is kept; disconnect then runs in every case.
                if (request.connection == ini) request.connection = null;
            }
            ini.disconnect();
        }
        return form;
    }

    private static Object encodeAvatar(Activity act, Uri uri) throws Exception {
        final Context ctx = act.getApplicationContext();
        final Attachment c = UiHelpers.loadCompressedImage(ctx,uri);
        // c.data is Base64 text, decoded with the basic decoder, which throws
        // IllegalArgumentException on characters outside its alphabet.
        final byte[] raw = java.util.Base64.getDecoder().decode(c.data);
        final Bitmap bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        // Undecodable image bytes only log an error, and the method then returns null at its end.
        if (bitmap == null)
            Logger.error("头像无法解码");
        else {
            // The result is always 128 by 128 with filtering, so a non-square image is stretched.
            final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
            try {
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (!scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream))
                    throw new IllegalArgumentException("头像无法编码");
                // The 16384-byte limit applies to the JPEG bytes. Base64 then grows them by a
                // third, so the largest accepted image gives 21848 characters after the prefix.
                if (stream.size() > 16 * 1024)
                    throw new IllegalArgumentException("头像超过 16 KiB，请换用简单图片");
                return "data:image/jpeg;base64,"
                        + java.util.Base64.getEncoder().encodeToString(stream.toByteArray());
            } finally {
                // createScaledBitmap can return the source itself when the size already matches,
                // so scaled is recycled only when it is a separate bitmap. The source is recycled
                // every time, even when compress throws.
                if (scaled != bitmap) scaled.recycle();
                bitmap.recycle();
            }
        }
        return null;
    }

    private static Object handleTranslationBack(TranslationCallback uiState, Cancellable onBackPressed) {
        final var stateHolder = uiState.stateHolder;
        final String id = uiState.currentPage();
        // Back from test completes it and shows settings. Back from settings cancels when enabled
        // and otherwise returns to translation. Any other page cancels.
        if (ObjectUtils.equals(id, "test")) {
            uiState.onComplete();
            stateHolder.setValue("settings");
        } else if (ObjectUtils.equals(id, "settings")) {
            if (uiState.enabled) onBackPressed.cancel();
            else stateHolder.setValue("translation");
        } else {
            onBackPressed.cancel();
        }
        return Unit.INSTANCE;
    }

    private static Object showOverviewOrFetch(Action metricsFetcher, MutableState selectedTabState) {
        // When OVERVIEW is already selected the fetcher is called; otherwise the tab is only
        // switched, with no fetch.
        if (selectedTabState.getValue() == ReportTab.OVERVIEW) metricsFetcher.call();
        else selectedTabState.setValue(ReportTab.OVERVIEW);
        return Unit.INSTANCE;
    }

    private static Object updateDragBounds(DragState dragState, EmbeddedViewHolder host) {
        EmbeddedViewHolder mgr = host;
        final ValueRef first = dragState.startRef;
        final ValueRef last = dragState.endRef;
        final Float dragLeftStart = dragState.startValue;
        final Float dragRightStart = dragState.endValue;

        // This is the movement since the last call: the current source value minus the stored
        // start, or 0 when either is missing. Example: a source of 12.5 against a start of 10
        // gives 2.5.
        float dLeft = (first != null && dragLeftStart != null)
                ? ((Number) first.source.call()).floatValue() - dragLeftStart : 0f;
        float dRight = (last != null && dragRightStart != null)
                ? ((Number) last.source.call()).floatValue() - dragRightStart : 0f;

        // Nothing is refreshed when neither end moved, but the baselines at the end are still
        // rewritten.
        if (dLeft != 0f || dRight != 0f) {
            final int targetSlot = mgr.slotFor(dragState.position);

            ResolvedPair startWrapper = mgr.nodes().get(mgr.startKey);
            if (startWrapper != null) {
                // An IllegalStateException while measuring or setting bounds is swallowed, so a
                // failing start handle does not stop the end handle from being updated.
                try {
                    NodeInfoWrapper startImpl = mgr.startWrapper;
                    if (startImpl != null) {
                        Rect info = mgr.boundsOf(startWrapper);
                        startImpl.info.setBoundsInScreen(info);
                    }
                } catch (IllegalStateException ignored) { }
            }

            ResolvedPair endWrapper = mgr.nodes().get(mgr.endKey);
            if (endWrapper != null) {
                try {
                    NodeInfoWrapper endImpl = mgr.endWrapper;
                    if (endImpl != null) {
                        Rect info = mgr.boundsOf(endWrapper);
                        endImpl.info.setBoundsInScreen(info);
                    }
                } catch (IllegalStateException ignored) { }
            }

            mgr.view.invalidate();

            // Handles are updated and refresh is called only when the slot for position has a node
            // with a coordinator; the view has already been invalidated either way.
            ResolvedPair targetWrapper = mgr.nodes().get(targetSlot);
            if (targetWrapper != null) {
                NodeChainWalker rawModifier = targetWrapper.first;
                if (rawModifier != null) {
                    var guardCoordinator = rawModifier.nodeCoordinator;
                    if (guardCoordinator != null) {
                        if (first != null) mgr.startHandle.update(targetSlot, first);
                        if (last != null) mgr.endHandle.update(targetSlot, last);
                        mgr.refresh(guardCoordinator);
                    }
                }
            }
        }

        // The current values become the new baselines, so the next call measures movement from
        // here; these casts need a Float, not just any Number.
        if (first != null) dragState.startValue = (Float) first.source.call();
        if (last != null) dragState.endValue = (Float) last.source.call();
        return Unit.INSTANCE;
    }

    static private void storeActionResult(HostnamePatternHolder event, Action span) {
        event.value = span.call();
    }
    private static Object runOrClearSelection(DispatchTask2 state, MutableState isShareGemini) {
        // A null value runs the task. Any non-null value is cleared instead, so running the task
        // then takes a second call.
        if ((String) isShareGemini.getValue() == null) state.run();
        else isShareGemini.setValue(null);
        return Unit.INSTANCE;
    }

    // Walks the control bytes of a hash map and releases every occupied slot.
    private static Object releaseSlots(Connection context, Session scope) {
        final var slots = context.elements;
        final long[] metadata = context.metadata;
        // Each long holds eight control bytes, one per slot. blockAmount is the length minus 2, so
        // an array shorter than 2 releases nothing; otherwise groups 0 to blockAmount are visited,
        // and the check at the loop end stops the walk.
        for (int slotBlock = 0, blockAmount = metadata.length - 2; blockAmount >= 0; slotBlock++) {
            long slotBitmask = metadata[slotBlock];

            // ~x << 7 moves each byte's inverted lowest bit into its top bit, so a group is
            // skipped only when every byte has its top bit set and its lowest bit clear.
            if (((~slotBitmask << 7) & slotBitmask & 0x8080808080808080L) != 0x8080808080808080L) {
                // This gives 8 for every group before the last and 7 for the last. slotBlock -
                // blockAmount is negative until the final group; there it is 0, ~0 is negative,
                // and >>> 31 yields 1. Example: a length of 3 gives blockAmount 1, so slots 0 to
                // 14 are scanned.
                final int size = 8 - ((~(slotBlock - blockAmount)) >>> 31);

                for (int j = 0; j < size; j++) {
                    // A byte below 128, with its top bit clear, marks an occupied slot; its index
                    // is the group number times 8 plus the byte's position.
                    if ((slotBitmask & 0xFF) < 128) {
                        final int slotIndex = (slotBlock << 3) + j;
                        final Object slot = slots[slotIndex];
                        scope.release(slot);
                    }
                    slotBitmask >>= 8;
                }
                // A short group is the last one, so the loop ends after scanning it.
                if (size != 8) break;
            }

            if (slotBlock == blockAmount) break;
        }
        return Unit.INSTANCE;
    }

    static private void setHolderValue(LazyHolder holder, Object newPointer) {
        holder.set(newPointer);
    }

    static private void updatePainter(PainterModifierNode node, DrawContentDelegate remark) {
        Long size = remark.canvasScope.currentSize();
        node.pendingPainter = node.painterSource.createPainter(size, remark.getLayoutDirection(), remark);
    }

    private static Object handleBackupBack(SettingsViewModel settingsViewModel, Cancellable onBackPressed) {
        final var pageState = settingsViewModel.pageState;
        // This switches on the ordinal, so reordering the BackupMode constants changes the
        // behavior: ordinal 0 cancels, 3 moves to IMPORT, and any other goes to OVERVIEW.
        switch (((BackupMode) pageState.getValue()).ordinal()) {
            case 0 -> onBackPressed.cancel();
            case 3 -> pageState.setValue(BackupMode.IMPORT);
            default -> pageState.setValue(BackupMode.OVERVIEW);
        }
        return Unit.INSTANCE;
    }

    private static Object startBackup(SettingsViewModel settingsViewModel, BackupPayload backup) {
        // The job receives the current savingState value, which must be a Boolean or this cast
        // throws.
        RestoreJob backupJobFactory = new RestoreJob(settingsViewModel, backup, (Boolean) settingsViewModel.savingState.getValue());
        settingsViewModel.startTask(backupJobFactory, new SettingsActions(settingsViewModel, 0));
        return Unit.INSTANCE;
    }

    static private void updateSeekState(SeekState min, MutableState mutableState) {
        // Writes only when the position, compared by SeekPosition.equalTo, or the label differs
        // from the stored state, so an equal value causes no state write.
        if (!SeekPosition.equalTo(min.position, ((SeekState) mutableState.getValue()).position) || !ObjectUtils.equals(min.label, ((SeekState) mutableState.getValue()).label)) mutableState.setValue(min);
    }

    static private Object resolveFocusRect(Action key, LayoutNodeRef geometry) {
        // A non-null result from key wins. Otherwise an invalid node gives null, and a valid one
        // gives a rect of its size at packed offset 0.
        if (key != null) {
            FocusRectResult bounds = (FocusRectResult) key.call();
            if (bounds != null) return bounds;
        }
        if (!geometry.getNodeState().valid) geometry = null;
        return geometry != null? Geometry.fromPacked(0L, Coordinates.toRect(geometry.getSize())) : null;
    }

    static private void addListener(final EventSource keyGenerator, final DrawScope keys) {
        keyGenerator.listeners.add(keys);
    }

    private static Object findSlotPath(final ConnectionPool self, Object value) {
        final Composer composer= self.composer;
        final SlotTable table = composer.slots;
        SlotLocation result = null;
        final SlotReader reader = table.openReader();
        try {
            // Groups are searched in order, each node before its slots. Matching is by identity,
            // against the object itself or the item an IndexedItem2 wraps, and the first hit wins.
            for (int i = 0; i < table.size; i++) {
                if (reader.isGroupNode(i)) {
                    final Object node = reader.nodeAt(i);
                    final IndexedItem2 object = node instanceof IndexedItem2 ? (IndexedItem2) node : null;
                    final Object identity = object != null ? object.item : null;
                    if (node == value || identity == value) {
                        result = new SlotLocation(i, null);
                        break;
                    }
                }
                final int groupSize = SlotTableUtils.getGroupSize(reader.groups, i);
                // groups stores five ints per group. The fifth int of group i + 1 bounds group i,
                // and reader.endOffset bounds the last group.
                final int slotEnd = (i + 1 < reader.groupCount ? reader.groups[(i + 1) * 5 + 4] : reader.endOffset);
                final int slotCount = slotEnd - groupSize;
                for (int s = 0; s < slotCount; s++) {
                    final Object slot = reader.slotAt(i, s);
                    final IndexedItem2 object = slot instanceof IndexedItem2 ? (IndexedItem2)slot : null;
                    final Object identity = object != null ? object.item : null;
                    if (slot == value || identity == value) {
                        result = new SlotLocation(i, s);
                        // This leaves only the slot loop; the check below then ends the group
                        // loop.
                        break;
                    }
                }
                if (result != null) break;
            }
        } finally {
            // The reader is closed even when reading throws.
            reader.close();
        }

        final List path;
        // A node match carries a null slot index into collectPath. The path read from a fresh
        // reader is merged with the composer's pending items. No match gives an empty path, still
        // paired with rootKey.
        if (result != null) {
            final int groupIndex = result.groupIndex;
            final Integer slotIndex = result.slotIndex;
            final SlotReader reader2 = table.openReader();
            final ArrayList collected;
            try {
                collected = SlotTableUtils.collectPath(reader2, groupIndex, slotIndex);
            } finally {
                reader2.close();
            }
            final List pending = composer.pendingItems();
            path = Collections2.merge(collected, pending);
        } else {
            path = EmptyList.INSTANCE;
        }
        return new SlotSearchResult(path, composer.rootKey);
    }

    private static Object roundedTimestamp(DataSource sourceSet, Action coordinates) {
        // The coordinates come from the action and must be LayoutCoordinates; the rounded long is
        // boxed in a LongValue.
        return new LongValue(ConfigUtils.roundPackedSize(
                        sourceSet.getTimestamp((LayoutCoordinates) coordinates.call())
                )
        );
    }

    static private void addItem(ItemHolder holder, final Item item) {
        holder.items.add(item);
    }

    static private void markKeys(List<CompositeKey> keys, ConfigStore set) {
        // Each key's tag maps to TRUE; a repeated tag is simply put again.
        for (final CompositeKey el: keys) set.put(el.tag, Boolean.TRUE);
    }

    static private void setOption(String buttonStyle, MutableState option) {
        option.setValue(buttonStyle);
    }

    private static Object setTag(CompositeKey key, MutableState onColor) {
        onColor.setValue(key.tag);
        return Unit.INSTANCE;
    }

    static private void storeCurrentLabel(HostnamePatternHolder event, final FocusNode node) {
        event.value = node.currentLabel();
    }

    static private void storeCompositionLocal(HostnamePatternHolder payload, final SnapshotNode node) {
        payload.value = HookSupport.readCompositionLocal(node, Placeholders.EMPTY);
    }

    private static Object handleMainBack(Cancellable onBackPressed, ParcelableMutableState pageState) {
        // Back on main cancels; back from any other page returns to main first.
        if (ObjectUtils.equals((String) pageState.getValue(), "main")) onBackPressed.cancel();
        else pageState.setValue("main");
        return Unit.INSTANCE;
    }

    static private void removeNode(final TrackerHub node, final ModifierNode event) {
        node.removeItem(event);
    }

    static private void collectNodeState(final Key traverseKey, final HostnamePatternHolder node) {
        NodeChain chain = traverseKey.chain;
        // Returns at once unless the chain head's kindMask has the bit with value 8.
        if ((((ModifierNode) chain.head).kindMask & 8) == 0) return;
        // Walks from the tail upward through parents, skipping any whose aggregateMask lacks bit
        // 8, then explores that node's subtree depth first with an explicit stack.
        for (ModifierNode parent = (TailSentinel) chain.tail; parent != null; parent = parent.parent) {
            if ((parent.aggregateMask & 8) == 0) continue;
            ModifierNode head = parent;
            NodeStack branches = null;
            while (head != null) {
                final var real = head instanceof ContentActions ? (ContentActions) head : null;
                if (real != null) {
                    // A dismissible node replaces node.value with a fresh NodeState; the sticky
                    // flag and bindProperties then act on whatever node.value holds.
                    if (real.isDismissible()) {
                        final NodeState state = new NodeState();
                        node.value = state;
                        state.dismissible = true;
                    }
                    if (real.isSticky()) ((NodeState) node.value).sticky = true;
                    real.bindProperties((ResultCallback) node.value);
                } else if ((head.aggregateMask & 8) != 0 && head instanceof BaseState) {
                    int count = 0;
                    // Iteration starts from the original head's firstChild, so reassigning head
                    // inside the loop does not disturb it.
                    for (ModifierNode h = ((BaseState) head).firstChild; h != null; h = h.next) {
                        if ((h.aggregateMask & 8) != 0) {
                            count++;
                            // A single qualifying child is followed directly, without the stack.
                            // With more, the first is moved from head onto branches and each later
                            // one is pushed. For example, children a, b and c push a, b and c, and
                            // head becomes null.
                            if (count == 1) {
                                head = h;
                            } else {
                                if (branches == null) branches = new NodeStack(new ModifierNode[16]);
                                if (head != null) {
                                    branches.push(head);
                                    head = null;
                                }
                                branches.push(h);
                            }
                        }
                    }
                    // A count of 1 means head now holds the only child, so the loop continues
                    // there; zero or several children fall through to pop the next branch.
                    if (count == 1) continue;
                }
                // ContentActions nodes and unmatched nodes end their branch here, and popLast
                // supplies the next pending node.
                head = SharedHelpers.popLast(branches);
            }
        }
    }

    static private Object createSaveableHolder(ValueStore scope, SavedMapState children) {
        return new CompositeSaveableHolder(scope, Defaults.EMPTY, children);
    }

    private static Object showLogLevelDialog(Activity act, MutableState level) {
        // keys and names are parallel arrays. The names are shown while the current index is found
        // in keys, so both must keep the same length and order.
        String[] keys = {"ALL", "DEBUG", "INFO", "WARN", "ERROR"};
        String[] names = {"全部级别", "调试及以上", "信息及以上", "警告及以上", "仅错误"};
        int current = ArrayUtils.indexOf(keys, (String) level.getValue());
        DialogUtils.showChoiceDialog(act,"最低日志级别",names,current,new SelectionConsumer(5, keys, level),new DeferredInitTask(2));
        return Unit.INSTANCE;
    }

    private static Object executeIfIdle(Entry start, SignalTask cancel) {
        // The task runs only when the counter reads exactly 0.
        if (((AtomicCounter) start.counter).get() == 0) cancel.execute();
        return Unit.INSTANCE;
    }
}
