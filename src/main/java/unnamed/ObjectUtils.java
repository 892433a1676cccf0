package unnamed;

/**
 * Null-safe equality and comparison helpers (Kotlin's Intrinsics), under the several names the
 * callers use, and two coroutine helpers: the context of a new coroutine and the parallelism check
 * of the dispatchers.
 */
public class ObjectUtils {
    /** The marker written over a removed entry of a list of slot ids, so other positions stay valid. */
    public static final Object REMOVED_MARKER = new Object();

    /** text as a CharSequence (the autofill value of a text field). */
    public static CharSequence asCharSequence(String text) {
        return text;
    }

    protected ObjectUtils() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqualTo(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsValue(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean contentEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean i(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Signed comparison: negative, zero or positive as first is below, equal to or above second. */
    public static int compare(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static int m(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * The context of a new coroutine: original with append added on top (kotlinx's foldCopies when
     * neither holds copyable thread-context elements).
     */
    public static CoroutineContext newCoroutineContext(CoroutineContext original, CoroutineContext append, boolean isNewCoroutine) {
        return original.plus(append);
    }

    /** Checks a dispatcher's parallelism level, which must be at least 1. */
    public static void requirePositive(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /**
     * The undispatched coroutine in the frame chain of continuation that restores the thread
     * context itself when it suspends (kotlinx's updateUndispatchedCompletion), or null when no
     * frame of the chain is such a guard; a frame resumed on it leaves the restoring to the guard.
     */
    public static ThreadLocalContextGuard openThreadGuard(Continuation continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CallerFrame)) {
            return null;
        }
        for (CallerFrame frame = (CallerFrame) continuation; frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof ThreadLocalContextGuard) {
                ((ThreadLocalContextGuard) frame).saveThreadContext(context, oldValue);
                return (ThreadLocalContextGuard) frame;
            }
        }
        return null;
    }

    /**
     * A column of the items content emits (content gets the column scope), spaced by
     * arrangement and placed by alignment (start when null); the log viewer's list.
     */
    public static void lazyList(Modifier modifier, Object arrangement, Object alignment, Object flingBehavior, int unused1, int unused2,
                                Object content, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1541917345);
        ColumnMeasurePolicy column = ColumnLayout.policy(arrangement == null ? LayoutConstants.topArrangement : arrangement,
                alignment == null ? LayoutConstants.horizontalStartFixed : alignment, composer, 0);
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, column, () -> {
            if (content != null) {
                Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0);
            }
        }, composer);
        composer.endReplaceGroup();
    }
    /**
     * A subcompose layout (Compose's SubcomposeLayout): emits a layout node bound to state, whose
     * measure runs measureBlock(scope, constraints) with a scope that composes slots on demand.
     * The slots compose under this composition's recomposer with the locals in effect here.
     */
    public static void bindEffect(MediaDownloadSettingsHolder state, Modifier modifier, BiActionHandler measureBlock, Composer composer, int changed) {
        int compoundKey = Long.hashCode(composer.compoundKeyHash);
        State locals = composer.currentCompositionLocalMap();
        Modifier materialized = ComposeHelpers.materialize(composer, modifier);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(Key.FACTORY);
        } else {
            composer.useNode();
        }
        JobLog.set(state.setRoot, composer, state);
        JobLog.set(state.setMeasurePolicy, composer, measureBlock);
        JobLog.set(UiDefaults.SET_LOCAL_MAP, composer, locals);
        JobLog.set(UiDefaults.SET_KEY_HASH, composer, compoundKey);
        JobLog.syncNode(composer);
        JobLog.set(UiDefaults.SET_MODIFIER, composer, materialized);
        composer.end(true);
        Owner2 slots = state.getState();
        slots.parent = composer.recomposer;
        slots.locals = locals;
        Object disposer = composer.rememberedValue();
        if (!(disposer instanceof Owner2.Disposer) || ((Owner2.Disposer) disposer).owner != slots) {
            composer.updateRememberedValue(new Owner2.Disposer(slots));
        }
    }

    /** Converts a float to a one-value animation vector and back. */
    public static final FunctionPair floatConverter = VectorConverters.floatConverter;

    /** Slot content that emits nothing: the default of a screen's unset slots (bars, buttons). */
    public static final BiActionHandler defaultFirstSlot = (composer, changed) -> Unit.INSTANCE;
    public static final BiActionHandler defaultSecondSlot = (composer, changed) -> Unit.INSTANCE;
    public static final BiActionHandler defaultThirdSlot = (composer, changed) -> Unit.INSTANCE;
    public static final BiActionHandler defaultFourthSlot = (composer, changed) -> Unit.INSTANCE;
    public static final BiActionHandler defaultFifthSlot = (composer, changed) -> Unit.INSTANCE;
    public static final BiActionHandler defaultSixthSlot = (composer, changed) -> Unit.INSTANCE;

    /**
     * A subcompose layout: emits a layout node whose children are composed while it measures;
     * measurePolicy(scope, constraints) composes the slots it needs and returns the measure result.
     * The layout's state (slots kept for reuse) is remembered across compositions.
     */
    public static void measureLayout(Modifier modifier, BiActionHandler measurePolicy, Composer composer, int changed) {
        composer.startReplaceGroup(-511989831);
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = new MediaDownloadSettingsHolder();
            composer.updateRememberedValue(remembered);
        }
        MediaDownloadSettingsHolder state = (MediaDownloadSettingsHolder) remembered;
        Recomposition parent = composer.currentCompositionContext();
        Integer keyHash = Long.hashCode(composer.compoundKeyHash);
        State localMap = composer.currentCompositionLocalMap();
        Modifier materialized = SharedHelpers.resolveComposableWithGroup(composer, modifier == null ? EmptyModifier.INSTANCE : modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(Key.constructor);
        } else {
            composer.useNode();
        }
        // The state is bound first: the parent and the policy setters read it.
        JobLog.set(state.setRoot, composer, state);
        // The recomposer is the parent of the slots' compositions.
        JobLog.set((BiActionHandler) (node, value) -> {
            state.getState().parent = (Recomposition) value;
            return Unit.INSTANCE;
        }, composer, parent);
        JobLog.set(state.setMeasurePolicy, composer, measurePolicy);
        JobLog.set(LayoutConstants.setLocalMap, composer, localMap);
        JobLog.set(LayoutConstants.setCompositeKeyHash, composer, keyHash);
        JobLog.syncNode(composer);
        JobLog.set(LayoutConstants.setModifier, composer, materialized);
        composer.end(true);
        composer.endReplaceGroup();
    }

    /** The same column as lazyList, under the name the settings panels use. */
    public static void column(Modifier modifier, Object arrangement, Object alignment, Object flingBehavior, int unused1, int unused2,
                              Object content, Composer composer, int changed, int defaults) {
        lazyList(modifier, arrangement, alignment, flingBehavior, unused1, unused2, content, composer, changed, defaults);
    }

    /** A row of children spaced by the arrangement (FlowRow's parameters), as Layouts.row lays it out. */
    public static void arrangedLayout(Modifier modifier, Object horizontalArrangement, Object verticalAlignment, Object unusedArrangement,
                                      int maxItems, int maxLines, Object content, Composer composer, int changed, int defaults) {
        Layouts.row(modifier, horizontalArrangement, verticalAlignment, unusedArrangement, maxItems, maxLines, content, composer, changed, defaults);
    }

    /**
     * Reads backup text for import against the current settings without applying it: the settings
     * diff (mode 1 merges, 2 replaces; validation errors propagate), a one-line summary and the
     * analytics tables of a backup that has them.
     */
    public static BackupPayload parseBackup(SettingsStore store, String text, int mode) {
        // A backup with analytics holds the config export under "config" and the snapshot under
        // "analytics" (SettingsViewModel.exportText); any other text is a config export.
        AnalysisExportContents analytics = null;
        try {
            org.json.JSONObject root = new org.json.JSONObject(text);
            if (root.length() == 2 && root.has("config") && root.has("analytics")) {
                analytics = AnalyticsBackup.previewSnapshot(root.getJSONObject("analytics"));
                text = root.getJSONObject("config").toString();
            }
        } catch (org.json.JSONException notCombined) {
            // The config check reports what is wrong with the text.
        }
        ConfigDiff diff = ConfigUtils.previewConfigImport(store, text, mode);
        StringBuilder summary = new StringBuilder();
        summary.append("\u5907\u4efd\u7248\u672c ").append(diff.sourceVersion)
                .append("\uff0c\u5171 ").append(diff.entryCount).append(" \u9879\u8bbe\u7f6e")
                .append("\uff0c\u5c06\u53d8\u66f4 ").append(diff.changedCount).append(" \u9879");
        if (diff.removedCount > 0) {
            summary.append("\uff08\u79fb\u9664 ").append(diff.removedCount).append(" \u9879\uff09");
        }
        summary.append("\uff0c\u5bfc\u5165\u65b9\u5f0f\uff1a").append(mode == 2 ? "\u8986\u76d6" : "\u5408\u5e76");
        if (!diff.includesSecrets && diff.missingSecretCount > 0) {
            summary.append("\uff1b\u4e0d\u542b ").append(diff.missingSecretCount).append(" \u9879\u5bc6\u94a5");
        }
        return new BackupPayload(diff, summary.toString(), analytics);
    }

    /** Makes the layout node of node measure again (its measurement depends on changed state). */
    public static void invalidateLayout(ModifierNode node) {
        NodeUtils.requireLayoutNode(node).requestRemeasure();
    }

    /**
     * Reads the emoji metadata of an OpenType font: finds the font's 'meta' table, in it the data
     * map tagged 'Emji', and returns the metadata list (a FlatBuffers root {@link FontTable}) it
     * holds. Throws IOException when the font has no emoji metadata.
     */
    public static FontTable D(java.nio.ByteBuffer font) throws java.io.IOException {
        java.nio.ByteBuffer b = font.duplicate().order(java.nio.ByteOrder.BIG_ENDIAN);
        int start = b.position();
        int numTables = b.getShort(start + 4) & 0xFFFF;
        if (numTables > 100) {
            throw new java.io.IOException("Cannot read metadata.");
        }
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int record = start + 12 + i * 16;
            if (b.getInt(record) == 0x6D657461) { // 'meta'
                metaOffset = b.getInt(record + 8) & 0xFFFFFFFFL;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new java.io.IOException("Cannot read metadata.");
        }
        int meta = start + (int) metaOffset;
        long mapsCount = b.getInt(meta + 12) & 0xFFFFFFFFL;
        for (int i = 0; i < mapsCount; i++) {
            int map = meta + 16 + i * 12;
            if (b.getInt(map) == 0x456D6A69) { // 'Emji'
                int data = meta + (int) (b.getInt(map + 4) & 0xFFFFFFFFL);
                java.nio.ByteBuffer list = font.duplicate();
                list.position(data);
                return FontTable.root(list.slice());
            }
        }
        throw new java.io.IOException("Cannot read metadata.");
    }
}
