package unnamed;

import android.app.Activity;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setting rows of the settings pages (item, show and itemRow are the arrow row of SettingItems)
 * and the rows of the automation panel that edit its draft store directly: a switch, a choice
 * opened in a single-choice dialog and a text field. Editing clears the panel's status message;
 * nothing opens while the panel is busy.
 */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    /** The arrow row: see SettingItems.item. */
    public static void item(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /** Same as item. */
    public static void show(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /** Same as item. */
    public static void itemRow(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /** Same as item. */
    public static void navigationRow(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /**
     * A clickable row: onClick runs on a tap while enabled; inside contentPadding it lays out the
     * leading content (composer, changed), the row content (a RowScope lambda) and the trailing
     * content, side by side and centred vertically, with textStyle provided to them as the text
     * style (CompositionLocals.LOCAL_TEXT_STYLE). Bits of defaults: 1 modifier, 8 contentPadding,
     * 0x20 textStyle, 0x40 enabled take their defaults (none, 0, none, true).
     */
    public static void render(Modifier modifier, ComposableLambda3 rowContent, BiActionHandler leading, PaddingValues contentPadding, Action onClick, TextStyle textStyle, boolean enabled, ComposableLambda trailing, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1751937129);
        Modifier base = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        PaddingValues padding = (defaults & 8) != 0 || contentPadding == null ? new PaddingValues(0.0F, 0.0F, 0.0F, 0.0F) : contentPadding;
        TextStyle style = (defaults & 0x20) != 0 ? null : textStyle;
        boolean clickable = (defaults & 0x40) != 0 || enabled;
        Callback0 tap = () -> onClick == null ? Unit.INSTANCE : Composer.invokeLambda(onClick);
        Modifier rowModifier = ComposeHelper2.padding(MiniMaxSpeechUtils.clickableDefaults(base, clickable, null, null, null, tap, 0), padding);
        ComposableLambda3 content = (scope, rowComposer, rowChanged) -> {
            Composer c = (Composer) rowComposer;
            if (leading != null) {
                leading.invoke(c, 0);
            }
            if (rowContent != null) {
                rowContent.invoke(scope, c, 0);
            }
            if (trailing != null) {
                Composer.invokeLambda(trailing, c, 0);
            }
            return Unit.INSTANCE;
        };
        BiActionHandler row = (rowComposer, rowChanged) -> {
            Layouts.row(rowModifier, null, LayoutConstants.center, null, Integer.MAX_VALUE, Integer.MAX_VALUE, content, (Composer) rowComposer, 0, 0);
            return Unit.INSTANCE;
        };
        LocalProviders.provide(CompositionLocals.LOCAL_TEXT_STYLE.provides(style), row, composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ReplayContent(modifier, rowContent, leading, contentPadding, onClick, textStyle, enabled, trailing, changed, defaults);
        }
    }

    /** True when a draft value reads as on ("true" or Boolean.TRUE). */
    static boolean isOn(Object value) {
        return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(String.valueOf(value));
    }

    /** A switch row bound to store[key]; flipping it writes "true" or "false" there. */
    public static void settingSwitch(ConfigStore store, MutableState busyState, MutableState messageState, String key, String title, String summary, Composer composer) {
        composer.startReplaceGroup(-1281617383);
        boolean checked = isOn(store.get(key));
        boolean busy = Boolean.TRUE.equals(busyState.getValue());
        Parser onChange = new Parser() {
            @Override
            public Object parse(Object value) {
                store.put(key, String.valueOf(isOn(value)));
                messageState.setValue("");
                return Unit.INSTANCE;
            }
        };
        SettingItems.switchRow(checked, onChange, title, null, summary, !busy, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /**
     * A row showing the label of store[kind key]; a tap (while not busy) opens a single-choice
     * dialog of labels, and the chosen value is written back. The dialog is added to dialogs so the
     * panel can close it.
     */
    public static void settingChoice(ConfigStore store, ArrayList dialogs, Activity activity, AtomicBoolean running, MutableState kindState, MutableState busyState, MutableState messageState, String field, String title, String[] labels, String[] values, Composer composer) {
        composer.startReplaceGroup(-1036218089);
        String key = AutomationConfig.buildSettingKey((String) kindState.getValue(), field);
        Object current = store.get(key);
        int selected = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                selected = i;
            }
        }
        String summary = selected >= 0 ? labels[selected] : "未设置";
        final int chosen = selected;
        Action open = () -> {
            if (!Boolean.TRUE.equals(busyState.getValue()) && !activity.isFinishing()) {
                dialogs.add(DialogUtils.showSingleChoice(activity, title, labels, chosen, new ChoiceSetter(running, store, key, values, messageState), new DeferredInitTask(2)));
            }
            return Unit.INSTANCE;
        };
        SettingItems.item(null, title, null, summary, null, null, null, null, open, null, true, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /**
     * A text field bound to store[kind key]. Input longer than maxLength (when positive) is cut;
     * long fields (over 100 characters) take several lines.
     */
    public static void settingTextField(ConfigStore store, MutableState kindState, MutableState busyState, MutableState messageState, String field, String label, int maxLength, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1609716035);
        String key = AutomationConfig.buildSettingKey((String) kindState.getValue(), field);
        Object current = store.get(key);
        String value = current == null ? "" : String.valueOf(current);
        boolean busy = Boolean.TRUE.equals(busyState.getValue());
        Parser onChange = new Parser() {
            @Override
            public Object parse(Object input) {
                String text = input == null ? "" : input.toString();
                if (maxLength > 0 && text.length() > maxLength) {
                    text = text.substring(0, maxLength);
                }
                store.put(key, text);
                messageState.setValue("");
                return Unit.INSTANCE;
            }
        };
        boolean singleLine = maxLength > 0 && maxLength <= 100;
        DialogHelper.textField(value, onChange, MiniMaxSpeechUtils.paddingSymmetric(Padding.horizontalOverscrollEffect, 16.0F, 6.0F), 0L, null, 0.0F, label, !busy, null, null, null, singleLine, singleLine ? 1 : 8, singleLine ? 1 : 3, null, null, null, composer, 0, 0, 0);
        composer.endReplaceGroup();
    }

    /** Requires a value that is not negative. */
    public static void checkValue(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative, was " + value);
        }
    }

    /** Closes stream after a block; a failure to close is added to cause when there is one. */
    public static void closeQuietly(java.io.InputStream stream, Throwable cause) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (java.io.IOException e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }

    /** A size packed as two floats: width in the high 32 bits, height in the low. */
    public static long packSize(float width, float height) {
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
    }

    // ---- the records of snapshot state lists (SnapshotStateList)

    /** Guards the fields of every snapshot state list record. */
    public static final Object stateLock = new Object();
    /** Same lock as stateLock. */
    public static final Object h = stateLock;

    /** The record of list readable in the current snapshot (the read is observed). */
    public static ActiveTimerEntry readableRecord(SnapshotStateList list) {
        ActiveTimerEntry record = list.firstStateRecord;
        return (ActiveTimerEntry) Snapshots.readable(record, list);
    }

    /**
     * Commits newList to record when no other write came since modification was read; a
     * structural change also counts toward structuralChange. False means the caller must retry.
     */
    public static boolean tryUpdate(ActiveTimerEntry record, int modification, FrozenList newList, boolean structural) {
        synchronized (stateLock) {
            if (record.modification != modification) {
                return false;
            }
            record.list = newList;
            if (structural) {
                record.structuralChange++;
            }
            record.modification++;
            return true;
        }
    }

    /** Applies an insertion to a mutable copy of list and commits it; returns whether it changed. */
    public static boolean update(SnapshotStateList list, InsertAllMutation change) {
        return mutate(list, change::parse);
    }

    /** Applies a change (retainAll) to a mutable copy of list and commits it; returns whether it changed. */
    public static boolean update(SnapshotStateList list, CollectionPredicate change) {
        return mutate(list, change::invoke);
    }

    private static boolean mutate(SnapshotStateList list, java.util.function.Function<Object, Object> change) {
        while (true) {
            int modification;
            FrozenList old;
            synchronized (stateLock) {
                ActiveTimerEntry current = (ActiveTimerEntry) Snapshots.readable(list.firstStateRecord);
                modification = current.modification;
                old = current.list;
            }
            FrozenListBuilder builder = old.builder();
            Object result = change.apply(builder);
            FrozenList updated = builder.build();
            if (ObjectUtils.areEqual(updated, old)) {
                return Boolean.TRUE.equals(result);
            }
            boolean committed;
            SnapshotBase snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                committed = tryUpdate((ActiveTimerEntry) Snapshots.writableRecord(list.firstStateRecord, list, snapshot), modification, updated, true);
            }
            Snapshots.notifyWrite(snapshot, list);
            if (committed) {
                return Boolean.TRUE.equals(result);
            }
        }
    }

    /**
     * The index of the segment of bytes that holds byte pos: a binary search of the running segment
     * ends (the first half of segmentEnds) for the first end past pos.
     */
    public static int segment(SegmentedByteString bytes, int pos) {
        int[] ends = bytes.segmentEnds;
        int low = 0;
        int high = bytes.segments.length - 1;
        int target = pos + 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int end = ends[mid];
            if (end < target) {
                low = mid + 1;
            } else if (end > target) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return low;
    }
}
