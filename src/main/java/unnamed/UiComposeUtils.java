/*
 * Installs hooks on the host app's two translation request callbacks and sends a translation click
 * to the module's own AI panel, reporting outcomes to a status map and analytics. The remaining
 * static members are Compose-style UI functions plus text, layout and vector-tree helpers. The two
 * installers resolve classes, fields and an invoke method by name and hand them to
 * TranslationRequestHook; any failed lookup makes the installer return false. openTranslationUi
 * checks the text and a resumed activity before opening the panel, and uses
 * showTranslationUnavailable for every way it can fail. The composable functions take a Composer
 * and a change-flag mask, keep values across passes through rememberedValue, and register a
 * restart block so they can run again with the same arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Path;
import android.widget.Toast;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds static helpers and one abstract method; no member reads or writes instance state.
 */
public abstract class UiComposeUtils {
    /**
     * Resolves a callback class, a request class and a target class by name. It reads fields "a"
     * and "c" of the callback class and field "b" of the request class, then hooks the callback's
     * one-argument invoke method. It returns true only after the hook is installed and the status
     * entry is written. Any Throwable in lookup or installation is caught, writes a fallback
     * status and an UNAVAILABLE analytics event, and makes the method return false.
     */
    public static boolean installGrokTranslationHook(
            XposedModule module,
            ActivityTracker context,
            ClassLoader classLoader,
            StorageHelper ledger,
            StartupStatusMap status,
            Method callbackMethod,
            Object callbackTarget) {
        try {
            Class<?> callbackClass = ClassNames.findClass(classLoader, "com.x.ui.common.media.editor.text.j");
            Class<?> requestClass = ClassNames.findClass(classLoader, "com.x.urt.items.post.translate.grok.o");
            Class<?> targetClass = ClassNames.findClass(classLoader, "com.x.urt.items.post.translate.grok.h");
            Field flagField = ClassNames.findField(callbackClass, "a");
            Field valueField = ClassNames.findField(callbackClass, "c");
            Field requestField = ClassNames.findField(requestClass, "b");
            Method invokeMethod = UiHelpers.findMethod(
                    classLoader,
                    "com.x.ui.common.media.editor.text.j",
                    "invoke",
                    "(Ljava/lang/Object;)Ljava/lang/Object;");
            // Field "a" must be a byte. Any other type throws into the same catch as a failed
            // lookup, so the callback is not hooked.
            if (flagField.getType() != Byte.TYPE) {
                throw new NoSuchFieldException("Grok translation callback branch");
            }
            // Both installers use priority 50 but pass distinct hook ids. The final argument is 0
            // here and 1 in installStandardTranslationHook. The hook also receives the caller's
            // callback method and its target.
            HookInstaller.install(
                    module,
                    invokeMethod,
                    "xai.translation.request.grok",
                    50,
                    new TranslationRequestHook(
                            targetClass,
                            ledger,
                            valueField,
                            flagField,
                            requestClass,
                            context,
                            status,
                            callbackMethod,
                            requestField,
                            callbackTarget,
                            0));
            // Written only after install returns without throwing.
            status.put(
                    "translation.grok",
                    "Grok \u7ffb\u8bd1\u6309\u94ae\u8bf7\u6c42 Hook \u5df2\u5b89\u88c5\uff0c\u81ea\u52a8\u7ffb\u8bd1\u4e0d\u62e6\u622a");
            return true;
        } catch (Throwable e) {
            // Uses the same key as the success entry, so whichever install runs last decides what
            // this key shows.
            status.put(
                    "translation.grok",
                    "Grok \u7ffb\u8bd1\u8bf7\u6c42\u5951\u7ea6\u672a\u5339\u914d\uff1b\u4fdd\u7559\u539f\u7248");
            // The caught exception is not passed on, so only the fixed reason string is logged.
            Analytics.logStatus(
                    "translation",
                    "grok_install",
                    "UNAVAILABLE",
                    "request_contract_unavailable");
            // No exception escapes; false is the only signal of failure.
            return false;
        }
    }

    /**
     * Follows the same steps as installGrokTranslationHook, but for another contract. It uses a
     * callback class under androidx.compose.foundation.gestures, takes field "b" instead of "c" as
     * the value field, and passes 1 as the hook's final argument. Failures go to the
     * "translation.standard" status key and a "standard_install" analytics event.
     */
    public static boolean installStandardTranslationHook(
            XposedModule module,
            ActivityTracker context,
            ClassLoader classLoader,
            StorageHelper ledger,
            StartupStatusMap status,
            Method callbackMethod,
            Object callbackTarget) {
        try {
            Class<?> callbackClass = ClassNames.findClass(classLoader, "androidx.compose.foundation.gestures.n3");
            Class<?> requestClass = ClassNames.findClass(classLoader, "com.x.urt.items.post.translate.h");
            Class<?> targetClass = ClassNames.findClass(classLoader, "com.x.urt.items.post.translate.e");
            Field flagField = ClassNames.findField(callbackClass, "a");
            Field valueField = ClassNames.findField(callbackClass, "b");
            Field requestField = ClassNames.findField(requestClass, "b");
            Method invokeMethod = UiHelpers.findMethod(
                    classLoader,
                    "androidx.compose.foundation.gestures.n3",
                    "invoke",
                    "(Ljava/lang/Object;)Ljava/lang/Object;");
            // Same byte-type guard as the Grok installer. A mismatch throws into the catch below,
            // and the method returns false.
            if (flagField.getType() != Byte.TYPE) {
                throw new NoSuchFieldException("Translation callback branch");
            }
            // The hook id differs from the Grok install, so the two hooks on their different
            // invoke methods are told apart.
            HookInstaller.install(
                    module,
                    invokeMethod,
                    "xai.translation.request.standard",
                    50,
                    new TranslationRequestHook(
                            targetClass,
                            ledger,
                            valueField,
                            flagField,
                            requestClass,
                            context,
                            status,
                            callbackMethod,
                            requestField,
                            callbackTarget,
                            1));
            status.put(
                    "translation.standard",
                    "\u4f20\u7edf\u7ffb\u8bd1\u6309\u94ae\u8bf7\u6c42 Hook \u5df2\u5b89\u88c5");
            return true;
        } catch (Throwable e) {
            // Fallback status under the same key the success path writes.
            status.put(
                    "translation.standard",
                    "\u4f20\u7edf\u7ffb\u8bd1\u8bf7\u6c42\u5951\u7ea6\u672a\u5339\u914d\uff1b\u4fdd\u7559\u539f\u7248");
            Analytics.logStatus(
                    "translation",
                    "standard_install",
                    "UNAVAILABLE",
                    "request_contract_unavailable");
            return false;
        }
    }

    /**
     * Opens the module's translation panel for the clicked text. Every path ends the trace with
     * exactly one finish call. The checks run in order: text, then resumed activity, then opening
     * the panel. A rejected text, a missing activity or a panel that declines to open shows the
     * unavailable notice and finishes as SKIPPED. A Throwable while opening finishes as FAILED
     * with the exception's simple class name. Every detail string, including the skipped and
     * failed ones, records original_request_consumed=true.
     */
    public static void openTranslationUi(
            ActivityTracker context,
            StorageHelper ledger,
            StartupStatusMap status,
            String text) {
        // The trace starts before any check, so rejected clicks are also recorded as attempts.
        OperationTrace attempt =
                Analytics.beginAttempt(
                        "ai_translation_entry",
                        "user_clicked_translation");
        // Empty or oversized text stops here, before any activity lookup. The same reason string
        // goes to both the notice log and the trace.
        if (!SetUtils.isTranslatable(text)) {
            showTranslationUnavailable(context, status, "empty_or_oversized_text");
            attempt.finish(
                    "SKIPPED",
                    "empty_or_oversized_text",
                    "original_request_consumed=true;ui_opened=false;source_recorded=false");
            return;
        }
        // The panel is opened on the resumed activity. A null result ends the attempt as SKIPPED
        // with no_resumed_activity.
        Activity activity = context.resumedActivity();
        if (activity == null) {
            showTranslationUnavailable(context, status, "no_resumed_activity");
            attempt.finish(
                    "SKIPPED",
                    "no_resumed_activity",
                    "original_request_consumed=true;ui_opened=false;source_recorded=false");
            return;
        }
        try {
            // Recorded before the open, so a failure while opening still leaves this step in the
            // trace.
            attempt.recordStep(
                    "open_module_ui",
                    "source_recorded=false;external_handoff=false");
            // runWithin runs the opener inside the trace and returns its result, which is unboxed
            // to a boolean here.
            boolean opened = (Boolean) attempt.runWithin(
                    () -> NullValue.openTranslationPanel(
                            activity, ledger, text));
            // false means the panel declined without throwing. This case is reported as SKIPPED,
            // not FAILED.
            if (!opened) {
                showTranslationUnavailable(
                        context,
                        status,
                        "module_ui_unavailable");
                attempt.finish(
                        "SKIPPED",
                        "module_ui_unavailable",
                        "original_request_consumed=true;ui_opened=false;source_recorded=false");
                return;
            }
        } catch (Throwable e) {
            showTranslationUnavailable(
                    context,
                    status,
                    "module_ui_failed");
            attempt.finish(
                    "FAILED",
                    "module_ui_failed",
                    "failure_type="
                            + e.getClass().getSimpleName()
                            + "; original_request_consumed=true; ui_opened=false; source_recorded=false");
            return;
        }
        // Success reporting has its own try. A failing status write or analysis record therefore
        // cannot show the unavailable notice after the panel has opened.
        try {
            // translation_result_confirmed=false: success here means only that the panel opened,
            // not that a translation finished.
            attempt.finish(
                    "SUCCESS",
                    "module_ai_ui_opened",
                    "translation_result_confirmed=false;ui_opened=true;original_request_consumed=true;source_recorded=false");
            status.put(
                    "translation.runtime",
                    "\u5df2\u6253\u5f00\u6a21\u5757 AI \u7ffb\u8bd1\uff1b\u7f3a\u5c11\u6a21\u578b\u914d\u7f6e\u65f6\u7531\u9762\u677f\u5f15\u5bfc\u8bbe\u7f6e");
            LocalAnalysisStore.record(
                    "ai_translation_entry",
                    "\u6253\u5f00 AI \u7ffb\u8bd1");
        } catch (Throwable ignored) {
            // status reporting is best effort
        }
    }

    /**
     * Reports a blocked translation in three ways: the runtime status entry, a long toast through
     * the tracked application, and a SKIPPED detail log that carries the reason. All three share
     * one try. If the toast throws, for example when called from a thread without a Looper (which
     * Android's Toast rejects), the detail log after it is skipped without notice.
     */
    public static void showTranslationUnavailable(
            ActivityTracker context,
            StartupStatusMap status,
            String reason) {
        try {
            status.put(
                    "translation.runtime",
                    "\u5df2\u62e6\u622a\u672c\u6b21\u7ffb\u8bd1\uff1b\u6a21\u5757 AI \u9762\u677f\u6682\u4e0d\u53ef\u7528\uff0c\u6b63\u6587\u672a\u4ea4\u7ed9\u5176\u4ed6\u7ffb\u8bd1\u670d\u52a1");
            // A null application skips only the toast; the status entry and the detail log still
            // happen.
            Application app =
                    context.applicationRef.get();
            if (app != null) {
                Toast.makeText(
                        app,
                        "XAi AI \u7ffb\u8bd1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u6216\u68c0\u67e5\u6a21\u578b\u8bbe\u7f6e",
                        Toast.LENGTH_LONG)
                        .show();
            }
            Analytics.logDetail(
                    1,
                    "detail",
                    "translation",
                    "module_ai_ui",
                    "SKIPPED",
                    reason);
        } catch (Throwable ignored) {
            // status reporting is best effort
        }
    }

    /**
     * Provides the two text locals, the action callback and the layout direction, and renders
     * content inside them. The mask i carries two bits per parameter: bits 1-2 for modifier and
     * bits 4-5 for content. When a pair is zero, the composer is asked, and 4 or 32 (changed) or 2
     * or 16 (unchanged) is set. Example: i = 0 with modifier unchanged and content changed gives
     * i2 = 2 | 32 = 34.
     */
    public static final void ProvideLocals(Modifier modifier, ComposableLambda content, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(790527681);
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(content) ? 32 : 16;
        }
        // (i2 & 19) == 18 holds only when both parameters are marked unchanged (2 and 16) and bit
        // 0 is clear. It is the only case in which the second argument is false. Example: i2 = 18
        // gives false; i2 = 34 gives true.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // Each rememberedValue read returns the sentinel in Opcodes.LIST_TYPE until a value
            // has been stored in that slot. The state and the provider are therefore built once
            // and reused on later passes.
            Object remembered = composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (remembered == empty) {
                // Starts at null. The same state object goes to the provider below and to the
                // content lambda, so both work on one state.
                MutableState events = new ParcelableMutableState(null, AdjustmentMode.structural);
                composer.updateRememberedValue(events);
                remembered = events;
            }
            MutableState state = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                // Built around the remembered state and cached with it, so later passes reuse the
                // provider bound to that same state.
                remembered2 = new StateAction(state, 29);
                composer.updateRememberedValue(remembered2);
            }
            ProvidedValue[] providedValues = new ProvidedValue[2];
            Provider3 provider = (Provider3) remembered2;

            JobLog jobLog = LayoutConstants.jobLog;
            // The layout direction and the action callback are looked up again on every executed
            // pass; only the state and the provider come from the cache.
            ContentSlot layoutDirection = ConfigUtils.rememberLayoutDirection(null, composer, 6);
            TextActionModeCallback callback = ComposeFunctions.rememberActionCallback(provider, composer, 2);

            // Index 0 is the action callback and index 1 the layout direction.
            // ProvideTranslationHost checks for exactly these two locals to decide whether to call
            // this function.
            providedValues[0] = TextLocals.localActionCallback.provide(callback);
            providedValues[1] = TextLocals.localLayoutDirection.provide(layoutDirection);

            // The content lambda gets the same modifier, state, direction and provider used for
            // the provided values.
            UiHelpers.provideValues(
                    providedValues,
                    ApiUtils.composableLambda(1070596993, new ComposeLambda2(modifier, state, content, layoutDirection, provider), composer),
                    composer,
                    56);
        } else {
            // On a skip, the group emitted earlier stays as it is.
            composer.skipToGroupEnd();
        }

        // A non-null scope gets a restart block holding the original modifier, content and mask i,
        // so a later pass can rerun just this function.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DispatchingLambda(modifier, content, i, 4);
        }
    }

    /**
     * Checks which of the two text locals an ancestor already provides and takes one of four
     * branches. Each branch has its own replace group key, so switching branches swaps out the old
     * subtree. With both locals present, it emits a layout node itself and places content in it.
     * With one missing, it hands modifier, content and the resolved flags to a helper. With
     * neither, it goes through ProvideLocals, which provides both. The change-flag handling is the
     * same as in ProvideLocals.
     */
    public static final void ProvideTranslationHost(Modifier modifier, ComposableLambda content, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(155925518);
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // A local counts as present only when consuming it gives a non-null value.
            boolean hasLayoutDirection = composer.consume(TextLocals.localLayoutDirection) != null;
            boolean hasActionCallback = composer.consume(TextLocals.localActionCallback) != null;

            if (hasLayoutDirection && hasActionCallback) {
                composer.startReplaceGroup(-1977187922);
                MeasurePolicy measurePolicy = LayoutPlacer.measurePolicy(SnapshotPolicy.defaultAlignment, true);
                // Long.hashCode folds the 64-bit compound key hash to an int by XOR-ing its high
                // and low halves.
                int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                State localMap = composer.currentCompositionLocalMap();
                Modifier materialized = SharedHelpers.materializeModifier(composer, modifier);

                UiDefaults.instance.getClass();
                // When the composer is inserting, a new node is created from Key.nodeFactory.
                // Otherwise the node already at this position is reused. The setters below update
                // it in both cases.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(Key.nodeFactory);
                } else {
                    composer.useNode();
                }

                // The measure policy, local map and key hash are set before syncNode; the modifier
                // is set after it.
                JobLog.set(SnapshotPolicy.measurePolicySetter, composer, measurePolicy);
                JobLog.set(SnapshotPolicy.localMapSetter, composer, localMap);
                JobLog.set(SnapshotPolicy.keyHashSetter, composer, Integer.valueOf(compositeKeyHash));
                JobLog.syncNode(composer);
                JobLog.set(SnapshotPolicy.modifierSetter, composer, materialized);
                // (i2 >> 3) & 14 moves content's change bits (16/32) down to the 2/4 position and
                // drops the modifier bits. Example: i2 = 34 gives 34 >> 3 = 4, and 4 & 14 = 4.
                content.invoke(composer, (i2 >> 3) & 14);

                // end(true) closes the reusable node, and end(false) closes the replace group
                // opened at the start of this branch.
                composer.end(true);
                composer.end(false);
            } else if (hasLayoutDirection) {
                composer.startReplaceGroup(-1976997706);
                // i2 & 126 keeps the resolved flags in bits 1-6 and clears bit 0 before handing
                // modifier and content to the helper.
                ComposeFunctions.provideMissingCallback(modifier, content, composer, i2 & 126);
                composer.end(false);
            } else if (hasActionCallback) {
                composer.startReplaceGroup(-1976846922);
                LayoutConstants.provideMissingDirection(modifier, content, composer, i2 & 126);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1976716505);
                // Neither local is present here, so ProvideLocals supplies both before content
                // runs.
                ProvideLocals(modifier, content, composer, i2 & 126);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Same restart wiring as ProvideLocals, but with 3 instead of 4 as the
            // DispatchingLambda's last argument.
            scope.block = new DispatchingLambda(modifier, content, i, 3);
        }
    }

    /**
     * Builds a surface container for translation content. It resolves default arguments, remembers
     * a shape derived from the block scope and two snapshot lists, and passes the modifier through
     * a remembered transform. It then renders an AnimatedContainer under a provided surface
     * colour. A set bit 512 in i4 marks containerColor as defaulted.
     */
    public static final void TranslationSection(Modifier modifier, BiActionHandler firstSlot, BiActionHandler secondSlot, BiActionHandler thirdSlot, int firstMode, BiActionHandler fourthSlot, int secondMode, BiActionHandler fifthSlot, BiActionHandler sixthSlot, long containerColor, InsetsValue contentBlockScope, ComposableLambda content, Composer composer, int i3, int i4) {
        BiActionHandler first;
        BiActionHandler second;
        BiActionHandler third;
        BiActionHandler fourth;
        BiActionHandler fifth;
        BiActionHandler sixth;
        InsetsValue blockScope;

        composer.startRestartGroup(-420946813);
        int i7 = i3 | 0x6db6db0;

        if ((i3 & 0x30000000) == 0) {
            int i5;
            // A changed explicit colour sets 536870912. A defaulted colour (i4 bit 512) or an
            // unchanged one sets 268435456 instead.
            if ((i4 & 512) == 0 && composer.changed(containerColor)) {
                i5 = 536870912;
            } else {
                i5 = 268435456;
            }
            i7 |= i5;
        }

        if (composer.shouldExecute(i7 & 1, (0x12492493 & i7) != 306783378)) {
            composer.startDefaults();
            // When bit 0 of i3 is set and the defaults are still valid, every passed value is
            // kept. skipToGroupEnd then skips the defaults group.
            if ((i3 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                first = firstSlot;
                second = secondSlot;
                third = thirdSlot;
                fourth = fourthSlot;
                fifth = fifthSlot;
                sixth = sixthSlot;
                blockScope = contentBlockScope;
            } else {
                // Otherwise all six slots take the ObjectUtils defaults and the two modes become 2
                // and 7, whatever the caller passed. containerColor is replaced only when i4 bit
                // 512 is set.
                first = ObjectUtils.defaultFirstSlot;
                second = ObjectUtils.defaultSecondSlot;
                third = ObjectUtils.defaultThirdSlot;
                fourth = ObjectUtils.defaultFourthSlot;
                fifth = ObjectUtils.defaultFifthSlot;
                sixth = ObjectUtils.defaultSixthSlot;

                if ((i4 & 512) != 0) {
                    // The default colour is the palette's background colour, read from the
                    // DefaultColors local.
                    containerColor = ((ColorValue) ((ColorPalette) composer.consume(DefaultColors.localColors)).backgroundColor.getValue()).value;
                }
                WeakHashMap viewInsets = InsetsCache.viewInsets;
                InsetsValue contentInsets = Spec2.current(composer).contentInsets;
                InsetsValue barInsets = Spec2.current(composer).barInsets;

                // The default block scope combines the content insets and the bar insets from
                // Spec2.current.
                blockScope = new MaxIntrinsicUnion(contentInsets, barInsets);
                firstMode = 2;
                secondMode = 7;
            }
            composer.endDefaults();

            // The shape is rebuilt whenever blockScope changes, so it always matches the scope in
            // use.
            boolean scopeChanged = composer.changed(blockScope);
            Object remembered = composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (scopeChanged || remembered == empty) {
                remembered = new StateInsets(blockScope);
                composer.updateRememberedValue(remembered);
            }
            StateInsets shape = (StateInsets) remembered;

            // Both snapshot lists are created once and reused on later passes.
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new SnapshotStateList();
                composer.updateRememberedValue(remembered2);
            }
            SnapshotStateList firstList = (SnapshotStateList) remembered2;

            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = new SnapshotStateList();
                composer.updateRememberedValue(remembered3);
            }
            SnapshotStateList secondList = (SnapshotStateList) remembered3;

            // A non-null localFirstList replaces secondList, and a non-null localSecondList
            // replaces firstList. With neither local set, list1 is secondList and list3 is
            // firstList. The content receives both the remembered lists and these resolved ones.
            List list = (List) composer.consume(CompositionLocals.localFirstList);
            List list1 = list == null ? secondList : list;

            List list2 = (List) composer.consume(CompositionLocals.localSecondList);
            List list3 = list2 == null ? firstList : list2;

            // The non-short-circuit | makes both changed calls run every time. The transform is
            // rebuilt when the shape or blockScope changes.
            boolean changed = composer.changed(shape) | composer.changed(blockScope);
            Object remembered4 = composer.rememberedValue();
            if (changed || remembered4 == empty) {
                remembered4 = new MultiplexLambda(0, shape, blockScope);
                composer.updateRememberedValue(remembered4);
            }
            // The caller's modifier reaches the container only through the remembered
            // MultiplexLambda.
            Modifier filtered = ApiUtils.applyFunction(modifier, (Parser) remembered4);

            ComposableLambda body = ApiUtils.composableLambda(
                    388464071,
                    new ComposableContent(firstList, secondList, list1, list3, first, fifth, second, third, firstMode, fourth, secondMode, sixth, shape, content),
                    composer);

            // The surface colour comes from the palette and is provided through
            // LocalsHolder.CONTENT. zIndexWeight is 0.0 converted through the density local.
            SurfaceShape surfaceShape = ComposeFunctions.defaultShape;
            long surfaceColor = ((ColorValue) ((ColorPalette) composer.consume(DefaultColors.localColors)).surfaceColor.getValue()).value;
            float zIndexWeight = ((DensityConverter) composer.consume(CompositionLocals.DENSITY)).toPx(0.0f);

            UiHelpers.provideValue(
                    LocalsHolder.CONTENT.provide(new ColorValue(surfaceColor)),
                    ApiUtils.composableLambda(
                            -28473432,
                            new AnimatedContainer(filtered, surfaceShape, containerColor, zIndexWeight, body),
                            composer),
                    composer,
                    56);
        } else {
            // On a skip, the locals take the passed values, so the restart block records what the
            // caller gave.
            composer.skipToGroupEnd();
            third = thirdSlot;
            fourth = fourthSlot;
            fifth = fifthSlot;
            sixth = sixthSlot;
            blockScope = contentBlockScope;
            first = firstSlot;
            second = secondSlot;
        }

        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block stores the resolved values and the original i3 and i4.
            scope.block = new ContentBlock(modifier, first, second, third, firstMode, fourth, secondMode, fifth, sixth, containerColor, blockScope, content, i3, i4);
        }
    }

    /**
     * Lays out translation content with a measure policy built from wrapped slots. Each
     * parameter's change flag is taken from the composer and ORed onto i3. Flags sit in bit pairs
     * 1/2, 4/5, 7/8 and so on, with the higher bit meaning changed. Each handler slot is wrapped
     * in a ComposableLambda around a StateSaver, and content around a DispatchingComposeLambda. A
     * wrapper is rebuilt only when its own flag shows a change. The measure policy is rebuilt when
     * any wrapper, either mode or the block scope changes.
     */
    public static final void TranslationContent(BiActionHandler firstSlot, BiActionHandler secondSlot, BiActionHandler thirdSlot, BiActionHandler fourthSlot, int firstMode, BiActionHandler fifthSlot, int secondMode, BiActionHandler sixthSlot, InsetsValue contentBlockScope, ComposableLambda content, Composer composer, int i3) {
        composer.startRestartGroup(794821603);
        int finalFlags = i3;
        finalFlags |= composer.changedInstance(firstSlot) ? 4 : 2;
        finalFlags |= composer.changedInstance(secondSlot) ? 32 : 16;
        finalFlags |= composer.changedInstance(thirdSlot) ? 256 : 128;
        finalFlags |= composer.changedInstance(fourthSlot) ? 2048 : 1024;
        finalFlags |= composer.changed(firstMode) ? 16384 : 8192;
        finalFlags |= composer.changedInstance(fifthSlot) ? 131072 : 65536;
        finalFlags |= composer.changed(secondMode) ? 1048576 : 524288;
        finalFlags |= composer.changedInstance(sixthSlot) ? 8388608 : 4194304;
        finalFlags |= composer.changed(contentBlockScope) ? 67108864 : 33554432;
        finalFlags |= composer.changedInstance(content) ? 536870912 : 268435456;

        if (composer.shouldExecute(finalFlags & 1, (finalFlags & 0x12492493) != 306783378)) {
            // Created once and shared by the content dispatcher and the measure policy, so both
            // use the same state.
            Object remembered = composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (remembered == empty) {
                remembered = new ContentBlockState();
                composer.updateRememberedValue(remembered);
            }
            ContentBlockState state = (ContentBlockState) remembered;

            // Example: a changed sixthSlot sets 8388608 and not 4194304, so masking with 0x1c00000
            // gives 8388608 and the wrapper is rebuilt. An unchanged slot sets 4194304 and the
            // cached wrapper is reused.
            boolean sixthChanged = (finalFlags & 0x1c00000) == 8388608;
            Object remembered1 = composer.rememberedValue();
            if (sixthChanged || remembered1 == empty) {
                // Each slot's StateSaver gets a different first argument, 2 through 7, along with
                // that slot.
                StateSaver saver = new StateSaver(3, sixthSlot);
                remembered1 = new ComposableLambda(-798983350, true, saver);
                composer.updateRememberedValue(remembered1);
            }
            BiActionHandler sixth = (BiActionHandler) remembered1;

            boolean firstChanged = (finalFlags & 0xe) == 4;
            Object remembered2 = composer.rememberedValue();
            if (firstChanged || remembered2 == empty) {
                StateSaver saver = new StateSaver(4, firstSlot);
                remembered2 = new ComposableLambda(-1509973434, true, saver);
                composer.updateRememberedValue(remembered2);
            }
            BiActionHandler first = (BiActionHandler) remembered2;

            boolean secondChanged = (finalFlags & 0x70) == 32;
            Object remembered3 = composer.rememberedValue();
            if (secondChanged || remembered3 == empty) {
                StateSaver saver = new StateSaver(5, secondSlot);
                remembered3 = new ComposableLambda(-636394913, true, saver);
                composer.updateRememberedValue(remembered3);
            }
            BiActionHandler second = (BiActionHandler) remembered3;

            boolean fourthChanged = (finalFlags & 0x1c00) == 2048;
            Object remembered4 = composer.rememberedValue();
            if (fourthChanged || remembered4 == empty) {
                StateSaver saver = new StateSaver(6, fourthSlot);
                remembered4 = new ComposableLambda(-987087274, true, saver);
                composer.updateRememberedValue(remembered4);
            }
            BiActionHandler fourth = (BiActionHandler) remembered4;

            boolean fifthChanged = (0x70000 & finalFlags) == 131072;
            Object remembered5 = composer.rememberedValue();
            if (fifthChanged || remembered5 == empty) {
                StateSaver saver = new StateSaver(7, fifthSlot);
                remembered5 = new ComposableLambda(-1570830911, true, saver);
                composer.updateRememberedValue(remembered5);
            }
            BiActionHandler fifth = (BiActionHandler) remembered5;

            // Content is wrapped together with the shared state in a DispatchingComposeLambda
            // instead of a StateSaver.
            boolean contentChanged = (0x70000000 & finalFlags) == 536870912;
            Object remembered6 = composer.rememberedValue();
            if (contentChanged || remembered6 == empty) {
                DispatchingComposeLambda dispatching = new DispatchingComposeLambda(17, content, state);
                remembered6 = new ComposableLambda(1864807395, true, dispatching);
                composer.updateRememberedValue(remembered6);
            }
            BiActionHandler body = (BiActionHandler) remembered6;

            boolean thirdChanged = (finalFlags & 0x380) == 256;
            Object remembered7 = composer.rememberedValue();
            if (thirdChanged || remembered7 == empty) {
                StateSaver saver = new StateSaver(2, thirdSlot);
                ComposableLambda lambda = new ComposableLambda(-1195340018, true, saver);
                composer.updateRememberedValue(lambda);
                remembered7 = lambda;
            }
            BiActionHandler third = (BiActionHandler) remembered7;

            // The two modes and the block scope are read from their flag bits. The wrappers are
            // compared with composer.changed, because a rebuilt wrapper is a new object. The
            // non-short-circuit | runs every comparison on every pass.
            boolean changed = ((0xe000 & finalFlags) == 16384)
                    | (((0xe000000 & finalFlags) == 67108864) | composer.changed(sixth) | composer.changed(first) | composer.changed(second) | composer.changed(fourth))
                    | composer.changed(third)
                    | composer.changed(fifth)
                    | ((finalFlags & 0x380000) == 1048576)
                    | composer.changed(body);

            Object remembered8 = composer.rememberedValue();
            if (changed || remembered8 == empty) {
                // The policy captures the block scope, every wrapper, both modes, the shared state
                // and the body.
                ContentMeasurePolicy policy = new ContentMeasurePolicy(contentBlockScope, sixth, first, second, fourth, firstMode, third, fifth, secondMode, state, body);
                composer.updateRememberedValue(policy);
                remembered8 = policy;
            }

            // The remembered policy is the only argument that carries content. Slots and body
            // reach the layout only through it.
            ObjectUtils.measureLayout(null, (BiActionHandler) remembered8, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores the caller's unwrapped handlers and i3, so a rerun starts from the same
            // arguments.
            scope.block = new ContentRestartBlock(firstSlot, secondSlot, thirdSlot, fourthSlot, firstMode, fifthSlot, secondMode, sixthSlot, contentBlockScope, content, i3);
        }
    }

    public static final void invalidateNode(ContentActions actions) {
        // Finds the owner for actions through requireOwner and calls its onInvalidate.
        LayoutOwnerUtils.requireOwner(actions).onInvalidate();
    }

    /**
     * NaN counts as near zero. Example: 0.49f and -0.3f give true; 0.5f gives false.
     */
    public static final boolean isNearZero(float f) {
        return Float.isNaN(f) || Math.abs(f) < 0.5f;
    }

    /**
     * Rounds up first: 2.1f gives 3 and -2.7f gives -2. Math.round then converts the whole float
     * to an int. Out-of-range values clamp to Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
     */
    public static final int ceilToInt(float x) {
        return Math.round((float) Math.ceil(x));
    }

    /**
     * Returns a value keyed by keys and by a string made from the composite key hash. On the first
     * pass the value is restored from the registry, or else taken from initialValueProvider. It
     * also registers a remembered side effect built from the holder and the current inputs.
     */
    public static final Object rememberCachedValue(final Object[] keys, final RuleApplier inputState, final Provider3 initialValueProvider, Composer composer, int identityMask) {
        long compositeKeyHash = composer.compoundKeyHash;
        FontConfig.checkRadix(36);
        // Example: a hash of 100 becomes "2s", since 2 × 36 + 28 = 100 and 28 is 's'. A negative
        // hash gives a leading minus sign.
        final String uniqueKey = Long.toString(compositeKeyHash, 36);
        // getClass throws NullPointerException when inputState is null, before anything is looked
        // up or remembered.
        inputState.getClass();

        ValueStore localValueStore = (ValueStore) composer.consume(SaveableLocals.localRegistry);

        Object remembered = composer.rememberedValue();
        AdjustmentMode empty = Opcodes.LIST_TYPE;

        // On the first pass, the registry is checked only when one is present. A saved value goes
        // through inputState.restore. A null from the lookup or from restore falls back to
        // initialValueProvider.
        if (remembered == empty) {
            Object restoredValue = null;
            if (localValueStore != null) {
                Object savedValue = localValueStore.lookupValue(uniqueKey);
                if (savedValue != null) {
                    restoredValue = inputState.restore(savedValue);
                }
            }

            Object appliedValue = restoredValue;
            if (appliedValue == null) {
                appliedValue = initialValueProvider.invoke();
            }

            SaveableHolder created = new SaveableHolder(inputState, localValueStore, uniqueKey, appliedValue, keys);
            composer.updateRememberedValue(created);
            remembered = created;
        }

        SaveableHolder holder = (SaveableHolder) remembered;

        // Arrays.equals compares element by element, so a new array with equal contents counts as
        // the same keys. When the keys differ or the stored value is null, the provider runs again
        // on this pass.
        boolean areEqual = Arrays.equals(keys, holder.inputs);
        Object previousInputValue = areEqual ? holder.value : null;
        Object baseValue = previousInputValue != null ? previousInputValue : initialValueProvider.invoke();

        // For mask bits 0x70, the value 0x00 gives 0x30 ^ 0 = 48 > 32, so inputState is compared
        // by instance. The value 0x20 counts as changed outright. The values 0x10 and 0x30 count
        // as unchanged.
        boolean changed = composer.changedInstance(holder)
                | (((identityMask & 0x70 ^ 0x30) > 32 && composer.changedInstance(inputState)) || (identityMask & 0x30) == 32)
                | composer.changedInstance(localValueStore)
                | composer.changed(uniqueKey)
                | composer.changedInstance(baseValue)
                | composer.changedInstance(keys);

        Object remembered2 = composer.rememberedValue();
        if (changed || remembered2 == empty) {
            TtsVoiceTask ttsVoiceTask = new TtsVoiceTask(holder, inputState, localValueStore, uniqueKey, baseValue, keys, 2);
            composer.updateRememberedValue(ttsVoiceTask);
            remembered2 = ttsVoiceTask;
        }

        // The side effect is the remembered task. It is rebuilt whenever any compared input
        // changed.
        ConfigUtils.sideEffect((Provider3) remembered2, composer);

        // Returns baseValue, not the holder's value. A key change therefore yields a fresh
        // provider value on that same pass.
        return baseValue;
    }

    /**
     * Copies the keys with Arrays.copyOf before the call; a null originalKeys throws at length.
     * The mask ((identityMask << 3) & 7168) | 0x180 always leaves bits 0x70 clear, so the callee
     * compares inputState by instance. Example: 0x380 becomes 0x1C00 | 0x180 = 0x1D80.
     */
    public static final Object rememberCachedValueCopy(Object[] originalKeys, RuleApplier inputState, Provider3 initialValueProvider, Composer composer, int identityMask) {
        Object[] keysCopy = Arrays.copyOf(originalKeys, originalKeys.length);
        return rememberCachedValue(keysCopy, inputState, initialValueProvider, composer, (identityMask << 3) & 7168 | 0x180);
    }

    public static final void setPendingValue(InstructionSequence composer, int index, Object value) {
        // Writes into the object arguments of the last instruction, which start at objectArgsTop
        // minus its objectArgCount. Example: top 10 and count 3 give base 7, so index 1 lands in
        // slot 8. With size 0, the instruction lookup at index -1 throws.
        InstructionBase slot = composer.instructions[composer.size - 1];
        composer.objectArgs[(composer.objectArgsTop - slot.objectArgCount) + index] = value;
    }

    public static final void setPendingValuePair(InstructionSequence composer, int firstIndex, Object firstValue, int secondIndex, Object secondValue) {
        InstructionBase slot = composer.instructions[composer.size - 1];
        // Computes the base once for both writes. If both indexes are equal, secondValue wins.
        int baseOffset = composer.objectArgsTop - slot.objectArgCount;
        Object[] elements = composer.objectArgs;
        elements[baseOffset + firstIndex] = firstValue;
        elements[baseOffset + secondIndex] = secondValue;
    }

    /**
     * With a positive step and i < base, returns the largest value ≤ base that is congruent to i
     * modulo step. Example: i=3, base=10, step=4 gives diff 3 and result 7. With a negative step
     * and i > base, returns the smallest value ≥ base congruent to i modulo |step|. Example: i=10,
     * base=3, step=-4 gives 6. Otherwise it returns base.
     */
    public static final int alignToStep(int i, int base, int step) {
        if (step > 0) {
            if (i < base) {
                int baseMod = base % step;
                // Java's % keeps the dividend's sign, so each remainder is shifted into 0 to
                // step-1 before use.
                if (baseMod < 0) baseMod += step;

                int iMod = i % step;
                if (iMod < 0) iMod += step;

                int diff = (baseMod - iMod) % step;
                if (diff < 0) diff += step;

                return base - diff;
            }
        } else if (step < 0) {
            if (i > base) {
                int negStep = -step;

                int iMod = i % negStep;
                if (iMod < 0) iMod += negStep;

                int baseMod = base % negStep;
                if (baseMod < 0) baseMod += negStep;

                int diff = (iMod - baseMod) % negStep;
                if (diff < 0) diff += negStep;

                return base + diff;
            }
        } else {
            // A zero step logs an error and returns 0 instead of dividing by zero.
            Logger.error("Step is zero.");
            return 0;
        }

        return base;
    }

    /**
     * Turns the source group's children into node objects under targetGroup, recursing into nested
     * groups. Each child is inserted at its index in the source list. Children of any other type
     * are skipped.
     */
    public static final void addGroupChildren(VectorGroupNode targetGroup, VectorGroup sourceGroup) {
        List<VectorNodeSpec> children = sourceGroup.children;
        int size = children.size();

        for (int i = 0; i < size; i++) {
            VectorNodeSpec child = children.get(i);

            if (child instanceof GradientSpec) {
                VectorPathNode pathData = new VectorPathNode();
                GradientSpec pathNode = (GradientSpec) child;

                // The GradientSpec fields map as follows: entries becomes path data and nPoints
                // the fill type. startBrush and startWidth become fill and fill alpha; endBrush,
                // endWidth and endHeight become stroke, stroke alpha and line width. tileMode
                // becomes cap, flags join, and x0 miter. y0, x1 and y1 become trim start, end and
                // offset.
                pathData.pathData = pathNode.entries;

                // Each property write is followed by invalidate, and most also set the dirty flag
                // of their group: pathDirty, strokeDirty or trimPathDirty.
                pathData.pathDirty = true;
                pathData.invalidate();

                int fillType = pathNode.nPoints;
                // An nPoints of 1 selects EVEN_ODD; any other value, 0 included, selects WINDING.
                Path.FillType nativeFillType =
                        fillType == 1 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
                pathData.path.nativePath.setFillType(nativeFillType);

                pathData.invalidate();

                pathData.invalidate();
                pathData.fill = pathNode.startBrush;
                pathData.invalidate();
                pathData.fillAlpha = pathNode.startWidth;
                pathData.invalidate();
                pathData.stroke = pathNode.endBrush;
                pathData.invalidate();
                pathData.strokeAlpha = pathNode.endWidth;
                pathData.invalidate();
                pathData.strokeLineWidth = pathNode.endHeight;

                pathData.strokeDirty = true;
                pathData.invalidate();
                pathData.strokeLineCap = pathNode.tileMode;
                pathData.strokeDirty = true;
                pathData.invalidate();
                pathData.strokeLineJoin = pathNode.flags;
                pathData.strokeDirty = true;
                pathData.invalidate();
                pathData.strokeLineMiter = pathNode.x0;

                pathData.strokeDirty = true;
                pathData.invalidate();
                pathData.trimPathStart = pathNode.y0;
                pathData.trimPathDirty = true;
                pathData.invalidate();
                pathData.trimPathEnd = pathNode.x1;
                pathData.trimPathDirty = true;
                pathData.invalidate();
                pathData.trimPathOffset = pathNode.y1;

                pathData.trimPathDirty = true;
                pathData.invalidate();

                targetGroup.insertAt(i, pathData);

            } else if (child instanceof VectorGroup) {
                VectorGroupNode nestedTarget = new VectorGroupNode();
                VectorGroup nestedSource = (VectorGroup) child;

                // Copies the name, rotation, scale, translation, pivot and clip path. Every
                // transform field also sets matrixDirty.
                nestedTarget.name = nestedSource.name;
                nestedTarget.invalidate();

                nestedTarget.rotation = nestedSource.rotation;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.scaleX = nestedSource.scaleX;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.scaleY = nestedSource.scaleY;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.translationX = nestedSource.translationX;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.translationY = nestedSource.translationY;

                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.pivotX = nestedSource.pivotX;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.pivotY = nestedSource.pivotY;
                nestedTarget.matrixDirty = true;
                nestedTarget.invalidate();

                nestedTarget.clipPathData = nestedSource.clipPathData;
                nestedTarget.clipPathDirty = true;
                nestedTarget.invalidate();

                // The nested node is filled before it is inserted into its parent, so the
                // recursion goes as deep as the source nesting.
                addGroupChildren(nestedTarget, nestedSource);
                targetGroup.insertAt(i, nestedTarget);
            }
        }
    }

    /**
     * Returns the index of the first '\n' at or after startIndex, or the text length when there is
     * none. Example: "ab\ncd" from 0 gives 2, and from 3 gives 5. A startIndex at or past the
     * length returns the length at once.
     */
    public static final int indexOfNewline(CharSequence text, int startIndex) {
        int lastIndex = text.length();
        for (int i = startIndex; i < lastIndex; i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return text.length();
    }

    /**
     * The value is converted by string concatenation, so null yields "null cannot be saved...".
     */
    public static final String unsavableValueMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Walks back from endIndex to just after the previous '\n', or to 0. The character at endIndex
     * itself is never checked. Example: in "ab\ncd", endIndex 5 gives 3 and endIndex 2 gives 0.
     */
    public static final int lineStartIndex(CharSequence text, int endIndex) {
        int i = endIndex;
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /**
     * Returns a cursor point as two floats packed into a long, with x in the high 32 bits and y in
     * the low 32. x is the horizontal position of offset i within its paragraph, clamped to the
     * layout width. y is the bottom of i's line, clamped to the height. An offset past the last
     * line returns the fixed constant below instead.
     */
    public static final long getCursorOffset(TextLayout layout, int i, boolean isStart, boolean crossed) {
        ParagraphMetrics multiParagraph = layout.multiParagraph;
        long size = layout.size;

        int line = multiParagraph.lineForOffset(i);
        if (line >= multiParagraph.lineCount) {
            // unspecified offset
            return 9205357640488583168L;
        }

        // z3 is true when exactly one of isStart and crossed is true. Otherwise the previous
        // character, clamped at 0, decides the run direction. Example: isStart true and crossed
        // false use i; both true use i - 1.
        boolean z3 = (isStart && !crossed) || (!isStart && crossed);
        int adjustedIndex = z3 ? i : Math.max(i - 1, 0);

        // Despite its name, isRtl holds whether the paragraph direction equals the bidi run
        // direction at adjustedIndex. Equal directions select primaryHorizontal; different ones
        // select secondaryHorizontal.
        boolean isRtl = layout.paragraphDirectionAt(i) == layout.bidiRunDirectionAt(adjustedIndex);
        multiParagraph.checkOffset(i);

        AnnotatedText annotatedString = multiParagraph.intrinsics.text;
        int length = annotatedString.text.length();
        ArrayList arrayList = multiParagraph.paragraphs;

        // An offset equal to the text length belongs to the last paragraph; any other offset is
        // found by search.
        int lineIndex = i == length ? SharedHelpers.lastIndex(arrayList) : ParagraphSearch.findParagraphIndex(i, arrayList);

        TextSpacingSpans lineInfo = (TextSpacingSpans) arrayList.get(lineIndex);
        InlineTextNode paragraph = lineInfo.paragraph;
        // Converts i to an index local to the found paragraph.
        int localCursorIndex = lineInfo.toLocalIndex(i);

        LayoutWrapper lineLayout = paragraph.layout;

        float horizontal = isRtl
            ? lineLayout.primaryHorizontal(localCursorIndex, false)
            : lineLayout.secondaryHorizontal(localCursorIndex, false);

        // size holds the width in its high half and the height in its low half. Example: with
        // width 200, a horizontal of 250 clamps to 200 and a negative one to 0.
        int maxX = (int) (size >> 32);
        float clampedHorizontal = Ranges.coerceIn(horizontal, 0.0f, maxX);

        float lineBottom = multiParagraph.lineBottom(line);
        int maxY = (int) (size & 4294967295L);
        float clampedVertical = Ranges.coerceIn(lineBottom, 0.0f, maxY);

        // floatToRawIntBits keeps the exact bits. Masking y with 0xFFFFFFFF stops sign extension
        // from overwriting x.
        return ((long) Float.floatToRawIntBits(clampedHorizontal) << 32)
            | (Float.floatToRawIntBits(clampedVertical) & 4294967295L);
    }

    /**
     * Checks attachment on modifierNode.node. A detached node returns FocusRectResult.zero without
     * reaching any coordinator. useOwnBounds gives the coordinator's bounds in root. Otherwise the
     * root's localBoundingBoxOf is used, and clipBounds matters only in that case.
     */
    public static final FocusRectResult resolveLayoutInfo(ModifierNode modifierNode, boolean useOwnBounds, boolean clipBounds) {
        ModifierNode node = modifierNode.node;

        if (!node.attached) {
            return FocusRectResult.zero;
        } else if (!useOwnBounds) {
            LayoutNodeRef coordinator = SharedHelpers.requireCoordinator(modifierNode, 8);
            return UiHelpers.getRootNode(coordinator).localBoundingBoxOf(coordinator, clipBounds);
        } else {
            return SharedHelpers.requireCoordinator(modifierNode, 8).boundsInRoot();
        }
    }

    /**
     * Subclasses supply perform; no static member here calls it.
     */
    public abstract void perform();

    /** ProvideTranslationHost, under the name its restart block uses. */
    public static final void renderWrapped(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        ProvideTranslationHost(modifier, content, composer, changed);
    }

    /** ProvideLocals, under the name its restart block uses. */
    public static final void renderPlain(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        ProvideLocals(modifier, content, composer, changed);
    }
}
