/*
 * Static helpers for several areas of the app: backing up and restoring settings held in a
 * SettingsStore, rendering analytics summaries as JSON or CSV, checking μ-law WAV audio replies,
 * building and checking HTTP headers, Compose UI work (text constraints, focus search, modifiers,
 * remembered effects, packed offsets) and mapping Java type names to Kotlin ones. A settings
 * restore runs in two steps. previewConfigImport calls validateConfigImport, which parses the
 * backup, checks every field, merges it over the current settings and returns a ConfigDiff without
 * writing anything. applyConfigImport later writes that diff and reads the store back to verify
 * it. Export and import share validateSettingValue, requireExactKeys and the same 2,097,152-byte
 * text ceiling, and the only class-level state is the static fields built once in the static
 * initializer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.RoundedCorner;
import android.view.inputmethod.EditorInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it through its static methods
 * alone.
 */
public abstract class ConfigUtils {
    /**
     * Allocated with 91 zeroed entries; no method in this class reads or writes it.
     */
    public static final float[] LOOKUP_TABLE = new float[91];
    /**
     * Used by sameElements to map each element of both lists before the two results are compared.
     */
    public static final MapFactory KEY_EXTRACTOR = new MapFactory(0);
    public static final ComposableLambda COMPOSABLE_CONTENT;
    public static final DefaultState DEFAULT_STATE;
    /**
     * Standard illuminant white points given as xy chromaticity pairs, assigned in the static
     * initializer below.
     */
    public static final WhitePoint ILLUMINANT_C;
    public static final WhitePoint ILLUMINANT_D50;
    public static final WhitePoint ILLUMINANT_D55;
    public static final WhitePoint ILLUMINANT_D65;
    /**
     * D50 white point in XYZ with Y normalised to 1.
     */
    public static final float[] D50_XYZ;
    public static final byte[] VERSION_015;
    public static final byte[] VERSION_010;
    public static final byte[] VERSION_009;
    public static final byte[] VERSION_005;
    public static final byte[] VERSION_001;
    public static final byte[] METADATA_VERSION_001;
    public static final byte[] METADATA_VERSION_002;
    public static final NoValueMarker NO_VALUE;
    public static final DefaultMarker DEFAULT_MARKER;

    static {
        // COMPOSABLE_CONTENT is built around this body, so the body has to exist first; the
        // integer key and the false flag are passed through as given.
        LambdaBody body = new LambdaBody(9);
        COMPOSABLE_CONTENT = new ComposableLambda(1317026627, false, body);
        DEFAULT_STATE = new DefaultState();
        ILLUMINANT_C = new WhitePoint(0.31006F, 0.31616F);
        ILLUMINANT_D50 = new WhitePoint(0.34567F, 0.3585F);
        ILLUMINANT_D55 = new WhitePoint(0.32168F, 0.33767F);
        ILLUMINANT_D65 = new WhitePoint(0.31271F, 0.32902F);
        D50_XYZ = new float[]{0.964212F, 1.0F, 0.825188F};
        VERSION_015 = new byte[]{48, 49, 53, 0};
        VERSION_010 = new byte[]{48, 49, 48, 0};
        VERSION_009 = new byte[]{48, 48, 57, 0};
        VERSION_005 = new byte[]{48, 48, 53, 0};
        VERSION_001 = new byte[]{48, 48, 49, 0};
        METADATA_VERSION_001 = new byte[]{48, 48, 49, 0};
        METADATA_VERSION_002 = new byte[]{48, 48, 50, 0};
        NO_VALUE = new NoValueMarker("NO_VALUE");
        DEFAULT_MARKER = new DefaultMarker();
    }

    /**
     * Serialises the recognised settings into an indented JSON backup. The whole map first passes
     * through the TTS, automation, download, translation and gesture helpers, then each entry
     * whose key is registered in ConfigKeyRegistry.TYPES is checked and written as a typed pair.
     * When flag is false, string values are redacted before writing and includesSecrets records
     * false. An IllegalArgumentException reaches the caller. Any other failure is logged and turns
     * into a null result.
     */
    public static String exportConfig(SettingsStore store, boolean flag) {
        try {
            Map allSettings = store.getAll();
            JSONObject values = new JSONObject();
            // The TTS settings builder runs only when at least one key passes FilterPredicate(0).
            // The helpers that follow work on the same map in place, in the order
            // validateConfigImport later uses on merged settings.
            if (allSettings.keySet().stream().anyMatch(new FilterPredicate(0))) {
                TtsSettingsParser.buildSettings(allSettings);
            }
            new AutomationConfig(allSettings);
            DownloadConfigSanitizer.sanitize(allSettings);
            SetUtils.validateTranslationSettings(allSettings);
            GestureConfig.toPreferenceMap(allSettings);
            // Copying into a TreeMap writes keys in sorted order, so exporting the same settings
            // twice gives the same text.
            Map sortedSettings = new TreeMap(allSettings);
            for (Map.Entry entry : (Set<Map.Entry>) sortedSettings.entrySet()) {
                String key = (String) entry.getKey();
                // translation_provider is skipped even though it is a registered key, so a backup
                // never carries it.
                if (ConfigKeyRegistry.TYPES.containsKey(key) && !"translation_provider".equals(key)) {
                    Object value = entry.getValue();
                    // A value that fails either check aborts the whole export rather than being
                    // left out.
                    ConfigKeyRegistry.validateKeyValue(value, key);
                    validateSettingValue(value, key);
                    // Only strings are redacted; numbers and booleans are exported exactly as
                    // stored.
                    if (!flag && (value instanceof String)) {
                        value = SettingsRedactor.sanitizeSetting(key, (String) value);
                    }
                    // Each value is nested as {"type": registry type, "value": v};
                    // validateConfigImport accepts exactly these two keys back and requires the
                    // type to match the registry.
                    values.put(key, new JSONObject().put("type", ConfigKeyRegistry.TYPES.get(key)).put("value", value));
                }
            }
            // validateConfigImport checks each of these header fields: formatVersion must be 1,
            // applicationId must equal this literal, versionName must be three dot-separated
            // numbers and versionCode must be a positive int.
            JSONObject export = new JSONObject()
                    .put("formatVersion", 1)
                    .put("module", new JSONObject()
                            .put("applicationId", "io.github.exampledev.xai")
                            .put("versionName", "0.4.0")
                            .put("versionCode", 8))
                    .put("includesSecrets", flag)
                    .put("values", values);
            String result = export.toString(2);
            // The output may be at most 2,097,152 UTF-8 bytes, the same ceiling
            // validateConfigImport applies. Character count never exceeds UTF-8 byte count, so any
            // returned export also passes the import size check.
            if (result.getBytes(StandardCharsets.UTF_8).length > 2097152) {
                throw new BackupException(1);
            }
            return result;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            Logger.error("配置无法导出，请检查设置内容");
            return null;
        }
    }

    /**
     * Builds packed constraints from 0, a chosen max width, 0 and the incoming max height. The
     * width is unbounded unless softWrap is on or overflow is 2, 4 or 5, and the incoming width is
     * bounded. When minWidth differs from that width, the result is the intrinsic width rounded up
     * and clamped into [minWidth, width]. Example: softWrap false, overflow 1, minWidth 0,
     * intrinsic 120.4 gives width ceil = 121, clamped into [0, MAX_VALUE], so 121.
     */
    public static final long finalConstraints(long constraints, boolean softWrap, int overflow, float maxIntrinsicWidth) {
        int maxWidth;
        // By Java precedence the && chain binds first: unbounded when not wrapping and overflow is
        // outside {2, 4, 5}, or when the incoming width itself is unbounded.
        if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !ConstraintMath.hasBoundedWidth(constraints)) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = ConstraintMath.maxWidth(constraints);
        }
        // When minWidth equals the chosen width the width is fixed, and the intrinsic width is not
        // used.
        return ComposeFactory.createConstraints(0, ConstraintMath.minWidth(constraints) != maxWidth
                ? RangeUtils.coerceIn(InternalUtils.ceilToInt(maxIntrinsicWidth), ConstraintMath.minWidth(constraints), maxWidth)
                : maxWidth, 0, ConstraintMath.maxHeight(constraints));
    }

    /**
     * The argument serves only to reach its owner. The cast means an owner of any other type
     * throws ClassCastException. The node returned by getRootFocusNode is passed back only when
     * attached, and null otherwise.
     */
    public static final FocusNode findFocusedNode(FocusNode focusNode) {
        FocusNode focused = ((ComposeView) SharedHelpers.getOwner(focusNode)).getFocusOwner().getRootFocusNode();
        if (focused != null && focused.attached) {
            return focused;
        }
        return null;
    }

    /**
     * Gives the node's bounds in its own layout coordinates. EMPTY comes back when the node is
     * detached, has no coordinator, or its coordinates are not attached.
     */
    public static final FocusRectResult focusRect(FocusNode focusNode) {
        if (focusNode.attached) {
            LayoutNodeRef coordinator = focusNode.coordinator;
            if (coordinator != null) {
                LayoutCoordinates coordinates = LayoutHelpers.coordinatesOf(coordinator);
                if (!coordinates.isAttached()) {
                    coordinates = null;
                }
                if (coordinates != null) {
                    return focusNode.boundsIn(coordinates);
                }
            }
        }
        return FocusRectResult.EMPTY;
    }

    /**
     * Searches the modifier nodes below focusNode, last in first out, for the nearest attached
     * FocusNode whose focus state has ordinal 0, 1 or 2. Ordinal 3 moves on, and any other ordinal
     * logs and returns null. A detached start node, or an exhausted stack, yields null.
     */
    public static final FocusNode findFocusedChild(FocusNode focusNode) {
        boolean attached = focusNode.node.attached;
        if (attached) {
            if (!attached) {
                DebugLogger.failState("visitChildren called on an unattached node");
            }
            // The stack starts with a 16-slot backing array; popLast takes from its end, so
            // children pushed last are searched first.
            NodeStack stack = new NodeStack(new ModifierNode[16]);
            ModifierNode node = focusNode.node;
            ModifierNode child = node.next;
            // With no successor in the chain, the search starts from the node's children instead
            // of from the next node.
            if (child == null) {
                SharedHelpers.collectChildren(stack, node);
            } else {
                stack.add(child);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                size--;
                ModifierNode current = SharedHelpers.popLast(stack);
                // A node whose aggregate mask lacks bit 1024 has nothing of interest in its chain,
                // so only its children are pushed and the chain is not scanned.
                if ((current.aggregateMask & 1024) == 0) {
                    SharedHelpers.collectChildren(stack, current);
                    continue;
                }
                // Only the first node in the chain carrying bit 1024 is examined, with its
                // delegates. The break below then returns to the outer loop, so matches further
                // down that branch are not searched.
                for (; current != null; current = current.next) {
                    if ((current.kindMask & 1024) != 0) {
                        NodeStack nodeStack = null;
                        while (current != null) {
                            if (current instanceof FocusNode) {
                                FocusNode focusTargetNode = (FocusNode) current;
                                if (focusTargetNode.node.attached) {
                                    int ordinal = focusTargetNode.getFocusState().ordinal();
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return focusTargetNode;
                                    }
                                    if (ordinal != 3) {
                                        Logger.noWhenBranchMatched();
                                        return null;
                                    }
                                }
                            } else if ((current.kindMask & 1024) != 0 && current instanceof BaseState) {
                                ModifierNode delegate = ((BaseState) current).firstChild;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 1024) != 0) {
                                        // The first matching delegate becomes the current node
                                        // directly. A second one moves the current node and every
                                        // further match onto a local stack.
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (nodeStack == null) {
                                                nodeStack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (current != null) {
                                                nodeStack.add(current);
                                                current = null;
                                            }
                                            nodeStack.add(delegate);
                                        }
                                    }
                                }
                                // Exactly one matching delegate: loop again on it without touching
                                // the local stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Once a node has been handled, the next candidate comes from the
                            // delegates queued on the local stack.
                            current = SharedHelpers.popLast(nodeStack);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    public static final long keyOf(KeyEvent event) {
        // Converts the Android key code into the packed key value that KeyCodes.toKey defines.
        return KeyCodes.toKey(event.getKeyCode());
    }

    /** The framework paint a paint wraps. */
    public static final Paint getNativePaint(PaintHolder paint) {
        return (Paint) paint.paint;
    }

    public static final Paint nativePaint(PaintWrapper wrapper) {
        // A null wrapper is reported through Preconditions.illegalArgument before the framework
        // Paint it holds is read.
        if (wrapper == null) {
            Preconditions.illegalArgument("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
                    + "null");
        }
        return (Paint) wrapper.paint;
    }

    /**
     * Reads the display's rounded corner for option. The corner position 0, 1, 2 or 3 becomes the
     * same index in CornerInfo, along with radius and centre. No corner for option gives null, and
     * any other position is logged and gives null.
     */
    public static CornerInfo roundedCornerInfo(Display display, int option) {
        RoundedCorner roundedCorner = display.getRoundedCorner(option);
        if (roundedCorner != null) {
            int position = roundedCorner.getPosition();
            int index;
            if (position != 0) {
                index = 1;
                if (position != 1) {
                    index = 2;
                    if (position != 2) {
                        index = 3;
                        if (position != 3) {
                            Logger.error(Format.concatInt("Invalid position: ", position));
                            return null;
                        }
                    }
                }
            } else {
                index = 0;
            }
            int radius = roundedCorner.getRadius();
            Point center = roundedCorner.getCenter();
            return new CornerInfo(index, radius, center);
        }
        return null;
    }

    /**
     * Maps KeyEvent.ACTION_DOWN (0) to 2 and ACTION_UP (1) to 1; any other action, such as
     * ACTION_MULTIPLE, maps to 0.
     */
    public static final int keyEventType(KeyEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                return 0;
            }
            return 1;
        }
        return 2;
    }

    /**
     * Passes th to the handler stored in the context under AdjustmentMode.KEY and stops there if
     * that handler returns normally. Without a handler, th goes to
     * NullValue.handleCoroutineException.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            ErrorHandler errorHandler = (ErrorHandler) coroutineContext.get(AdjustmentMode.KEY);
            if (errorHandler != null) {
                errorHandler.handleError(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // If the handler throws something other than th, a RuntimeException wrapping that
            // failure, with th attached as suppressed, goes to the fallback. If it rethrows th
            // itself, th goes on unchanged.
            if (th != th2) {
                RuntimeException e = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ThrowableUtils.addSuppressed(e, th);
                th = e;
            }
            NullValue.handleCoroutineException(coroutineContext, th);
            return;
        }
        NullValue.handleCoroutineException(coroutineContext, th);
    }

    /**
     * Runs validateConfigImport inside a telemetry span and logs the resulting counts with
     * applied=false; nothing is written to the store here. On a RuntimeException or LinkageError,
     * the error is logged under "validation", the span is finished as FAILED and the error is
     * rethrown.
     */
    public static ConfigDiff previewConfigImport(SettingsStore store, String raw, int mode) {
        AnalyticsTracer tracer = TelemetryUtils.startSpan("config_import_preview", "inspect_backup");
        OperationTrace log = tracer.logger;
        try {
            ConfigDiff diff = validateConfigImport(store, raw, mode);
            log.finish("SUCCESS", "preview_validated",
                    "entries=" + diff.entryCount + "; changed=" + diff.changedCount + "; removed=" + diff.removedCount
                            + "; missing_secrets=" + diff.missingSecretCount
                            + "; mode=" + CommonUtils.mergeModeName(mode) + "; applied=false");
            return diff;
        } catch (RuntimeException | LinkageError e) {
            tracer.logError("validation", e);
            log.finish("FAILED", "backup_validation_failed", "applied=false");
            throw e;
        }
    }

    // Each failing stage reports its own error code together with the key being processed.
    public static ConfigDiff validateConfigImport(SettingsStore store, String raw, int mode) {
        // The second argument of each diagnostic names the failing stage: 1 missing or unparsable
        // text, 2 top-level shape, 3 formatVersion, 4 module fields, 5 unknown key, 6 values and
        // entries, 11 secret placeholders, 12 reading the store, 13 mode and merging, 14 the
        // settings helpers.
        if (raw == null) {
            throw new BackupDiagnosticException(3, 1, 0, null);
        }
        // Checking char length first rejects long text without encoding it. UTF-8 never yields
        // fewer bytes than chars, so 3,000,000 chars already exceeds 2,097,152 bytes.
        if (raw.length() > 2097152 || raw.getBytes(StandardCharsets.UTF_8).length > 2097152) {
            throw new BackupException(1);
        }
        // Mode 0 is refused before parsing. Mode 2 below replaces every registered key, while
        // other modes merge over the current values.
        if (mode == 0) {
            throw new BackupDiagnosticException(3, 13, 0, null);
        }
        Object parsed;
        try {
            parsed = NullValue.parseJson(raw);
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 1, null, e);
        }
        JSONObject configData;
        try {
            // The top level must be a JSON object with exactly these four keys, no more and no
            // fewer.
            if (!(parsed instanceof JSONObject)) {
                throw NullValue.validationError();
            }
            configData = (JSONObject) parsed;
            requireExactKeys(configData, "formatVersion", "module", "includesSecrets", "values");
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 2, null, e);
        }
        try {
            // Only a parsed Long equal to 1 passes; any other type, including a floating-point 1.0
            // or the string "1", fails.
            if (!Long.valueOf(1L).equals(configData.get("formatVersion"))) {
                throw NullValue.validationError();
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 3, "formatVersion", e);
        }
        JSONObject module;
        try {
            module = configData.getJSONObject("module");
            requireExactKeys(module, "applicationId", "versionName", "versionCode");
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 4, "module", e);
        }
        try {
            // The module must name exactly the applicationId that exportConfig writes.
            if (!"io.github.exampledev.xai".equals(module.get("applicationId"))) {
                throw NullValue.validationError();
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 4, "applicationId", e);
        }
        Object moduleVersion;
        Object version;
        try {
            moduleVersion = module.get("versionName");
            version = module.get("versionCode");
            // String.matches needs the whole text to match: "0.4.0" passes, while "1.2" and
            // "v1.2.3" fail.
            if (!(moduleVersion instanceof String) || !((String) moduleVersion).matches("[0-9]+\\.[0-9]+\\.[0-9]+")) {
                throw NullValue.validationError();
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 4, "versionName", e);
        }
        try {
            // versionCode must be a Long from 1 to 2147483647, so 0, negatives and values beyond
            // int range are refused.
            if (!(version instanceof Long) || (Long) version <= 0L || (Long) version > 2147483647L) {
                throw NullValue.validationError();
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 4, "versionCode", e);
        }
        boolean secrets;
        try {
            // The instanceof test comes first because org.json's getBoolean also accepts the
            // strings "true" and "false", which would otherwise slip through.
            if (!(configData.get("includesSecrets") instanceof Boolean)) {
                throw NullValue.validationError();
            }
            secrets = configData.getBoolean("includesSecrets");
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 6, "includesSecrets", e);
        }
        JSONObject valuesObject;
        Map settings;
        Iterator<String> keys;
        int importedSecretCount;
        try {
            valuesObject = configData.getJSONObject("values");
            // A backup cannot hold more entries than there are registered keys; this bounds the
            // loop before any entry is read.
            if (valuesObject.length() > ConfigKeyRegistry.TYPES.size()) {
                throw NullValue.validationError();
            }
            settings = new LinkedHashMap();
            keys = valuesObject.keys();
            importedSecretCount = 0;
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 6, "values", e);
        }
        // If advancing the iterator fails, the error is blamed on the key just accepted, with code
        // 11 after a string entry and 6 otherwise. Before the first entry the blame falls on
        // "values".
        int entryCode = 6;
        String previousKey = "values";
        while (true) {
            String key;
            try {
                if (!keys.hasNext()) {
                    break;
                }
                key = keys.next();
            } catch (Exception | LinkageError e) {
                throw BackupDiagnosticException.wrapError(3, entryCode, previousKey, e);
            }
            String type;
            try {
                // A key missing from the registry is reported as stage 5 without the key name.
                type = (String) ConfigKeyRegistry.TYPES.get(key);
                if (type == null) {
                    throw NullValue.validationError();
                }
            } catch (Exception | LinkageError e) {
                throw BackupDiagnosticException.wrapError(3, 5, null, e);
            }
            Object value;
            boolean isString;
            try {
                // Each entry must be exactly {type, value}, and its type must equal the registry
                // type for the key.
                JSONObject entry = valuesObject.getJSONObject(key);
                requireExactKeys(entry, "type", "value");
                if (!type.equals(entry.get("type"))) {
                    throw NullValue.validationError();
                }
                value = entry.get("value");
                // An "int" value must arrive as a Long within int range and is narrowed to
                // Integer. 3000000000 is refused, and 42L is stored as Integer 42.
                if ("int".equals(type)) {
                    if (!(value instanceof Long) || (Long) value < -2147483648L || (Long) value > 2147483647L) {
                        throw NullValue.validationError();
                    }
                    value = Integer.valueOf(((Long) value).intValue());
                }
                ConfigKeyRegistry.validateKeyValue(value, key);
                validateSettingValue(value, key);
                isString = value instanceof String;
            } catch (Exception | LinkageError e) {
                throw BackupDiagnosticException.wrapError(3, 6, key, e);
            }
            if (isString) {
                try {
                    String originalValue = (String) value;
                    Pattern redactionPattern = SettingsRedactor.PATTERN;
                    int index = 0;
                    int occurrences = 0;
                    // Count the placeholders left where secrets were omitted on export.
                    while (true) {
                        // Counts non-overlapping placeholders by jumping past each hit by 22, the
                        // placeholder's length. "x__XAI_SECRET_OMITTED__y__XAI_SECRET_OMITTED__"
                        // counts 2.
                        index = originalValue.indexOf("__XAI_SECRET_OMITTED__", index);
                        if (index < 0) {
                            break;
                        }
                        occurrences++;
                        index += 22;
                    }
                    importedSecretCount += occurrences;
                    // In a backup without secrets, every string must already be in redacted form:
                    // redacting it again must give an equivalent value, or the entry is refused as
                    // carrying a secret.
                    if (!secrets && !isEquivalentValue(key, originalValue, SettingsRedactor.sanitizeSetting(key, originalValue))) {
                        throw NullValue.validationError();
                    }
                } catch (Exception | LinkageError e) {
                    throw BackupDiagnosticException.wrapError(3, 11, key, e);
                }
                entryCode = 11;
            } else {
                entryCode = 6;
            }
            try {
                settings.put(key, value);
                previousKey = key;
            } catch (Exception | LinkageError e) {
                throw BackupDiagnosticException.wrapError(3, entryCode, key, e);
            }
        }
        // A backup that declares it includes secrets must contain no placeholder at all.
        if (secrets && importedSecretCount > 0) {
            throw BackupDiagnosticException.wrapError(3, 11, null, NullValue.validationError());
        }
        Map currentSettings;
        LinkedHashMap mergedSettings;
        try {
            // The merge starts from a copy of everything in the store, so unregistered keys are
            // always carried through untouched.
            currentSettings = store.getAll();
            mergedSettings = new LinkedHashMap(currentSettings);
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 12, null, e);
        }
        String errorKey = null;
        int[] missingSecrets;
        try {
            // Mode 2 first drops every registered key, so registered keys absent from the backup
            // disappear rather than keep their current values.
            if (mode == 2) {
                for (String key : (Set<String>) ConfigKeyRegistry.TYPES.keySet()) {
                    mergedSettings.remove(key);
                }
            }
            mergedSettings.putAll(settings);
            missingSecrets = new int[]{0};
            // In mode 2 without secrets, a dropped registered string is put back from the store
            // when isSettingUnchanged holds and redacting it would change it, meaning it holds
            // content the backup could not carry. ai_model_settings_v2 is never restored this way.
            if (!secrets && mode == 2) {
                Iterator currentEntries = currentSettings.entrySet().iterator();
                while (currentEntries.hasNext()) {
                    Map.Entry currentEntry = (Map.Entry) currentEntries.next();
                    String key = (String) currentEntry.getKey();
                    Object value = currentEntry.getValue();
                    if (ConfigKeyRegistry.TYPES.containsKey(key)) {
                        // errorKey follows the key being handled so that a failure in this block
                        // names it in the stage-13 diagnostic.
                        errorKey = key;
                    } else {
                        errorKey = null;
                    }
                    if (ConfigKeyRegistry.TYPES.containsKey(key) && !mergedSettings.containsKey(key)
                            && (value instanceof String
                            && !"ai_model_settings_v2".equals(key) && (SettingsRedactor.isSettingUnchanged(currentSettings, mergedSettings, key)
                            && !isEquivalentValue(key, (String) value, SettingsRedactor.sanitizeSetting(key, (String) value))))) {
                        mergedSettings.put(key, value);
                    }
                }
            }
            // For every registered string, a value counts as provided when unchanged or imported.
            // A provided value from a secret-carrying backup is used as is. Any other value,
            // redacted first if it was not provided, is combined with the stored value by
            // mergeSensitiveSettings, which adds to missingSecrets[0]; the one-element array lets
            // it update the count.
            for (String key : (Set<String>) ConfigKeyRegistry.TYPES.keySet()) {
                errorKey = key;
                Object value = mergedSettings.get(key);
                if (value instanceof String) {
                    boolean unchanged = SettingsRedactor.isSettingUnchanged(currentSettings, mergedSettings, key);
                    boolean secretProvided = unchanged || settings.containsKey(key);
                    Object valueToApply = value;
                    if (!secretProvided) {
                        valueToApply = SettingsRedactor.sanitizeSetting(key, (String) value);
                    }
                    Object currentValue = currentSettings.get(key);
                    String currentString = currentValue instanceof String ? (String) currentValue : null;
                    mergedSettings.put(key, secrets && secretProvided ? (String) valueToApply
                            : SettingsRedactor.mergeSensitiveSettings(key, (String) valueToApply, currentString, unchanged, missingSecrets));
                }
            }
            // Merging can produce values found in neither source, so every registered entry is
            // checked again afterwards.
            for (Map.Entry setting : (Set<Map.Entry>) mergedSettings.entrySet()) {
                if (ConfigKeyRegistry.TYPES.containsKey(setting.getKey())) {
                    errorKey = (String) setting.getKey();
                    ConfigKeyRegistry.validateKeyValue(setting.getValue(), (String) setting.getKey());
                    validateSettingValue(setting.getValue(), (String) setting.getKey());
                }
            }
            // A change to the TTS base URL or API key removes the three cached sample and source
            // entries tied to that service.
            boolean ttsConfigChanged = !Objects.equals(currentSettings.get("tts_minimax_base_url"), mergedSettings.get("tts_minimax_base_url"))
                    || !Objects.equals(currentSettings.get("tts_minimax_api_key"), mergedSettings.get("tts_minimax_api_key"));
            if (ttsConfigChanged) {
                mergedSettings.remove("tts_minimax_voice_sample");
                mergedSettings.remove("tts_minimax_model_sample");
                mergedSettings.remove("tts_minimax_model_source");
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 13, errorKey, e);
        }
        try {
            // The TTS builder runs when an imported key passes FilterPredicate(1), or in mode 2
            // when a current key passes FilterPredicate(2). The remaining helpers then run as in
            // exportConfig.
            boolean imported = settings.keySet().stream().anyMatch(new FilterPredicate(1));
            if (imported) {
                TtsSettingsParser.buildSettings(mergedSettings);
            } else if (mode == 2 && currentSettings.keySet().stream().anyMatch(new FilterPredicate(2))) {
                TtsSettingsParser.buildSettings(mergedSettings);
            }
            new AutomationConfig(mergedSettings);
            DownloadConfigSanitizer.sanitize(mergedSettings);
            SetUtils.validateTranslationSettings(mergedSettings);
            GestureConfig.toPreferenceMap(mergedSettings);
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 14, null, e);
        }
        try {
            // The diff carries the current snapshot and the merged target. applyConfigImport
            // compares the store against its expectedSettings after writing, so the merged map
            // built here is what a later apply must reproduce.
            return new ConfigDiff(currentSettings, mergedSettings, settings.size(), missingSecrets[0], (String) moduleVersion, secrets, mode);
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, 13, null, e);
        }
    }

    public static IllegalArgumentException invalidWavException() {
        // Returns, and does not throw, the same exception that normalizePcmuWav raises for invalid
        // audio.
        return new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
    }

    /**
     * True only when the coordinator's layout node exists and is both placed and attached.
     */
    public static final boolean isPlacedAndAttached(FocusNode focusNode) {
        LayoutNodeRef coordinator = focusNode.coordinator;
        if (coordinator != null) {
            Key layoutNode = coordinator.layoutNode;
            if (layoutNode != null && layoutNode.isPlaced()) {
                LayoutNodeRef coordinator1 = focusNode.coordinator;
                if (coordinator1 != null) {
                    Key layoutNode1 = coordinator1.layoutNode;
                    if (layoutNode1 != null && layoutNode1.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds an indented JSON report: kind, version 1, range and the generation time in
     * milliseconds, then the totals, the four label/count lists, the hourly counts and one object
     * per day. An invalid aiJson throws JSONException from the JSONObject constructor.
     */
    public static String buildAnalyticsJson(ProfileSnapshot summary, String range, String aiJson) throws JSONException {
        JSONObject object = new JSONObject().put("kind", "xai-analytics-report").put("version", 1).put("range", range)
                .put("generatedAt", System.currentTimeMillis()).put("views", summary.views).put("uniquePosts", summary.uniquePosts)
                .put("featureUses", summary.featureUses).put("activeDays", summary.activeDays);
        List types = summary.types;
        JSONObject object1 = object.put("types", labelCountsToJson(types));
        List authors = summary.authors;
        JSONObject object2 = object1.put("authors", labelCountsToJson(authors));
        List topics = summary.topics;
        JSONObject object3 = object2.put("topics", labelCountsToJson(topics));
        List features = summary.features;
        JSONObject object4 = object3.put("features", labelCountsToJson(features));
        long[] hours = summary.hours;
        int length = hours.length;
        List hourList;
        // Empty and one-element arrays take the shared empty list and a singleton; longer ones are
        // copied element by element. All three give the same JSON array.
        if (length != 0) {
            int index = 0;
            if (length != 1) {
                ArrayList values = new ArrayList<>(hours.length);
                hourList = values;
                for (; index < hours.length; index++) {
                    values.add(Long.valueOf(hours[index]));
                }
            } else {
                hourList = SharedHelpers.singletonList(hours[0]);
            }
        } else {
            hourList = EmptyList.INSTANCE;
        }
        JSONObject object5 = object4.put("hours", new JSONArray(hourList));
        JSONArray array = new JSONArray();
        Iterable days = summary.daily.entries;
        for (DailyStats day : (Iterable<DailyStats>) days) {
            JSONObject dayObject = new JSONObject().put("date", day.date).put("views", day.views).put("features", day.features)
                    .put("uniquePosts", day.uniquePosts);
            Map dayTypes = day.types;
            // The day's type map becomes a nested JSON object keyed by type.
            array.put(dayObject.put("types", new JSONObject(dayTypes)));
        }
        // A null aiJson is written as JSONObject.NULL, so the ai key is always present.
        return object5.put("days", array).put("ai", aiJson == null ? JSONObject.NULL : new JSONObject(aiJson)).toString(2);
    }

    /**
     * Turns each NamedTimestamp2 into {"label", "count"}, keeping list order; an empty list gives
     * [].
     */
    public static final JSONArray labelCountsToJson(List list) throws JSONException {
        JSONArray array = new JSONArray();
        for (NamedTimestamp2 count : (List<NamedTimestamp2>) list) {
            array.put(new JSONObject().put("label", count.label).put("count", count.count));
        }
        return array;
    }

    public static final Modifier withStateElement(Modifier modifier, TargetState state, Orientation orientation,
            InteractionTracker tracker, boolean enabled) {
        // Appends a StateElement carrying the state, orientation, tracker and enabled flag after
        // the existing modifier.
        return modifier.then(new StateElement(state, orientation, tracker, enabled));
    }

    /**
     * Maps both lists through KEY_EXTRACTOR and compares what SharedHelpers.collectAll gathers
     * from each, so the outcome follows that collection's equals.
     */
    public static boolean sameElements(List list, List other) {
        MapFactory extractor;
        return SharedHelpers.collectAll(new MappingIterator(list.iterator(), extractor = ConfigUtils.KEY_EXTRACTOR))
                .equals(SharedHelpers.collectAll(new MappingIterator(other.iterator(), extractor)));
    }

    /**
     * Checks a "pcmu_wav" reply as an 8000 Hz, 8-bit μ-law WAV with one or two channels. The
     * response is returned unchanged when it passes, and any other format string skips the checks.
     * check runs before the work, once per chunk and before returning, so the caller can stop a
     * long scan.
     */
    public static AudioResponse normalizePcmuWav(AudioResponse audioResponse, String str, Runnable check) {
        if (!"pcmu_wav".equals(str)) {
            return audioResponse;
        }
        check.run();
        // Parameters after ';' are dropped and case is ignored, so "Audio/WAV; codecs=7" becomes
        // "audio/wav". An empty type, any audio/ type or application/octet-stream is accepted.
        String mimeType = audioResponse.mimeType.toLowerCase(Locale.ROOT).split(";", 2)[0].trim();
        if (!mimeType.isEmpty() && !mimeType.startsWith("audio/") && !mimeType.equals("application/octet-stream")) {
            throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
        }
        try {
            File file = audioResponse.file;
            byte[] data = audioResponse.data;
            // In-memory data wins. A file is read only when data is null, and a file over
            // 20,971,520 bytes (20 MiB) is refused before reading.
            if (data == null) {
                if (file.length() > 20971520L) {
                    Pattern tokenPattern = SpeechAudioParser.TOKEN_PATTERN;
                    throw new IllegalArgumentException("第三方语音音频超过 20 MiB");
                }
                data = Files.readAllBytes(file.toPath());
            }
            // Needs at least 12 bytes, "RIFF" at 0, "WAVE" at 8, and a RIFF size equal to the
            // total length minus 8. A 1,000-byte file must declare 992.
            if (data.length < 12 || !matchesAscii(data, 0, "RIFF") || !matchesAscii(data, 8, "WAVE") || readUnsignedIntLe(data, 4) != data.length - 8) {
                throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
            }
            int sampleBytes = -1;
            int channels = 0;
            boolean foundFormat = false;
            // Chunks follow from offset 12, each an 8-byte header (four-char id and little-endian
            // size) plus a body padded to even length. Longs keep pos + 8 + size from overflowing
            // for sizes near 4 GiB.
            long offset = 12;
            while (offset < data.length) {
                check.run();
                long pos = offset;
                // Fewer than 8 bytes left cannot hold a chunk header, so stray trailing bytes make
                // the file invalid.
                if (pos > data.length - 8) {
                    throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
                }
                long chunkSize = readUnsignedIntLe(data, (int) pos + 4);
                // A chunk of size 17 is followed by one pad byte: next = pos + 8 + 17 + 1 = pos +
                // 26.
                long next = pos + 8 + chunkSize + (chunkSize & 1);
                if (next > data.length) {
                    throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
                }
                if (matchesAscii(data, (int) pos, "fmt ")) {
                    // Only one fmt chunk is allowed, of at least 16 bytes, with format tag 7
                    // (μ-law) at +8, a sample rate of 8000 at +12 and 8 bits per sample at +22.
                    if (foundFormat || chunkSize < 16 || readUnsignedShortLe(data, (int) pos + 8) != 7 || readUnsignedIntLe(data, (int) pos + 12) != 8000 || readUnsignedShortLe(data, (int) pos + 22) != 8) {
                        throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
                    }
                    channels = readUnsignedShortLe(data, (int) pos + 10);
                    // Channels at +10 must be 1 or 2, block align at +20 must equal channels, and
                    // byte rate at +16 must be channels × 8000. Stereo needs 2 and 16000.
                    if (channels < 1 || channels > 2 || readUnsignedShortLe(data, (int) pos + 20) != channels || readUnsignedIntLe(data, (int) pos + 16) != channels * 8000) {
                        throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
                    }
                    foundFormat = true;
                } else if (matchesAscii(data, (int) pos, "data")) {
                    // A second data chunk is refused.
                    if (sampleBytes >= 0) {
                        throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
                    }
                    // The cast cannot lose bits: next ≤ data.length was just checked, so chunkSize
                    // fits in an int.
                    sampleBytes = (int) chunkSize;
                }
                offset = next;
            }
            // foundFormat is tested first, so channels is nonzero before the modulus. Data must be
            // non-empty and whole frames: stereo with 1,001 bytes fails.
            if (!foundFormat || sampleBytes <= 0 || sampleBytes % channels != 0) {
                throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
            }
            check.run();
            return audioResponse;
        } catch (IOException e) {
            // A read failure becomes the same invalid-audio exception as a malformed file.
            throw new IllegalArgumentException("MiniMax 语音 μ-law WAV 音频数据无效");
        }
    }

    /**
     * Takes alternating names and values. An odd count or any null entry goes to Logger.error,
     * after which the method returns null. Names and values are trimmed, then each pair is checked
     * by checkHeaderName and checkHeaderValue.
     */
    public static Headers headersOf(String... namesAndValues) {
        if ((namesAndValues.length % 2) != 0) {
            Logger.error("Expected alternating header names and values");
            return null;
        }
        // Trimming works on a copy, so the caller's array is left as passed.
        String[] cloned = namesAndValues.clone();
        for (int i = 0; i < cloned.length; i++) {
            if (cloned[i] == null) {
                Logger.error("Headers cannot be null");
                return null;
            }
            cloned[i] = StringSearch.trim(cloned[i]).toString();
        }
        // Last even index of the array: 4 for six entries. With none it is negative, so the loop
        // is skipped and an empty Headers results.
        int last = InternalUtils.progressionLastElement(0, cloned.length - 1, 2);
        if (last >= 0) {
            int i = 0;
            while (true) {
                String name = cloned[i];
                String value = cloned[i + 1];
                checkHeaderName(name);
                checkHeaderValue(value, name);
                if (i == last) {
                    break;
                }
                i += 2;
            }
        }
        return new Headers(cloned);
    }

    public static final Modifier withCallback(Modifier modifier, ConfigSource callback) {
        // Appends a CallbackElement wrapping callback after the existing modifier.
        return modifier.then(new CallbackElement(callback));
    }

    public static final boolean permitsRequestBody(String method) {
        // Case-sensitive: only "GET" and "HEAD" return false, so "get" returns true.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Adds an int offset to a float offset, both packed with x in the high 32 bits. Example: (1.5,
     * 2.25) plus (3, -1) gives (4.5, 1.25). The casts keep negative int halves signed.
     */
    public static final long addIntOffset(long offset, long intOffset) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) + (int) (intOffset >> 32);
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) + (int) (intOffset & 0xffffffffL);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final Object unwrapFailure(Object result) {
        // A FailureWrapper becomes a failure built from its exception; any other value is returned
        // as given.
        return result instanceof FailureWrapper ? ComposeHelpers.createFailure(((FailureWrapper) result).exception) : result;
    }

    /**
     * Rounds a packed float offset to a packed int offset with Math.round: (2.5, -1.5) gives (3,
     * -1). y is masked so a negative value does not fill x's bits.
     */
    public static final long roundOffset(long offset) {
        int roundedX = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        return Math.round(Float.intBitsToFloat((int) (offset & 0xffffffffL))) & 0xffffffffL | (long) roundedX << 32;
    }

    /**
     * On SDK 35 and later the platform setter is called too. The extras entry under the compat key
     * is written on every SDK level, and a missing extras Bundle is created first.
     */
    public static void setStylusHandwritingEnabled(EditorInfo info, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 35) {
            EditorInfoApi35.setStylusHandwritingEnabled(info, enabled);
        }
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled);
    }

    /**
     * Wraps a new framework Canvas that draws into the bitmap SetUtils.toBitmap returns.
     */
    public static final AndroidCanvas canvasFor(BitmapHolder bitmap) {
        Canvas emptyCanvas = CanvasDefaults.EMPTY_CANVAS;
        AndroidCanvas wrapper = new AndroidCanvas();
        wrapper.canvas = new Canvas(SetUtils.toBitmap(bitmap));
        return wrapper;
    }

    /**
     * Maps a Java class name or primitive name to its Kotlin simple name: "java.lang.Integer" and
     * "int" give "Int", "java.lang.Object" gives "Any", and each companion object gives
     * "Companion". Any other name gives null.
     */
    public static String kotlinSimpleName(String str) {
        // Each case label is the String.hashCode of the literal compared inside it, and equals
        // guards against collisions. A new entry needs both, and kotlinQualifiedName should get
        // the matching case.
        switch (str.hashCode()) {
            case -2061550653:
                if (str.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -2056817302:
                if (str.equals("java.lang.Integer")) {
                    return "Int";
                }
                return null;
            case -2034166429:
                if (str.equals("java.lang.Cloneable")) {
                    return "Cloneable";
                }
                return null;
            case -1979556166:
                if (str.equals("java.lang.annotation.Annotation")) {
                    return "Annotation";
                }
                return null;
            case -1811142716:
                if (str.equals("kotlin.jvm.functions.Function10")) {
                    return "Function10";
                }
                return null;
            case -1811142715:
                if (str.equals("kotlin.jvm.functions.Function11")) {
                    return "Function11";
                }
                return null;
            case -1811142714:
                if (str.equals("kotlin.jvm.functions.Function12")) {
                    return "Function12";
                }
                return null;
            case -1811142713:
                if (str.equals("kotlin.jvm.functions.Function13")) {
                    return "Function13";
                }
                return null;
            case -1811142712:
                if (str.equals("kotlin.jvm.functions.Function14")) {
                    return "Function14";
                }
                return null;
            case -1811142711:
                if (str.equals("kotlin.jvm.functions.Function15")) {
                    return "Function15";
                }
                return null;
            case -1811142710:
                if (str.equals("kotlin.jvm.functions.Function16")) {
                    return "Function16";
                }
                return null;
            case -1811142709:
                if (str.equals("kotlin.jvm.functions.Function17")) {
                    return "Function17";
                }
                return null;
            case -1811142708:
                if (str.equals("kotlin.jvm.functions.Function18")) {
                    return "Function18";
                }
                return null;
            case -1811142707:
                if (str.equals("kotlin.jvm.functions.Function19")) {
                    return "Function19";
                }
                return null;
            case -1811142685:
                if (str.equals("kotlin.jvm.functions.Function20")) {
                    return "Function20";
                }
                return null;
            case -1811142684:
                if (str.equals("kotlin.jvm.functions.Function21")) {
                    return "Function21";
                }
                return null;
            case -1811142683:
                if (str.equals("kotlin.jvm.functions.Function22")) {
                    return "Function22";
                }
                return null;
            case -1571515090:
                if (str.equals("java.lang.Comparable")) {
                    return "Comparable";
                }
                return null;
            case -1383349348:
                if (str.equals("java.util.Map")) {
                    return "Map";
                }
                return null;
            case -1383343454:
                if (str.equals("java.util.Set")) {
                    return "Set";
                }
                return null;
            case -1325958191:
                if (str.equals("double")) {
                    return "Double";
                }
                return null;
            case -1182275604:
                if (str.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -1062240117:
                if (str.equals("java.lang.CharSequence")) {
                    return "CharSequence";
                }
                return null;
            case -688322466:
                if (str.equals("java.util.Collection")) {
                    return "Collection";
                }
                return null;
            case -527879800:
                if (str.equals("java.lang.Float")) {
                    return "Float";
                }
                return null;
            case -515992664:
                if (str.equals("java.lang.Short")) {
                    return "Short";
                }
                return null;
            case -246476834:
                if (str.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -207262728:
                if (str.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -165139126:
                if (str.equals("java.util.Map$Entry")) {
                    return "Entry";
                }
                return null;
            case 65821278:
                if (str.equals("java.util.List")) {
                    return "List";
                }
                return null;
            case 77230534:
                if (str.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 80123371:
                if (str.equals("kotlin.jvm.functions.Function0")) {
                    return "Function0";
                }
                return null;
            case 80123372:
                if (str.equals("kotlin.jvm.functions.Function1")) {
                    return "Function1";
                }
                return null;
            case 80123373:
                if (str.equals("kotlin.jvm.functions.Function2")) {
                    return "Function2";
                }
                return null;
            case 80123374:
                if (str.equals("kotlin.jvm.functions.Function3")) {
                    return "Function3";
                }
                return null;
            case 80123375:
                if (str.equals("kotlin.jvm.functions.Function4")) {
                    return "Function4";
                }
                return null;
            case 80123376:
                if (str.equals("kotlin.jvm.functions.Function5")) {
                    return "Function5";
                }
                return null;
            case 80123377:
                if (str.equals("kotlin.jvm.functions.Function6")) {
                    return "Function6";
                }
                return null;
            case 80123378:
                if (str.equals("kotlin.jvm.functions.Function7")) {
                    return "Function7";
                }
                return null;
            case 80123379:
                if (str.equals("kotlin.jvm.functions.Function8")) {
                    return "Function8";
                }
                return null;
            case 80123380:
                if (str.equals("kotlin.jvm.functions.Function9")) {
                    return "Function9";
                }
                return null;
            case 97526364:
                if (str.equals("float")) {
                    return "Float";
                }
                return null;
            case 104431:
                if (str.equals("int")) {
                    return "Int";
                }
                return null;
            case 109413500:
                if (str.equals("short")) {
                    return "Short";
                }
                return null;
            case 155276373:
                if (str.equals("java.lang.Character")) {
                    return "Char";
                }
                return null;
            case 226173651:
                if (str.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 344809556:
                if (!str.equals("java.lang.Boolean")) {
                    return null;
                }
                return "Boolean";
            case 398507100:
                if (str.equals("java.lang.Byte")) {
                    return "Byte";
                }
                return null;
            case 398585941:
                if (str.equals("java.lang.Enum")) {
                    return "Enum";
                }
                return null;
            case 398795216:
                if (str.equals("java.lang.Long")) {
                    return "Long";
                }
                return null;
            case 482629606:
                if (str.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 499831342:
                if (str.equals("java.util.Iterator")) {
                    return "Iterator";
                }
                return null;
            case 577341676:
                if (str.equals("java.util.ListIterator")) {
                    return "ListIterator";
                }
                return null;
            case 599019395:
                if (str.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 761287205:
                if (str.equals("java.lang.Double")) {
                    return "Double";
                }
                return null;
            case 1052881309:
                if (str.equals("java.lang.Number")) {
                    return "Number";
                }
                return null;
            case 1063877011:
                if (str.equals("java.lang.Object")) {
                    return "Any";
                }
                return null;
            case 1195259493:
                if (str.equals("java.lang.String")) {
                    return "String";
                }
                return null;
            case 1275614662:
                if (str.equals("java.lang.Iterable")) {
                    return "Iterable";
                }
                return null;
            case 1383693018:
                if (str.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 1630335596:
                if (str.equals("java.lang.Throwable")) {
                    return "Throwable";
                }
                return null;
            case 64711720:
                if (!str.equals("boolean")) {
                    return null;
                }
                return "Boolean";
            case 1877171123:
                if (str.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 3039496:
                if (!str.equals("byte")) {
                    return null;
                }
                return "Byte";
            case 3052374:
                if (!str.equals("char")) {
                    return null;
                }
                return "Char";
            case 3327612:
                if (!str.equals("long")) {
                    return null;
                }
                return "Long";
            default:
                return null;
        }
    }

    /**
     * Remembers a ResourceHolder for configSource in the composer's current slot. It is replaced
     * when obj changes or when the slot still holds Opcodes.LIST_TYPE, which this code treats as
     * the not-yet-remembered marker.
     */
    public static final void disposableEffect(Object obj, ConfigSource configSource, Composer composer) {
        boolean changed = composer.changed(obj);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            remembered = new ResourceHolder(configSource);
            composer.updateRememberedValue(remembered);
        }
        ResourceHolder holder = (ResourceHolder) remembered;
    }

    /** A test tag element on the empty modifier (the element is the whole chain). */
    public static final TaggedElement withTag(EmptyModifier modifier, String tag) {
        return new TaggedElement(tag);
    }

    /** modifier followed by a test tag element (see testTag). */
    public static final Modifier withTag(Modifier modifier, String tag) {
        return modifier.then(new TaggedElement(tag));
    }

    public static final Modifier testTag(Modifier modifier, String tag) {
        // Same result as withTag(Modifier, String): the existing chain followed by a
        // TaggedElement.
        return modifier.then(new TaggedElement(tag));
    }

    /**
     * A disposable effect keyed on key: effect runs when the key first enters or changes, and the
     * resource it returns is disposed when the key changes or the call leaves the composition.
     */
    public static final void rememberCallback(Object key, Parser effect, Composer composer) {
        boolean changed = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            // The Parser is adapted into a ConfigSource, so the same ResourceHolder path serves
            // both callback kinds.
            remembered = new ResourceHolder((ConfigSource) value -> effect.invoke(value));
            composer.updateRememberedValue(remembered);
        }
    }

    /** The same as disposableEffect, under the name the speech page uses. */
    public static final void safePop(Object key, ConfigSource effect, Composer composer) {
        disposableEffect(key, effect, composer);
    }

    public static final void disposableEffectWithTwoKeys(Object val1, Object val2, ConfigSource configSource, Composer composer) {
        // The non-short-circuit | makes both changed calls run on every pass. Each call keeps its
        // key in the composer's slots, so skipping the second would disturb the slot order.
        boolean changed = composer.changed(val1) | composer.changed(val2);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            remembered = new ResourceHolder(configSource);
            composer.updateRememberedValue(remembered);
        }
        ResourceHolder holder = (ResourceHolder) remembered;
    }

    public static int readUnsignedShortLe(byte[] bArr, int i) {
        // Little-endian unsigned 16-bit read. The & 255 masks stop sign extension: bytes {0x40,
        // 0x1F} give 8000.
        return (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8);
    }

    /**
     * modifier followed by the lazy list's semantics (LayoutModel): its scroll axis and the
     * "index for key" and, while scrollEnabled, "scroll to index" actions over the items that
     * itemProvider gives, scrolled through semanticState.
     */
    public static Modifier listSemantics(Modifier modifier, Action itemProvider, ProviderHolder semanticState, Orientation orientation, boolean scrollEnabled) {
        return modifier.then(new ShapeElement(itemProvider, semanticState, orientation, scrollEnabled));
    }

    /**
     * Remembers an EffectHolder built from the composer's coroutine context and handler, made anew
     * when obj changes or the slot is still unfilled.
     */
    public static final void launchedEffect(BiActionHandler handler, Composer composer, Object obj) {
        CoroutineContext context = composer.context;
        boolean changed = composer.changed(obj);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            remembered = new EffectHolder(context, handler);
            composer.updateRememberedValue(remembered);
        }
        EffectHolder effect = (EffectHolder) remembered;
    }

    /**
     * Little-endian unsigned 32-bit read from two 16-bit reads. The long result keeps values of
     * 2^31 and above positive: {0x40, 0x1F, 0, 0} gives 8000.
     */
    public static long readUnsignedIntLe(byte[] bytes, int offset) {
        long low = readUnsignedShortLe(bytes, offset);
        return (long) readUnsignedShortLe(bytes, offset + 2) << 16 | low;
    }

    /**
     * Same as launchedEffect but keyed on two values; | makes both changed calls run on every
     * pass.
     */
    public static final void launchedEffectWithTwoKeys(Object value1, Object value2, BiActionHandler handler, Composer composer) {
        CoroutineContext context = composer.context;
        boolean changed = composer.changed(value1) | composer.changed(value2);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            remembered = new EffectHolder(context, handler);
            composer.updateRememberedValue(remembered);
        }
        EffectHolder effect = (EffectHolder) remembered;
    }

    /**
     * Checks the structure of one setting value and wraps any failure as a stage-3 diagnostic for
     * the key.
     */
    public static void validateSettingValue(Object obj, String str) {
        // The suffix test comes first, so "tts_minimax_headers" gets 7, not 14.
        // ai_model_settings_v2 gets 8, other tts_minimax_ keys 14, and every other key 10.
        int errorCode = str.endsWith("headers") ? 7 : str.equals("ai_model_settings_v2") ? 8 : str.startsWith("tts_minimax_") ? 14 : 10;
        try {
            // The TTS provider is checked whenever it is a string, even an empty one.
            if ("tts_provider".equals(str) && (obj instanceof String)) {
                MinimaxTtsConfig.validateProvider((String) obj);
            }
            // Empty strings and non-string values skip every structural check below.
            if ((obj instanceof String) && !((String) obj).isEmpty()) {
                String value = (String) obj;
                // feature_overrides must parse as JSON and pass FeatureOverrideParser. It then
                // reaches the fallback branch below and returns without further checks.
                if ("feature_overrides".equals(str)) {
                    NullValue.parseJson(value);
                    FeatureOverrideParser.parse(value);
                }
                if ("ai_model_settings_v2".equals(str)) {
                    JSONObject aiConfig = (JSONObject) NullValue.parseJson(value);
                    // AI settings must be exactly {version, activeId, configs}, with version the
                    // Long 2, activeId a string and at most 50 profiles.
                    requireExactKeys(aiConfig, "version", "activeId", "configs");
                    if (!Long.valueOf(2L).equals(aiConfig.get("version")) || !(aiConfig.get("activeId") instanceof String)) {
                        throw NullValue.validationError();
                    }
                    JSONArray profiles = aiConfig.getJSONArray("configs");
                    if (profiles.length() > 50) {
                        throw NullValue.validationError();
                    }
                    for (int i = 0; i < profiles.length(); i++) {
                        JSONObject profile = profiles.getJSONObject(i);
                        // Each profile is round-tripped through ModelConfig. Every key it carries
                        // must appear in the normalised form with the same kind (string, boolean
                        // or number), so unknown keys and mistyped values are refused.
                        JSONObject normalized = ModelConfig.fromJson(profile).toJson();
                        Iterator keys = profile.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            Object actual = profile.get(key);
                            Object expected = normalized.opt(key);
                            if (expected == null || (expected instanceof String && !(actual instanceof String))
                                    || (expected instanceof Boolean && !(actual instanceof Boolean))
                                    || (expected instanceof Number && !(actual instanceof Number))) {
                                throw NullValue.validationError();
                            }
                            // contextRounds, timeoutSeconds and maxTokens must be whole Longs
                            // within int range; 2.5 or 3000000000 fails.
                            if ((key.equals("contextRounds") || key.equals("timeoutSeconds") || key.equals("maxTokens"))
                                    && (!(actual instanceof Long) || (Long) actual < -2147483648L || (Long) actual > 2147483647L)) {
                                throw NullValue.validationError();
                            }
                        }
                        for (String mapKey : new String[]{"customHeaders", "customParameters"}) {
                            // A missing or empty customHeaders or customParameters counts as "{}";
                            // any other text must parse to a JSON object.
                            String jsonText = profile.optString(mapKey, "{}");
                            if (jsonText.isEmpty()) {
                                jsonText = "{}";
                            }
                            if (!(NullValue.parseJson(jsonText) instanceof JSONObject)) {
                                throw NullValue.validationError();
                            }
                        }
                        // A profile must also pass ModelConfig's own validate(false), and the
                        // whole value is passed to AgentConfigWriter.write only after every
                        // profile passes.
                        ModelConfig.fromJson(profile).validate(false);
                    }
                    AgentConfigWriter.write(value);
                } else {
                    if (!str.endsWith("headers")) {
                        Object parsed;
                        // Apart from the two field-list keys, a key that does not end in "headers"
                        // gets no further checks.
                        if (!"third_party_download_fields".equals(str) && !"third_party_naming_fields".equals(str)) {
                            return;
                        }
                        // The field lists must be JSON arrays holding strings only: ["a","b"]
                        // passes, ["a",1] fails.
                        parsed = NullValue.parseJson(value);
                        if (!(parsed instanceof JSONArray)) {
                            throw NullValue.validationError();
                        }
                        JSONArray descriptors = (JSONArray) parsed;
                        for (int i = 0; i < descriptors.length(); i++) {
                            if (!(descriptors.get(i) instanceof String)) {
                                throw NullValue.validationError();
                            }
                        }
                        return;
                    }
                    // A headers value must be a JSON object whose values are all strings:
                    // {"X-A":"1"} passes, {"X-A":1} fails.
                    Object parsed = NullValue.parseJson(value);
                    if (!(parsed instanceof JSONObject)) {
                        throw NullValue.validationError();
                    }
                    JSONObject headers = (JSONObject) parsed;
                    Iterator keys = headers.keys();
                    while (keys.hasNext()) {
                        if (!(headers.get((String) keys.next()) instanceof String)) {
                            throw NullValue.validationError();
                        }
                    }
                }
            }
        } catch (Exception | LinkageError e) {
            throw BackupDiagnosticException.wrapError(3, errorCode, str, e);
        }
    }

    /**
     * defaultsMask bit 1 selects replay 0 instead of 1, and bit 2 selects extra capacity 0 instead
     * of 16. Mask 0 gives replay 1 and capacity 17, while mask 3 with SUSPEND gives a flow with no
     * buffer at all.
     */
    public static SharedFlowState createSharedFlow(int defaultsMask, BufferOverflowMode overflow) {
        int extraCapacity = 0;
        int replay;
        if ((defaultsMask & 1) != 0) {
            replay = 0;
        } else {
            replay = 1;
        }
        if ((defaultsMask & 2) == 0) {
            extraCapacity = 16;
        }
        // With neither replay nor extra capacity, only SUSPEND is allowed, because there is no
        // buffer for any other strategy to act on.
        if (replay <= 0 && extraCapacity <= 0 && overflow != BufferOverflowMode.SUSPEND) {
            String message = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "
                    + overflow;
            throw new IllegalArgumentException(message.toString());
        }
        int total = extraCapacity + replay;
        // A negative sum, as int overflow would produce, is clamped to Integer.MAX_VALUE.
        int bufferCapacity = total < 0 ? Integer.MAX_VALUE : total;
        return new SharedFlowState(replay, bufferCapacity, overflow);
    }

    public static final PaintWrapper newPaint() {
        // The three flags together make 7, the same value createPaint passes to its Paint.
        return new PaintWrapper(new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
    }

    /**
     * Composable body that provides a remembered holder under localKey and composes content with
     * it. The changedFlags bits tell whether the caller already knows if each argument changed.
     * Unknown ones are asked of the composer and recorded in dirty, two bits per parameter
     * starting at bit 1.
     */
    public static final void hostContent(Modifier modifier, LocalKey localKey, ComposableLambda content, Composer composer, int changedFlags) {
        ComposableLambda defaultContent = SharedHelpers.DEFAULT_CONTENT;
        composer.startRestartGroup(-714464401);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(localKey) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composer.changedInstance(defaultContent) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // The body is skipped only when the composer allows it and every parameter reads as
        // unchanged, which is the pattern 1170 under mask 0x493.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            // The MutableState starts as null with the structural policy and is created once for
            // the slot.
            if (remembered == Opcodes.LIST_TYPE) {
                AdjustmentMode policy = AdjustmentMode.structural;
                MutableState state = new ParcelableMutableState(null, policy);
                composer.updateRememberedValue(state);
                remembered = state;
            }
            MutableState stateRef = (MutableState) remembered;
            // Shifting by 6 moves the default content's bits into the first-parameter position
            // that unwrapContextWrapper reads.
            DispatcherHolder holder = unwrapContextWrapper(defaultContent, composer, dirty >> 6 & 0xe);
            LayoutHelpers.provideValue(localKey.provides(holder),
                    ComposeFactory.rememberLambda(274270255, new ContentLambda(modifier, stateRef, content, holder, 1), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On recomposition the restart lambda calls this function again with the same
            // arguments and flags.
            scope.block = new RestartLambda(modifier, localKey, content, changedFlags, 2);
        }
    }

    public static final void recordValueUpdate(ValueUpdate update, Composer composer) {
        // Records an UPDATE_VALUE operation on the composer's change list. The operation has to be
        // pushed before its object argument 0 is set, since the argument belongs to the operation
        // just pushed.
        OperationStack operations = composer.changeRecorder.changeList.operations;
        operations.pushOperation(OperationKinds.UPDATE_VALUE);
        InternalUtils.setObjectArgument(operations, 0, update);
    }

    public static final void setAtMaskedIndex(Object[] objArr, long j, Object obj) {
        // For a nonempty array the index always lies in 0..length-1, and it equals j mod length
        // only when length is a power of two: length 8, j 13 gives 5. An empty array gives mask
        // -1, so the index is j's low 32 bits and the write fails.
        objArr[(int) j & (objArr.length - 1)] = obj;
    }

    /**
     * Writes a diff from validateConfigImport to the store, then reads the store back and compares
     * it with diff.expectedSettings. A match reports result 1, while a mismatch or a failed
     * read-back reports 6 without throwing. A failure in the write itself is logged and rethrown,
     * and propagation to the host is always reported as unconfirmed.
     */
    public static void applyConfigImport(SettingsStore store, ConfigDiff diff) {
        AnalyticsTracer tracer = TelemetryUtils.startSpan("config_import", "apply_preview");
        OperationTrace log = tracer.logger;
        try {
            tracer.logEvent("compare_and_replace", "changed=" + diff.changedCount + "; mode=" + CommonUtils.mergeModeName(diff.mode));
            tracer.wrapRunnable(new DispatchRunnable2(7, store, diff)).run();
            boolean equals;
            try {
                equals = store.getAll().equals(diff.expectedSettings);
            } catch (RuntimeException e) {
                tracer.logError("verification_unavailable", e);
                equals = false;
            }
            int index = equals ? 1 : 6;
            String status = equals ? "store_snapshot_matches" : "store_snapshot_mismatch";
            String details = "read_back_verified=" + equals + "; host_config_propagation_confirmed=false";
            log.finish(CommonUtils.resultName(index), status, details);
        } catch (RuntimeException e) {
            tracer.logError("compare_and_replace", e);
            log.finish("FAILED", "store_replace_failed", "host_config_propagation_confirmed=false");
            throw e;
        }
    }

    public static final DensityAwareHandler withCurrentDensity(HandlerSpec spec, Composer composer) {
        // Pairs spec with the composition's current density, read from LOCAL_DENSITY.
        return new DensityAwareHandler(spec, (DensityConverter) composer.consume(CompositionLocals.LOCAL_DENSITY));
    }

    public static boolean matchesAscii(byte[] bArr, int i, String str) {
        // A match running past the array's end yields false instead of an exception: length 10,
        // offset 8, "WAVE" gives false. Bytes are compared unsigned.
        if (i + str.length() <= bArr.length) {
            for (int i2 = 0; i2 < str.length(); i2++) {
                if ((((int) bArr[i + i2]) & 255) != str.charAt(i2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Remembers a DispatcherHolder for lambda, then a callback keyed on that holder, and registers
     * the callback as a disposable effect keyed on the holder. The holder is returned, and the
     * same instance comes back while lambda is unchanged.
     */
    public static final DispatcherHolder unwrapContextWrapper(ComposableLambda lambda, Composer composer, int i) {
        // The caller's bits for lambda decide: the value 4 means known changed; uncertain values
        // make the composer compare; a known-same value skips the comparison.
        boolean changed = (((i & 14) ^ 6) <= 4 || !composer.changed(lambda)) && (i & 6) != 4 ? false : true;
        Object remembered = composer.rememberedValue();
        AdjustmentMode sentinel = Opcodes.LIST_TYPE;
        if (changed || remembered == sentinel) {
            remembered = new DispatcherHolder(lambda);
            composer.updateRememberedValue(remembered);
        }
        DispatcherHolder holder = (DispatcherHolder) remembered;
        boolean changed2 = composer.changed(holder);
        Object callback = composer.rememberedValue();
        if (changed2 || callback == sentinel) {
            callback = new SuspendWrapper2(9, holder);
            composer.updateRememberedValue(callback);
        }
        disposableEffect(holder, (ConfigSource) callback, composer);
        return holder;
    }

    /**
     * Valid indexes are 0 to size-1: index 3 with size 3 fails through Logger.fail with "index: 3,
     * size: 3".
     */
    public static final void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        Logger.fail(CommonUtils.joinWithNumbers(index, size, "index: ", ", size: "));
    }

    public static void checkHeaderName(String name) {
        // Allowed name chars are '!' through '~'. Space, control chars, DEL and non-ASCII fail,
        // and only the first bad char is reported: "X Y" reports 0x20 at 1. An empty name goes to
        // Logger.error.
        if (name.length() > 0) {
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char charAt = name.charAt(i);
                if ('!' > charAt || charAt >= '\u007f') {
                    Logger.fail(HostnameConstants.format("Unexpected char %#04x at %d in header name: %s", (int) charAt, i, name));
                    break;
                }
            }
            return;
        }
        Logger.error("name is empty");
    }

    public static final void checkPositionIndex(int index, int size) {
        // Unlike checkElementIndex, index == size is accepted, as for an insertion point at the
        // end.
        if (index >= 0 && index <= size) {
            return;
        }
        Logger.fail(CommonUtils.joinWithNumbers(index, size, "index: ", ", size: "));
    }

    /**
     * Bounds are tested first and throw IndexOutOfBoundsException: (-1, 2, 3) fails there. An
     * in-bounds but reversed range goes to Logger.error: (2, 1, 3).
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(Format.formatRange(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                    .toString());
        }
        if (fromIndex <= toIndex) {
            return;
        }
        Logger.error(CommonUtils.joinWithNumbers(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }

    /**
     * Tab and chars ' ' through '~' are allowed. On the first other char the message gives its
     * code and position, and adds the value text only when HostnameConstants.isNamedValue(str2) is
     * false.
     */
    public static void checkHeaderValue(String str, String str2) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                Logger.fail(HostnameConstants.format("Unexpected char %#04x at %d in %s value", (int) charAt, i, str2).concat(HostnameConstants.isNamedValue(str2) ? "" : ": ".concat(str)));
                return;
            }
        }
    }

    /**
     * Same keys as kotlinSimpleName with fully qualified results: collection types move under
     * kotlin.collections and companions become "kotlin.X.Companion". Any other name gives null.
     */
    public static String kotlinQualifiedName(String str) {
        switch (str.hashCode()) {
            case -2061550653:
                if (str.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return "kotlin.Double.Companion";
                }
                return null;
            case -2056817302:
                if (str.equals("java.lang.Integer")) {
                    return "kotlin.Int";
                }
                return null;
            case -2034166429:
                if (str.equals("java.lang.Cloneable")) {
                    return "kotlin.Cloneable";
                }
                return null;
            case -1979556166:
                if (str.equals("java.lang.annotation.Annotation")) {
                    return "kotlin.Annotation";
                }
                return null;
            case -1811142716:
                if (str.equals("kotlin.jvm.functions.Function10")) {
                    return "kotlin.Function10";
                }
                return null;
            case -1811142715:
                if (str.equals("kotlin.jvm.functions.Function11")) {
                    return "kotlin.Function11";
                }
                return null;
            case -1811142714:
                if (str.equals("kotlin.jvm.functions.Function12")) {
                    return "kotlin.Function12";
                }
                return null;
            case -1811142713:
                if (str.equals("kotlin.jvm.functions.Function13")) {
                    return "kotlin.Function13";
                }
                return null;
            case -1811142712:
                if (str.equals("kotlin.jvm.functions.Function14")) {
                    return "kotlin.Function14";
                }
                return null;
            case -1811142711:
                if (str.equals("kotlin.jvm.functions.Function15")) {
                    return "kotlin.Function15";
                }
                return null;
            case -1811142710:
                if (str.equals("kotlin.jvm.functions.Function16")) {
                    return "kotlin.Function16";
                }
                return null;
            case -1811142709:
                if (str.equals("kotlin.jvm.functions.Function17")) {
                    return "kotlin.Function17";
                }
                return null;
            case -1811142708:
                if (str.equals("kotlin.jvm.functions.Function18")) {
                    return "kotlin.Function18";
                }
                return null;
            case -1811142707:
                if (str.equals("kotlin.jvm.functions.Function19")) {
                    return "kotlin.Function19";
                }
                return null;
            case -1811142685:
                if (str.equals("kotlin.jvm.functions.Function20")) {
                    return "kotlin.Function20";
                }
                return null;
            case -1811142684:
                if (str.equals("kotlin.jvm.functions.Function21")) {
                    return "kotlin.Function21";
                }
                return null;
            case -1811142683:
                if (str.equals("kotlin.jvm.functions.Function22")) {
                    return "kotlin.Function22";
                }
                return null;
            case -1571515090:
                if (str.equals("java.lang.Comparable")) {
                    return "kotlin.Comparable";
                }
                return null;
            case -1383349348:
                if (str.equals("java.util.Map")) {
                    return "kotlin.collections.Map";
                }
                return null;
            case -1383343454:
                if (str.equals("java.util.Set")) {
                    return "kotlin.collections.Set";
                }
                return null;
            case -1325958191:
                if (str.equals("double")) {
                    return "kotlin.Double";
                }
                return null;
            case -1182275604:
                if (str.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return "kotlin.Byte.Companion";
                }
                return null;
            case -1062240117:
                if (str.equals("java.lang.CharSequence")) {
                    return "kotlin.CharSequence";
                }
                return null;
            case -688322466:
                if (str.equals("java.util.Collection")) {
                    return "kotlin.collections.Collection";
                }
                return null;
            case -527879800:
                if (str.equals("java.lang.Float")) {
                    return "kotlin.Float";
                }
                return null;
            case -515992664:
                if (str.equals("java.lang.Short")) {
                    return "kotlin.Short";
                }
                return null;
            case -246476834:
                if (str.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return "kotlin.Char.Companion";
                }
                return null;
            case -207262728:
                if (str.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return "kotlin.Long.Companion";
                }
                return null;
            case -165139126:
                if (str.equals("java.util.Map$Entry")) {
                    return "kotlin.collections.Map.Entry";
                }
                return null;
            case 65821278:
                if (str.equals("java.util.List")) {
                    return "kotlin.collections.List";
                }
                return null;
            case 77230534:
                if (str.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return "kotlin.Short.Companion";
                }
                return null;
            case 80123371:
                if (str.equals("kotlin.jvm.functions.Function0")) {
                    return "kotlin.Function0";
                }
                return null;
            case 80123372:
                if (str.equals("kotlin.jvm.functions.Function1")) {
                    return "kotlin.Function1";
                }
                return null;
            case 80123373:
                if (str.equals("kotlin.jvm.functions.Function2")) {
                    return "kotlin.Function2";
                }
                return null;
            case 80123374:
                if (str.equals("kotlin.jvm.functions.Function3")) {
                    return "kotlin.Function3";
                }
                return null;
            case 80123375:
                if (str.equals("kotlin.jvm.functions.Function4")) {
                    return "kotlin.Function4";
                }
                return null;
            case 80123376:
                if (str.equals("kotlin.jvm.functions.Function5")) {
                    return "kotlin.Function5";
                }
                return null;
            case 80123377:
                if (str.equals("kotlin.jvm.functions.Function6")) {
                    return "kotlin.Function6";
                }
                return null;
            case 80123378:
                if (str.equals("kotlin.jvm.functions.Function7")) {
                    return "kotlin.Function7";
                }
                return null;
            case 80123379:
                if (str.equals("kotlin.jvm.functions.Function8")) {
                    return "kotlin.Function8";
                }
                return null;
            case 80123380:
                if (str.equals("kotlin.jvm.functions.Function9")) {
                    return "kotlin.Function9";
                }
                return null;
            case 97526364:
                if (str.equals("float")) {
                    return "kotlin.Float";
                }
                return null;
            case 104431:
                if (str.equals("int")) {
                    return "kotlin.Int";
                }
                return null;
            case 109413500:
                if (str.equals("short")) {
                    return "kotlin.Short";
                }
                return null;
            case 155276373:
                if (str.equals("java.lang.Character")) {
                    return "kotlin.Char";
                }
                return null;
            case 226173651:
                if (str.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return "kotlin.Enum.Companion";
                }
                return null;
            case 344809556:
                if (!str.equals("java.lang.Boolean")) {
                    return null;
                }
                return "kotlin.Boolean";
            case 398507100:
                if (str.equals("java.lang.Byte")) {
                    return "kotlin.Byte";
                }
                return null;
            case 398585941:
                if (str.equals("java.lang.Enum")) {
                    return "kotlin.Enum";
                }
                return null;
            case 398795216:
                if (str.equals("java.lang.Long")) {
                    return "kotlin.Long";
                }
                return null;
            case 482629606:
                if (str.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return "kotlin.Float.Companion";
                }
                return null;
            case 499831342:
                if (str.equals("java.util.Iterator")) {
                    return "kotlin.collections.Iterator";
                }
                return null;
            case 577341676:
                if (str.equals("java.util.ListIterator")) {
                    return "kotlin.collections.ListIterator";
                }
                return null;
            case 599019395:
                if (str.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return "kotlin.String.Companion";
                }
                return null;
            case 761287205:
                if (str.equals("java.lang.Double")) {
                    return "kotlin.Double";
                }
                return null;
            case 1052881309:
                if (str.equals("java.lang.Number")) {
                    return "kotlin.Number";
                }
                return null;
            case 1063877011:
                if (str.equals("java.lang.Object")) {
                    return "kotlin.Any";
                }
                return null;
            case 1195259493:
                if (str.equals("java.lang.String")) {
                    return "kotlin.String";
                }
                return null;
            case 1275614662:
                if (str.equals("java.lang.Iterable")) {
                    return "kotlin.collections.Iterable";
                }
                return null;
            case 1383693018:
                if (str.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return "kotlin.Boolean.Companion";
                }
                return null;
            case 1630335596:
                if (str.equals("java.lang.Throwable")) {
                    return "kotlin.Throwable";
                }
                return null;
            case 64711720:
                if (!str.equals("boolean")) {
                    return null;
                }
                return "kotlin.Boolean";
            case 1877171123:
                if (str.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return "kotlin.Int.Companion";
                }
                return null;
            case 3039496:
                if (!str.equals("byte")) {
                    return null;
                }
                return "kotlin.Byte";
            case 3052374:
                if (!str.equals("char")) {
                    return null;
                }
                return "kotlin.Char";
            case 3327612:
                if (!str.equals("long")) {
                    return null;
                }
                return "kotlin.Long";
            default:
                return null;
        }
    }

    public static final CoroutineScope createScope(Composer composer) {
        // A new ContextHolder is built on each call, not remembered across recompositions.
        CoroutineContext context = composer.context;
        return new ContextHolder(context);
    }

    /**
     * Writes CSV rows of section, label and count with CRLF endings: summary totals, then daily
     * views and features, then the four label lists, then one row per hour numbered from 0.
     * activeDays and the per-day uniquePosts and types have no rows.
     */
    public static String buildAnalyticsCsv(ProfileSnapshot summary) {
        StringBuilder builder = new StringBuilder();
        // A UTF-8 byte order mark leads the text, ahead of the header row.
        builder.append("\ufeffsection,label,count\r\n");
        appendCsvRow(builder, "summary", "views", summary.views);
        appendCsvRow(builder, "summary", "uniquePosts", summary.uniquePosts);
        appendCsvRow(builder, "summary", "features", summary.featureUses);
        Iterable days = summary.daily.entries;
        for (DailyStats day : (Iterable<DailyStats>) days) {
            String date = day.date;
            appendCsvRow(builder, "daily_views", date, day.views);
            String date1 = day.date;
            appendCsvRow(builder, "daily_features", date1, day.features);
        }
        ObjectPair[] sections = new ObjectPair[4];
        List types = summary.types;
        sections[0] = new ObjectPair("types", types);
        List authors = summary.authors;
        sections[1] = new ObjectPair("authors", authors);
        List topics = summary.topics;
        sections[2] = new ObjectPair("topics", topics);
        List features = summary.features;
        sections[3] = new ObjectPair("features", features);
        for (ObjectPair section : (List<ObjectPair>) SharedHelpers.listOfArray(sections)) {
            String name = (String) section.first;
            Iterable counts = (List) section.second;
            for (NamedTimestamp2 count : (Iterable<NamedTimestamp2>) counts) {
                String label = count.label;
                appendCsvRow(builder, name, label, count.count);
            }
        }
        long[] hours = summary.hours;
        int hour = 0;
        // The hour label is the array position, so hours[5] becomes the row hours,5.
        for (long value : hours) {
            appendCsvRow(builder, "hours", String.valueOf(hour), value);
            hour++;
        }
        return builder.toString();
    }

    // Quotes a CSV cell and prefixes formula-like values with an apostrophe.
    public static final String csvEscape(String s) {
        // A value starting with =, +, -, @, tab or CR gets a leading apostrophe, and embedded
        // quotes are doubled: =SUM(A1) becomes "'=SUM(A1)", and a"b becomes "a""b".
        return CommonUtils.concat3("\"",
                StringSearch2.replace(StringSearch2.startsWith(s, "=", false) || StringSearch2.startsWith(s, "+", false)
                        || StringSearch2.startsWith(s, "-", false) || StringSearch2.startsWith(s, "@", false)
                        || StringSearch2.startsWith(s, "\t", false) || StringSearch2.startsWith(s, "\r", false)
                        ? "'".concat(s) : s, "\"", "\"\""), "\"");
    }

    public static final void appendCsvRow(StringBuilder builder, String section, String label, long count) {
        builder.append(csvEscape(section));
        builder.append(',');
        builder.append(csvEscape(label));
        builder.append(',');
        // The count is written bare, without quotes.
        builder.append(count);
        builder.append("\r\n");
    }

    /**
     * Equal strings match at once. For ai_model_settings_v2 and keys ending in "headers", both are
     * parsed and compared in re-serialised form, so whitespace differences do not matter; other
     * keys need exact equality. Text that does not parse throws from parseJson.
     */
    public static boolean isEquivalentValue(String key, String value, String other) {
        if (value.equals(other)) {
            return true;
        }
        if (!"ai_model_settings_v2".equals(key) && !key.endsWith("headers")) {
            return value.equals(other);
        }
        return NullValue.parseJson(value).toString().equals(NullValue.parseJson(other).toString());
    }

    public static void requireExactKeys(JSONObject object, String... keys) {
        // An equal count plus every listed key present means the object holds exactly these keys:
        // {a, b, c} checked against a and b fails on count.
        if (object.length() != keys.length) {
            throw NullValue.validationError();
        }
        for (String key : keys) {
            if (!object.has(key)) {
                throw NullValue.validationError();
            }
        }
    }

    /**
     * A shared flow without replay that buffers extraBufferCapacity values beyond its collectors
     * (kotlinx's MutableSharedFlow(extraBufferCapacity = ..., onBufferOverflow = ...)).
     */
    public static SharedFlowImpl newSharedFlow(int extraBufferCapacity, BufferOverflowMode onBufferOverflow) {
        // Zero is accepted, giving a flow with no buffer beyond its collectors.
        if (extraBufferCapacity < 0) {
            throw new IllegalArgumentException("extraBufferCapacity cannot be negative, but was " + extraBufferCapacity);
        }
        return new SharedFlowImpl(0, extraBufferCapacity, onBufferOverflow);
    }

    /** A coroutine's final state as a resume value: a failed state becomes a FailureWrapper. */
    public static Object unwrapInlined(Object state) {
        return state instanceof CompletedExceptionally
                ? new FailureWrapper(((CompletedExceptionally) state).cause)
                : JobStates.unboxState(state);
    }

    /** The modifier with a test tag: the tag becomes the node's TestTag semantics property. */
    public static Modifier withTestTag(Modifier modifier, String tag) {
        return TestTags.withTestTag(modifier, tag);
    }

    /** Null-safe equality of two values. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Checks a sub-range [fromIndex, toIndex) of a list of size elements. */
    public static void checkRangeIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            // Unlike checkRangeIndexes, a reversed range throws IllegalArgumentException here
            // instead of going to Logger.error.
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /** A packed float offset rounded to a packed int offset (x in the high 32 bits). */
    public static long roundPackedSize(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) offset));
        // The mask keeps a negative y from filling x's bits: (1.4, -2.6) gives x 1 in the high
        // word and -3 in the low word.
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    /**
     * Runs effect after the current composition pass: posted to the main thread when composing
     * there, else run at once.
     */
    /** Runs action as a side effect of the composition (sideEffect under the navigation callers' name). */
    public static final void invalidateFocus(Action action, Composer composer) {
        sideEffect(action, composer);
    }

    /**
     * On the main thread each call posts effect through a new Handler, so it runs after the
     * current message finishes. On any other thread it runs at once, before this method returns.
     */
    public static final void sideEffect(Provider3 effect, Composer composer) {
        android.os.Looper main = android.os.Looper.getMainLooper();
        if (main != null && main.isCurrentThread()) {
            new android.os.Handler(main).post(effect::invoke);
        } else {
            effect.invoke();
        }
    }

    /** Calls callback with the layout coordinates each time the modifier's node is positioned. */
    public static final Modifier pointerInputOf(Modifier modifier, Parser callback) {
        return LayoutModifiers.onPositioned(modifier, callback);
    }

    /** A launched effect keyed on two values (launchedEffectWithTwoKeys, as the text fields call it). */
    public static final void launchEffect(Object value1, Object value2, BiActionHandler handler, Composer composer) {
        launchedEffectWithTwoKeys(value1, value2, handler, composer);
    }

    /** A launched effect keyed on key (launchedEffect, as the screens call it). */
    public static final void rememberAsyncEffect(BiActionHandler handler, Composer composer, Object key) {
        launchedEffect(handler, composer, key);
    }

    /** A new request job for a screen; the caller remembers it in its slot. */
    public static final CancellableJob rememberScope(Composer composer) {
        return new CancellableJob();
    }

    /** modifier with a test tag (testTag, as the chat screen calls it). */
    public static final Modifier tagged(Modifier modifier, String tag) {
        return testTag(modifier, tag);
    }

    /** A new anti-aliased, filtering, dithering paint. */
    public static final PaintRuleSet createPaint() {
        return new PaintRuleSet(new Paint(7));
    }

    /** The insets as padding in dp, for the composition's density and layout direction. */
    public static PaddingValues paddingOf(InsetsValue insets, Composer composer) {
        DensityConverter density = (DensityConverter) composer.consume(CompositionLocals.DENSITY);
        LayoutDirection direction = (LayoutDirection) composer.consume(CompositionLocals.LAYOUT_DIRECTION);
        // Left and right insets depend on the layout direction, while top and bottom do not; each
        // pixel value is converted to dp with the composition's density.
        return new PaddingValues(
                density.intPxToDp(insets.getLeft(density, direction)),
                density.intPxToDp(insets.getTop(density)),
                density.intPxToDp(insets.getRight(density, direction)),
                density.intPxToDp(insets.getBottom(density)));
    }

    /**
     * Remembers the dropdown provider of the text context menu: the holder that composes
     * menuContent (a composable of the open menu's data) while a menu is open, and nothing
     * otherwise; it closes its menu when it leaves the composition.
     */
    public static final DispatcherHolder rememberLayoutDirection(Object menuContent, Composer composer, int changed) {
        // The cast throws ClassCastException for anything other than a ComposableLambda, and
        // changed is read as unwrapContextWrapper reads its bits.
        return unwrapContextWrapper((ComposableLambda) menuContent, composer, changed);
    }
}
