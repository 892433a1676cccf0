/*
 * Bundles many small actions into one class: the opcode fixed at construction selects a branch of
 * invoke. Each branch casts payload to the type it needs, then either performs a side effect and
 * returns Unit.INSTANCE or returns a computed value. Opcodes 0 to 28 each have their own branch,
 * and any other opcode resolves payload as a ScopeSource. current simply forwards to invoke. A
 * payload of the wrong type for its opcode fails with ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import io.github.lorvelin.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class DispatchTask3 implements Action {
    /**
     * Chosen once, so every call to invoke re-runs the same branch on the same payload.
     */
    public final int opcode;
    public final Object payload;

    public DispatchTask3(int opcode, Object payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    /** The value this action provides, when it stands for a provider (e.g. a graphics context). */
    public Object current() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                // Maps each history message to its summary in iteration order, into a list
                // presized from sizeOrDefault. getClass() throws NullPointerException if
                // readHistory returns null.
                Iterable endTime = ((HistoryCache) payload).readHistory();
                endTime.getClass();
                Handler widget = AiChatHelper.mainHandler;
                ArrayList gradient = new ArrayList(CollectionUtils.sizeOrDefault(endTime));
                for (Message btnText : (Iterable<Message>) endTime) {
                    gradient.add(AiChatHelper.toSummary(btnText));
                }
                return gradient;
            }
            case 1: {
                RequestController pattern = (RequestController) payload;
                // Takes pattern.lock first and then pattern.pool; any other code holding both must
                // take them in this order to avoid deadlock. Generation goes up by one, and every
                // entry's slot goes back to the pool. Then entries, pending and cancelled are
                // emptied and epoch returns to 0. The history cache, if present, is invalidated
                // while lock is still held. Returns true.
                synchronized (pattern.lock) {
                    pattern.generation++;
                    synchronized (pattern.pool) {
                        for (Slot start : (Collection<Slot>) pattern.entries.values()) {
                            pattern.pool.release(start);
                        }
                        pattern.entries.clear();
                        pattern.pending.clear();
                        pattern.cancelled.clear();
                        pattern.epoch = 0L;
                    }
                    HistoryCache versionName = pattern.historyCache;
                    if (versionName != null) {
                        versionName.invalidate();
                    }
                }
                return true;
            }
            // Stores an empty string under messageContactAvatar.
            case 2: {
                ((ConfigStore) payload).put("messageContactAvatar", "");
                return Unit.INSTANCE;
            }
            case 3: {
                // Cancels the scope with no cause.
                MiniMaxSpeechUtils.cancelScope((CoroutineScope) payload, null);
                return Unit.INSTANCE;
            }
            case 4: {
                return ((DataSource) payload).getSource();
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                HistoryEntry entry = (HistoryEntry) payload;
                AutomationEngine outParams = EngineHolder.current;
                if (outParams != null) {
                    String id = entry.id;
                    // Holds the engine's monitor while scanning, and iterating a copy keeps the
                    // loop valid if finish alters the queue. A matching task that is reserved ends
                    // the search with nothing changed. An unreserved one is finished as CANCELLED,
                    // and if it is at the head of the queue the sender's active request is
                    // cancelled first.
                    synchronized (outParams) {
                        // Only the first queued task for this request is cancelled.
                        for (ProcessingJob animationDuration : (ArrayList<ProcessingJob>) new ArrayList(outParams.queue)) {
                            if (animationDuration.tracer.operation.rootOperationId.equals(id)) {
                                if (!animationDuration.reserved) {
                                    if (outParams.queue.peek() == animationDuration) {
                                        RequestController value = outParams.sender.active;
                                        if (value != null) {
                                            value.cancel();
                                        }
                                    }
                                    outParams.finish(animationDuration, SendState.CANCELLED, "\u5df2\u53d6\u6d88\uff0c\u672a\u8c03\u7528\u5bbf\u4e3b");
                                }
                                break;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ((ScopeNode) payload).scope.getClass();
                throw new ClassCastException();
            }
            case 8: {
                // The counter comes from TaskQueueHolder and starts at the value given to its
                // constructor. Example: at -1 the call returns -1; the next call draws 0, skips it
                // and returns 1.
                AtomicLong current = ((TaskQueueHolder) payload).counter;
                long id;
                // Zero is never handed out as an id.
                do {
                    id = current.getAndIncrement();
                } while (id == 0L);
                return id;
            }
            case 9: {
                return (Located) payload;
            }
            case 10: {
                FocusOwner pArg = (FocusOwner) payload;
                // The cache is created on first use and kept on the owner. Once it has a graphics
                // context, later calls return it unchanged; otherwise it is cleared and bound to
                // the graphics context of the owning ComposeView.
                PlaceableCache paramName = pArg.cache;
                if (paramName == null) {
                    paramName = new PlaceableCache();
                    pArg.cache = paramName;
                }
                if (!(paramName.context != null)) {
                    ComposeView axisOut = (ComposeView) SharedHelpers.getOwner(pArg);
                    GraphicsContext aBoolean = axisOut.getGraphicsContext();
                    paramName.clear();
                    paramName.context = aBoolean;
                }
                return paramName;
            }
            case 11: {
                WindowSizeOwner minimumScaleX = (WindowSizeOwner) payload;
                if (BitUtils.areEqual(0L, 0L)) {
                    Context maxLinesForMeasure = minimumScaleX.view.getContext();
                    // Walk the wrapper chain up to the hosting Activity, IME service or Application.
                    Context normalizeLines = maxLinesForMeasure;
                    while (true) {
                        // A context that is not a ContextWrapper, or a wrapper with a null base
                        // context, ends the walk with no host. In that case the
                        // configuration-based size below is used instead.
                        if (!(normalizeLines instanceof ContextWrapper)) {
                            normalizeLines = null;
                            break;
                        }
                        if ((normalizeLines instanceof Activity) || (normalizeLines instanceof InputMethodService) || (normalizeLines instanceof Application)) {
                            break;
                        }
                        Context clampZScale = ((ContextWrapper) normalizeLines).getBaseContext();
                        if (clampZScale == null) {
                            normalizeLines = null;
                            break;
                        }
                        normalizeLines = clampZScale;
                    }
                    if (normalizeLines != null) {
                        SharedDefaults.defaults.getClass();
                        WindowSource companion = WindowSource.instance;
                        ShapeHolder minimumScaleY = WindowSource.shapeHolder;
                        minimumScaleY.getClass();
                        // API level 34 and above uses the modern window-metrics factory; earlier
                        // levels use the legacy one.
                        WindowMetricsFactory planeLimitSize = Build.VERSION.SDK_INT >= 34 ? WindowMetricsFactory.modern : WindowMetricsFactory.legacy;
                        Context maxFontSize = normalizeLines;
                        WindowMetrics smoothScrollBy = planeLimitSize.create(maxFontSize, minimumScaleY.shape);
                        // Masking the height keeps its sign bits out of the upper half. Example:
                        // 1080 by 2400 packs to (1080L << 32) | 2400, and the pair holds that
                        // pixel size together with its dp conversion.
                        int boundsWidth = smoothScrollBy.getBounds().width();
                        // Width in the high 32 bits, height in the low 32 bits.
                        long horizontalOffset = 0xffffffffL & smoothScrollBy.getBounds().height() | (long) boundsWidth << 32;
                        DensityConverter trackVisibleRegion = UiHelpers.createDensity(maxFontSize);
                        long visibleRegionInContent = trackVisibleRegion.pxToDpSize(SizeCodec.pack(horizontalOffset));
                        return new LongPair(horizontalOffset, visibleRegionInContent);
                    }
                    // Without a host, the configuration's screen size in dp is converted to pixels
                    // using the view's density.
                    Configuration configuration = maxLinesForMeasure.getResources().getConfiguration();
                    DensityConverter density = UiHelpers.createDensity(maxLinesForMeasure);
                    long dpSize = SizeUtils.dpSize(configuration.screenWidthDp, configuration.screenHeightDp);
                    long pxSize = density.dpToPxSize(dpSize);
                    // Convert the packed float pixel size into a packed int size.
                    int pxWidth = (int) Float.intBitsToFloat((int) (pxSize >> 32));
                    long intPxSize = (int) Float.intBitsToFloat((int) (pxSize & 0xffffffffL)) & 0xffffffffL | (long) pxWidth << 32;
                    return new LongPair(intPxSize, dpSize);
                }
                DensityConverter promptName = UiHelpers.createDensity(minimumScaleX.view.getContext());
                // Otherwise a zero pixel size is returned together with its dp conversion.
                long promptTitle = promptName.pxToDpSize(SizeCodec.pack(0L));
                return new LongPair(0L, promptTitle);
            }
            case 12: {
                return ((ValueSource) payload).current();
            }
            case 13: {
                Orientation orientationMgr2 = (Orientation) payload;
                return new OrientationPair(orientationMgr2, 0.0F);
            }
            case 14: {
                ((ClosableHolder) payload).close();
                return Unit.INSTANCE;
            }
            // Runs the wrapped action and discards its result.
            case 15: {
                ((Action) payload).compute();
                return Unit.INSTANCE;
            }
            case 16: {
                ((FocusNode) payload).dispose();
                return Unit.INSTANCE;
            }
            case 17: {
                ContextWrapper createDensity = (ContextWrapper) payload;
                // The inflater is built from the base context and cloned for the wrapper, so the
                // views it inflates get the wrapper as their context.
                LayoutInflater portraitWriter = LayoutInflater.from(createDensity.getBaseContext());
                return portraitWriter.cloneInContext(createDensity);
            }
            case 18: {
                return StringUtils.toText(((CoroutineScope) payload).getContext());
            }
            case 19: {
                // getClass() throws NullPointerException before the cast if the input method
                // service is missing.
                Object dpToPx = ((InputConnectionHolder) payload).view.getContext().getSystemService("input_method");
                dpToPx.getClass();
                return (InputMethodManager) dpToPx;
            }
            case 20: {
                Object inputService = ((TextInputServiceRef.InputMethods) payload).view.getContext().getSystemService("input_method");
                inputService.getClass();
                return (InputMethodManager) inputService;
            }
            case 21: {
                ConfigNode node = ((Key) payload).node;
                // The header is always pinned; the detail pass is made visible only when one
                // exists.
                node.header.pinned = true;
                ConfigNode.Pass indexStart = node.detail;
                if (indexStart != null) {
                    indexStart.visible = true;
                }
                return Unit.INSTANCE;
            }
            case 22: {
                ConfigHolder paramName2 = (ConfigHolder) payload;
                // The listener session is closed only while the lock state holds false, and a null
                // listener is skipped.
                if (!((Boolean) paramName2.lock.getValue()).booleanValue()) {
                    Session modifierValue = paramName2.listener;
                    if (modifierValue != null) {
                        modifierValue.close();
                    }
                }
                return Unit.INSTANCE;
            }
            case 23: {
                InputConnectionHolder goneWeightSum = (InputConnectionHolder) payload;
                // fullEditor is false, giving a basic connection on the view.
                return new BaseInputConnection(goneWeightSum.view, false);
            }
            case 24: {
                ManagedValues vertical = (ManagedValues) payload;
                ManagedValues paramName3 = vertical;
                // A closed store is left alone. An open store that is already composing calls
                // IllegalStateUtils.fail first. Otherwise the store enters and is marked
                // composing.
                if (!paramName3.closed) {
                    if (paramName3.composing) {
                        IllegalStateUtils.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    paramName3.enter();
                    paramName3.composing = true;
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ParcelableMutableIntState stateMgr = (ParcelableMutableIntState) payload;
                // Adds one to the int state, for example 4 becomes 5.
                int i = stateMgr.getIntValue() + 1;
                stateMgr.setIntValue(i);
                return Unit.INSTANCE;
            }
            case 26: {
                MainActivity spacingMultiplier = ((ActivityBridge) payload).activity;
                // Creates a Cancellable for the activity and sets its content to a composable
                // wrapping SwitchLambda(11, activity).
                Cancellable selected = new Cancellable(spacingMultiplier, new DeferredInitTask(2));
                SwitchLambda isActivated = new SwitchLambda(11, spacingMultiplier);
                selected.setContent(new ComposableLambda(37649603, true, isActivated));
                return Unit.INSTANCE;
            }
            case 27: {
                RecordingSet isErrorEnabled = (RecordingSet) payload;
                // Clears dirty, then drains both lists. Each primary entry's head node, and each
                // secondary ScopeNode, is reclaimed if attached, along with the pool at the same
                // index of the matching pending list; that list is created if missing. Both lists
                // and their pending lists are then cleared. The ScopeNodes gathered in the set by
                // reclaim are disposed last, each only once even if reached twice.
                isErrorEnabled.dirty = false;
                HashSet<ScopeNode> validateFormats = new HashSet<>();
                ObjectList maxLength = isErrorEnabled.primary;
                if (maxLength != null) {
                    Object[] defaultViewportBounds = maxLength.content;
                    int maxWith = maxLength.size;
                    for (int dpToPxLeft = 0; dpToPxLeft < maxWith; dpToPxLeft++) {
                        Key paramName4 = (Key) defaultViewportBounds[dpToPxLeft];
                        ObjectList intBits = isErrorEnabled.primaryPending;
                        if (intBits == null) {
                            intBits = new ObjectList();
                            isErrorEnabled.primaryPending = intBits;
                        }
                        ObjectPool pxRight = (ObjectPool) intBits.get(dpToPxLeft);
                        Object intArgument = paramName4.nodes.head;
                        ModifierNode pool = (ModifierNode) intArgument;
                        if (pool.attached) {
                            RecordingSet.reclaim(pool, pxRight, validateFormats);
                        }
                    }
                    maxLength.clear();
                    ObjectList supabaseClient = isErrorEnabled.primaryPending;
                    if (supabaseClient != null) {
                        supabaseClient.clear();
                    }
                }
                ObjectList displayMode = isErrorEnabled.secondary;
                if (displayMode != null) {
                    Object[] cleanupDispatch = displayMode.content;
                    int firstVisibleIndex = displayMode.size;
                    for (int lastVisibleIndex = 0; lastVisibleIndex < firstVisibleIndex; lastVisibleIndex++) {
                        ScopeNode timingList = (ScopeNode) cleanupDispatch[lastVisibleIndex];
                        ObjectList frameList = isErrorEnabled.secondaryPending;
                        if (frameList == null) {
                            frameList = new ObjectList();
                            isErrorEnabled.secondaryPending = frameList;
                        }
                        ObjectPool decayedState = (ObjectPool) frameList.get(lastVisibleIndex);
                        ModifierNode pool2 = timingList;
                        if (pool2.attached) {
                            RecordingSet.reclaim(pool2, decayedState, validateFormats);
                        }
                    }
                    displayMode.clear();
                    ObjectList tryCreateAccountFromProvider = isErrorEnabled.secondaryPending;
                    if (tryCreateAccountFromProvider != null) {
                        tryCreateAccountFromProvider.clear();
                    }
                }
                for (ScopeNode syncData : validateFormats) {
                    syncData.dispose();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                return (CoroutineScope) ((ScopeProvider) payload).scope;
            }
            default: {
                // Any opcode outside 0 to 28 lands here.
                return ((ScopeSource) payload).resolve();
            }
        }
    }
}
