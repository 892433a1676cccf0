/*
 * Collects the helpers a hooking module relies on: installing hook groups into a host app with
 * per-group failure isolation, building and size-limiting the statistics document for AI analysis,
 * and strictly validating an analysis reply. It also holds Compose text field, sheet, list and
 * drawing routines, color packing and coroutine context helpers. installActivityResultHook sets
 * appContext, which postToast needs. prepareAnalysis calls buildStatsJson, which calls the JSON
 * builders and truncateAndClean, while parseAnalysisJson and validateJsonShape check replies
 * against the same section keys. Composables read remembered slots by position, so their order
 * matters, and updateThreadContext must be paired with restoreThreadContext.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.Layout
import android.util.LongSparseArray
import android.view.View
import android.view.translation.ViewTranslationResponse

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import io.github.libxposed.api.XposedModule

import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object HookSupport {
    @JvmField @Volatile var appContext: Context? = null
    @JvmField @Volatile var customTypeface: Typeface? = null
    /**
     * Becomes true only after installActivityResultHook has registered its hook. It is never reset
     * to false here.
     */
    @JvmField @Volatile var customFontInstalled = false

    /**
     * Order matters here. Index i of this array is bit i of the missingMask that parseAnalysisJson
     * builds and also the field index it reports, so bits 0 to 6 stand for these seven keys.
     * validateJsonShape accepts exactly this many members, or this many plus the portrait keys.
     */
    @JvmField
    val overviewSectionKeys: Array<String> = arrayOf(
        "overview",
        "trend",
        "types",
        "authors",
        "topics",
        "features",
        "hours",
    )

    /**
     * Portrait keys follow the overview keys in the protocol numbering, so key i here is field
     * index 7 + i and missingMask bit 7 + i. The first key, portraitTitle, has a 40-character
     * limit in parseAnalysisJson, while the other three allow 600.
     */
    @JvmField
    val portraitSectionKeys: Array<String> = arrayOf(
        "portraitTitle",
        "portrait",
        "contrasts",
        "questions",
    )

    /**
     * Holds seven display labels, the same count as overviewSectionKeys.
     */
    @JvmField
    val sectionLabels: Array<String> = arrayOf(
        "浏览概览", "浏览趋势", "帖子类型占比", "作者排行", "话题排行", "模块功能排行", "浏览时段分布",
    )

    @JvmField val sharedComposable: ComposableLambda = ComposableLambda(-448067489, false, ComposableBodies(6))
    @JvmField val indexedCallbacks: IndexedLambda = IndexedLambda(3)
    @JvmField val NO_OWNER: NoValueMarker = NoValueMarker("NO_OWNER")
    @JvmField val marker1000: StatusMarker = StatusMarker(1000)
    @JvmField val marker1008: StatusMarker

    init {
        StatusMarker(1007)
        marker1008 = StatusMarker(1008)
        StatusMarker(1002)
    }

    @JvmField val NONE: NoValueMarker = NoValueMarker("NONE")
    @JvmField val PENDING: NoValueMarker = NoValueMarker("PENDING")
    /**
     * updateThreadContext returns this when the context holds no thread-context elements.
     * restoreThreadContext treats it as meaning there is nothing to undo.
     */
    @JvmField val NO_THREAD_ELEMENTS: NoValueMarker = NoValueMarker("NO_THREAD_ELEMENTS")
    /**
     * These three fold operations drive the thread-context helpers. threadContextCount folds
     * countAll, restoreThreadContext folds findOne for the single-element case, and
     * updateThreadContext folds updateState when several elements must be captured.
     */
    @JvmField val countAll: ContextFoldOperation = ContextFoldOperation(25)
    @JvmField val findOne: ContextFoldOperation = ContextFoldOperation(26)
    @JvmField val updateState: ContextFoldOperation = ContextFoldOperation(27)

    /**
     * Ends the text field's IME session, if there is one, and always leaves state.session null.
     * Before stopping, it publishes a copy of the buffer's current value through primaryCallback,
     * made by TextFieldValue.copyOf with a null second argument, so listeners receive a value when
     * the session goes away.
     */
    @JvmStatic
    fun endInputSession(state: TextFieldState) {
        val session = state.session
        if (session != null) {
            val buffer = state.dispatcher
            state.primaryCallback.invoke(TextFieldValue.copyOf(buffer.value as TextFieldValue, null, 0L, 3))
            val service = session.service
            // compareAndSet stops platform input only while this session is still the service's
            // current one. If another field has started its own session since, that newer session
            // keeps running and only this state is cleared.
            if (service.currentSession.compareAndSet(session, null)) {
                service.platform.stopInput()
            }
        }
        // state.session is cleared even when there was no session, and even when another session
        // had already replaced this one in the service.
        state.session = null
    }

    /**
     * Throws the Job's cancellation exception when the context carries a Job that is no longer
     * active. A context with no Job passes silently, and so does an active Job.
     */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) {
        val task = context.get(AdjustmentMode.JOB_KEY) as Job?
        if (task != null && !task.isActive()) {
            throw task.cancellationException()
        }
    }

    /**
     * Compares chars case-insensitively in two steps, because upper-casing alone misses pairs
     * whose upper cases differ but whose lower cases agree. Take the ohm sign U+2126 and Greek
     * small omega U+03C9: their upper cases are U+2126 and U+03A9, which differ. Both lower-case
     * to U+03C9, so the final test returns true.
     */
    @JvmStatic
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        // Without ignoreCase only exact equality counts, so 'a' and 'A' return false here.
        if (!ignoreCase) {
            return false
        }
        val upper = Character.toUpperCase(first)
        val upper1 = Character.toUpperCase(second)
        return upper == upper1 || Character.toLowerCase(upper) == Character.toLowerCase(upper1)
    }

    /**
     * Approximates a cube root without Math.cbrt. Each refinement is the Newton step x - (x -
     * v/x²)/3, which equals (2x + v/x²)/3. For v = 8 and an estimate of 2.1, one step gives (4.2 +
     * 8/4.41)/3 ≈ 2.0047, and the second step moves closer to 2. Zero, NaN and infinities get no
     * special case.
     */
    @JvmStatic
    fun fastCbrt(value: Float): Float {
        // Bit-level estimate refined by two Newton steps.
        val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
        val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
        return refined - (refined - value / (refined * refined)) * 0.33333334f
    }

    /**
     * org.json rejects NaN and infinite numbers put into a JSONObject, so a non-finite double
     * becomes JSONObject.NULL instead. portraitEvidenceJson passes every share and diversity value
     * through here, so a NaN share such as 0.0/0.0 becomes null rather than an exception.
     */
    @JvmStatic
    fun finiteOrNull(value: Double): Any {
        if (value.isFinite()) {
            return value
        }
        return JSONObject.NULL
    }

    /**
     * Returns the first element of the flow that satisfies predicate, or throws
     * NoSuchElementException when the flow completes without one. The result slot starts at the
     * NO_VALUE sentinel, so a matching element that is itself null can still be told apart from no
     * match. If collect suspends, the suspension marker is returned unchanged.
     */
    @JvmStatic
    fun firstMatching(flow: Flow, predicate: BiActionHandler, continuation: Continuation): Any? {
        val noValue = SharedHelpers.NO_VALUE
        val found = ValueRef()
        found.element = noValue
        val collector = PredicateCollector(2, predicate, found)
        collector.completion = continuation
        try {
            if (flow.collect(collector, collector) === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
        } catch (abort: AbortFlowException) {
            if (abort.owner !== collector) {
                throw abort
            }
        }
        val result = found.element
        if (result === noValue) {
            throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
        }
        return result
    }

    /**
     * Returns the Job in context. If there is none, it calls Errors.illegalStateWith with the
     * context appended to the message. The null return is reached only if that call returns
     * normally.
     */
    @JvmStatic
    fun requireTask(context: CoroutineContext): Job? {
        val task = context.get(AdjustmentMode.JOB_KEY) as Job?
        if (task != null) {
            return task
        }
        Errors.illegalStateWith(context, "Current context doesn't contain Job in it: ")
        return null
    }

    @JvmStatic
    fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        if (offset <= 0) {
            return 0
        }
        if (offset >= layout.text.length) {
            return layout.lineCount - 1
        }
        var line = layout.getLineForOffset(offset)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        // Only an exact boundary hit changes the answer. Offsets strictly inside a line return
        // getLineForOffset's result as is. If a line's start and end both equal the offset, as on
        // an empty line, the start test wins.
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (upstream) {
                    line--
                    return line
                }
            } else if (!upstream) {
                line++
                return line
            }
        }
        return line
    }

    /**
     * Looks up key in a map of parallel arrays sorted by hash. A binary search finds some index
     * with the hash, and because several keys can share a hash, the run of equal hashes is scanned
     * forward and then backward. A miss returns the bitwise inverse of the index just past the
     * run. Example: hashes [3, 5, 5, 7], absent key with hash 5, returns ~3 = -4.
     */
    @JvmStatic
    fun indexOfKey(array: HashedArray, key: Any?, hash: Int): Int {
        val size = array.size
        // An empty map answers -1, the inverse of insertion point 0, without touching the arrays.
        if (size == 0) {
            return -1
        }
        var index: Int
        try {
            index = ArrayUtils.binarySearch(array.hashes, size, hash)
        } catch (_: IndexOutOfBoundsException) {
            throw ConcurrentModificationException()
        }
        // A negative search result is already the encoded insertion point and is returned as is.
        // Otherwise the slot the search landed on is checked before the neighbouring slots with
        // the same hash.
        if (index < 0 || SharedOps.areEqual(key, array.keys[index])) {
            return index
        }
        var end = index + 1
        while (end < size && array.hashes[end] == hash) {
            if (SharedOps.areEqual(key, array.keys[end])) {
                return end
            }
            end++
        }
        index--
        while (index >= 0 && array.hashes[index] == hash) {
            if (SharedOps.areEqual(key, array.keys[index])) {
                return index
            }
            index--
        }
        return end.inv()
    }

    /**
     * Registers one hook with a coordinator-backed HookCallback on onActivityResult(int, int,
     * Intent) of the host's main activity class, or of the nearest superclass that declares it. It
     * also sets appContext for postToast, sets customFontInstalled and records a custom_font
     * status line in warnings. It throws NoSuchMethodException when no class in the hierarchy
     * declares the method.
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun installActivityResultHook(
        module: XposedModule,
        context: Context,
        classLoader: ClassLoader,
        coordinator: StorageHelper,
        warnings: StartupStatusMap,
    ) {
        // An Application is stored as is. Any other context is replaced by its applicationContext
        // and is kept itself only when that is null.
        appContext = context as? Application ?: context.applicationContext ?: context
        val activityClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.android.main.MainActivity")
        var receiver = activityClass
        var method: Method? = null
        // Walk up the hierarchy until some class declares onActivityResult.
        while (receiver != null && method == null) {
            try {
                method = DexReflectionUtils.findMethod(
                    receiver,
                    "onActivityResult",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java,
                )
            } catch (_: NoSuchMethodException) {
                receiver = receiver.superclass
            }
        }
        if (method == null) {
            throw NoSuchMethodException("Activity result receiver")
        }
        // Registration happens only after the lookup has succeeded, so customFontInstalled and the
        // warning are set only once a hook is actually registered.
        XposedHookUtils.registerHook(module, method, "xai.font.import", 50, HookCallback(coordinator, 9))
        customFontInstalled = true
        warnings.put("custom_font", "字体导入回调已安装；文件留在宿主私有目录")
    }

    /**
     * Installs every hook group in a fixed order. Each group runs through runHookGroup, so an
     * exception in one group is reported under that group's name and the next group still runs.
     * The last three groups need an Application.
     */
    @JvmStatic
    fun installHookGroups(
        module: XposedModule,
        context: Context,
        classLoader: ClassLoader,
        coordinator: StorageHelper,
        warnings: StartupStatusMap,
    ) {
        runHookGroup(warnings, "timeline", HookGroupTask(module, context, classLoader, coordinator, warnings, 6))
        runHookGroup(warnings, "features", HookGroupTask(8, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "navigation", HookGroupTask(module, context, classLoader, coordinator, warnings, 9))
        runHookGroup(warnings, "reply_sort", HookGroupTask(10, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "custom_font", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 5))
        runHookGroup(warnings, "share", ShareHookTask(module, coordinator, warnings, 10))
        runHookGroup(warnings, "appearance", HookGroupTask(module, context, classLoader, coordinator, warnings, 11))
        runHookGroup(warnings, "media_download", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 6))
        runHookGroup(warnings, "actions", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 7))
        runHookGroup(warnings, "canonical", HookGroupTask(12, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "timeline_behavior", HookGroupTask(module, context, classLoader, coordinator, warnings, 0))
        runHookGroup(warnings, "profile_media", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 0))
        runHookGroup(warnings, "local_capabilities", HookGroupTask(1, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "playback", HookGroupTask(2, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "network", HookGroupTask(3, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "ad_views", HookGroupTask(4, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "accent_color", HookGroupTask(5, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "translation", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 1))
        runHookGroup(warnings, "scroll", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 2))
        runHookGroup(warnings, "crashlytics", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 3))
        runHookGroup(warnings, "browser", HookGroupTask(7, coordinator, warnings, module, classLoader))
        runHookGroup(warnings, "share_download_entry", ContextHookGroupTask(module, context, classLoader, coordinator, warnings, 4))
        // Without an Application these three groups are never attempted, so they record neither a
        // failure entry nor a finished event.
        if (context is Application) {
            runHookGroup(warnings, "local_analytics", TaskRunnable3(module, context, classLoader, coordinator, warnings))
            runHookGroup(warnings, "automation", ApplicationHookGroupTask(module, context, classLoader, coordinator, warnings, 0))
            runHookGroup(warnings, "post_gestures", ApplicationHookGroupTask(module, context, classLoader, coordinator, warnings, 1))
        }
    }

    /**
     * A detached node has no coordinator to invalidate, so the call does nothing then. The
     * DrawNode is cast to ModifierNode, so it must be one.
     */
    @JvmStatic
    fun invalidateLayer(node: DrawNode) {
        if ((node as ModifierNode).node.isAttached) {
            NodeUtils.requireCoordinator(node, 1).invalidateLayer()
        }
    }

    /**
     * Attaches a completion handler to a Job, and the returned handle removes it again. An
     * AbstractJob takes the handler directly. Any other Job gets the handler wrapped in a function
     * reference to CompletionCallback.invoke(Throwable), with the handler's own isOnCancelling
     * answer passed alongside onCancelling.
     */
    @JvmStatic
    fun invokeOnCompletion(task: Job, onCancelling: Boolean, handler: CompletionCallback): DisposableHandle {
        if (task is AbstractJob) {
            return task.attachCompletion(onCancelling, handler)
        }
        return task.registerHandler(
            handler.isOnCancelling(),
            onCancelling,
            FunctionRef(1, handler, CompletionCallback::class.java, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0, 2),
        )
    }

    /**
     * A context without a Job counts as active, so code running outside any Job never sees itself
     * as cancelled.
     */
    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean {
        val task = context.get(AdjustmentMode.JOB_KEY) as Job?
        if (task != null) {
            return task.isActive()
        }
        return true
    }

    /**
     * Character.isWhitespace leaves out non-breaking spaces such as U+00A0 and U+202F.
     * Character.isSpaceChar includes those but leaves out controls such as tab and newline. The
     * union accepts both groups.
     */
    @JvmStatic
    fun isWhitespaceOrSpace(value: Char): Boolean {
        return Character.isWhitespace(value) || Character.isSpaceChar(value)
    }

    /**
     * Runs one hook group and reports how it ended. The counter shared by all hook registrations
     * is read before and after the run, and the difference is logged as a lower bound for this
     * group. Any Throwable, Errors included, is caught: the group is recorded in warnings, an
     * installation failure is sent to Analytics, and control returns normally to the caller.
     */
    @JvmStatic
    fun runHookGroup(warnings: StartupStatusMap, group: String, runnable: Runnable) {
        val registrations: AtomicInteger = XposedHookUtils.registrationCount
        val before = registrations.get()
        try {
            runnable.run()
            Analytics.observed(group, "hook_group_finished", "OBSERVED", "registrations_lower_bound=" + (registrations.get() - before))
        } catch (error: Throwable) {
            // A failing group is isolated so the remaining groups still install.
            ErrorNames.reportInstallFailure(error, "安装失败，已隔离：", warnings, group)
            Analytics.failure(5, group, "hook_group_install", "installation_failed", error)
        }
    }

    /**
     * Keeps only the first six entries, in list order. Each side label is cut to 60 characters and
     * cleaned. The count is copied without clamping.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun rankingJson(values: List<CrossTabEntry>): JSONArray {
        val result = JSONArray()
        for (index in 0 until minOf(6, values.size)) {
            val item = values[index]
            result.put(
                JSONObject()
                    .put("left", truncateAndClean(item.left, 60))
                    .put("right", truncateAndClean(item.right, 60))
                    .put("count", item.count)
            )
        }
        return result
    }

    /**
     * Builds a model label from the display name, cut to 80 characters, and the model field, cut
     * to 120, joined by a middle dot. Both parts go through truncateAndClean, so a null part
     * becomes an empty string.
     */
    @JvmStatic
    fun modelSummary(profile: ModelConfig): String {
        return truncateAndClean(profile.displayName, 80) + " · " + truncateAndClean(profile.model, 120)
    }

    /**
     * Starts a coroutine in scope, with mask bits selecting options. Bit 1 replaces the given
     * context with EmptyContext. Bit 2 selects CoroutineStart.DEFAULT; without it the start is
     * UNDISPATCHED, which runs block in the caller's thread until its first suspension. Example:
     * mask 3 ignores context and dispatches block, while mask 0 uses context and runs block at
     * once.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: BiActionHandler, mask: Int): CoroutineJob {
        var taskContext = context
        if ((mask and 1) != 0) {
            taskContext = EmptyContext.INSTANCE
        }
        val start = if ((mask and 2) != 0) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        var combined = SharedOps.combineContexts(scope.scopeContext(), taskContext, true)
        val dispatcher = DispatcherDefaults.defaultDispatcher
        // The default dispatcher is added only when nothing in the combined context intercepts
        // continuations. A dispatcher supplied by scope or by context is therefore kept.
        if (combined !== dispatcher && combined.get(ContextKey.INTERCEPTOR) == null) {
            combined = combined.plus(dispatcher)
        }
        val task: CoroutineJob = if (start == CoroutineStart.LAZY) {
            JobRunner(combined, block)
        } else {
            CoroutineJob(combined, true)
        }
        task.start(start, task, block)
        return task
    }

    /**
     * Converts one 8-bit sRGB channel to linear light using the standard sRGB transfer curve.
     * Values up to 0.04045 use the linear segment, and larger values use the 2.4-power segment.
     * Channel 10 gives 10/255 ≈ 0.0392, then ≈ 0.00304. Channel 128 gives 0.502, then ((0.502 +
     * 0.055) / 1.055)^2.4 ≈ 0.216. Input outside 0..255 is not clamped.
     */
    @JvmStatic
    fun srgbToLinear(channel: Int): Double {
        val normalized = channel / 255.0
        if (normalized <= 0.04045) {
            return normalized / 12.92
        }
        return Math.pow((normalized + 0.055) / 1.055, 2.4)
    }

    /**
     * Tells the IME session where the focused text is, working inside the current snapshot. It
     * does nothing unless the state has a layout holder, a session and attached coordinates. The
     * finally block restores the previous snapshot on the early returns as well.
     */
    @JvmStatic
    fun notifyFocusedRect(state: TextFieldState, value: TextFieldValue, mapping: OffsetMapping) {
        val snapshot = Snapshots.current()
        val observer = snapshot?.readObserver()
        val previous = Snapshots.makeCurrent(snapshot)
        try {
            val holder = state.getSelection() ?: return
            val session = state.session ?: return
            val coordinates = state.getAttachedCoordinates() ?: return
            StateUtils.notifyFocusedRect(value, state.delegate, holder.value, coordinates, session, state.isVisible(), mapping)
        } finally {
            Snapshots.restore(snapshot, previous, observer)
        }
    }

    /**
     * Text is too large if it breaks either limit, 16000 UTF-16 chars or 32768 UTF-8 bytes. 12000
     * CJK characters pass the char limit but encode to 36000 bytes, so they are reported as too
     * large. 20000 ASCII characters fail on length alone. reportAggregate prints the same two
     * figures as the budget.
     */
    @JvmStatic
    fun exceedsSizeLimit(value: String): Boolean = value.length > 16000 ||
            value.toByteArray(StandardCharsets.UTF_8).size > 32768

    /**
     * Accepts only a trimmed six-digit #RRGGBB string and returns it as an opaque ARGB int. Null,
     * blank, three-digit and eight-digit forms give null. For "#ff0000", parsing gives 0xff0000,
     * OR-ing 0xff000000 gives 0xffff0000, and toInt() turns that into -65536. The regex has
     * already rejected every non-hex character, so parseLong cannot fail here.
     */
    @JvmStatic
    fun parseHexColor(value: String?): Int? {
        if (value != null && !value.trim { it <= ' ' }.isEmpty()) {
            val trimmed = value.trim { it <= ' ' }
            if (!trimmed.matches(Regex("#[0-9a-fA-F]{6}"))) {
                return null
            }
            return (java.lang.Long.parseLong(trimmed.substring(1), 16) or 0xff000000L).toInt()
        }
        return null
    }

    /**
     * Validates the text of an AI analysis and turns it into an AiAnalysis with seven overview
     * paragraphs, four portrait strings and a compact JSON copy. It accepts exactly one JSON
     * object, optionally inside a ``` or ```json fence. The keys must be the seven overview keys,
     * or those plus the four portrait keys, all with non-empty string values within the length
     * limits. Every failure leaves as AnalysisFormatException.
     */
    @JvmStatic
    fun parseAnalysisJson(value: String?): AiAnalysis {
        try {
            if (value == null) {
                throw AnalysisFormatException(1)
            }
            // The raw limit of 4032 is checked before any trimming or parsing, so an oversized
            // reply is rejected early with kind 9, which reportValidationError names
            // TOTAL_TOO_LONG.
            if (value.length > 4032) {
                throw AnalysisFormatException(9, -1, value.length, 0)
            }

            var normalized = value.trim { it <= ' ' }

            // A fenced reply must have its header alone on the first line and must end with the
            // closing fence. "```JSON" passes because the header is compared ignoring case, while
            // a header such as "```js" is rejected. The body between the first newline and the
            // final fence becomes the text that gets parsed.
            if (normalized.startsWith("```")) {
                val firstLineEnd = normalized.indexOf('\n')
                // This IllegalArgumentException, like the others in this method, is caught at the
                // end and reported as kind 2, INVALID_JSON.
                if (firstLineEnd < 0 || !normalized.endsWith("```")) throw IllegalArgumentException()
                val fenceHeader = normalized.substring(0, firstLineEnd).trim { it <= ' ' }
                if (!"```json".equals(fenceHeader, ignoreCase = true) && fenceHeader != "```") {
                    throw IllegalArgumentException()
                }
                normalized = normalized.substring(firstLineEnd + 1, normalized.length - 3).trim { it <= ' ' }
            }
            // Anything that does not start with { after unwrapping, such as a JSON array or plain
            // prose, is kind 1, NOT_JSON.
            if (!normalized.startsWith("{")) throw AnalysisFormatException(1)

            val tokener = JSONTokener(normalized)
            val json = tokener.nextValue() as? JSONObject ?: throw IllegalArgumentException()
            // JSONTokener.nextClean returns the zero character at end of input. Any text after the
            // object, such as a second object, is therefore rejected.
            if (tokener.nextClean().code != 0) throw IllegalArgumentException()

            // Bits 0–6 flag missing overview keys. Portrait keys are checked only when the object
            // does not have exactly seven keys, and they flag bits 7–10. A ten-key object lacking
            // only "portrait" gives 1 shl 8 = 256. The seven overview keys plus one unknown key
            // lack all four portrait keys, giving 0x780, so that object fails as missing fields,
            // not extra fields.
            var missingMask = 0
            overviewSectionKeys.indices.forEach { index -> if (!json.has(overviewSectionKeys[index])) missingMask = missingMask or (1 shl index) }
            if (json.length() != overviewSectionKeys.size) {
                portraitSectionKeys.indices.forEach { index -> if (!json.has(portraitSectionKeys[index])) missingMask = missingMask or (1 shl (overviewSectionKeys.size + index)) }
            }
            if (missingMask != 0) throw AnalysisFormatException(3, -1, json.length(), missingMask)
            // With nothing missing, the key count picks the variant. 11 keys means every portrait
            // field is present and 7 means overview only. Any other count, which must be 12 or
            // more since every expected key was found, is kind 4, EXTRA_FIELDS.
            val portraitRequired = json.length() == overviewSectionKeys.size + portraitSectionKeys.size
            if (!portraitRequired && json.length() != overviewSectionKeys.size) {
                throw AnalysisFormatException(4)
            }

            val doc = JSONObject()
            // The array index is also the reported field index, so a non-string value under
            // "topics" reports field 4 with kind 5. Values are stored trimmed, and a value made
            // only of spaces counts as empty, kind 6.
            val paragraphs = Array(overviewSectionKeys.size) { index ->
                val value = json.get(overviewSectionKeys[index])
                if (value !is String) throw AnalysisFormatException(5, index, -1, 0)
                val trimmed = value.trim { it <= ' ' }
                if (trimmed.isEmpty()) throw AnalysisFormatException(6, index, 0, 0)
                if (trimmed.length > 600) {
                    throw AnalysisFormatException(7, index, trimmed.length, 0)
                }
                doc.put(overviewSectionKeys[index], trimmed)
                trimmed
            }
            // For a seven-key reply the portrait stays four empty strings and none of its keys
            // enter doc.
            val portrait = arrayOf("", "", "", "")
            if (portraitRequired) {
                portraitSectionKeys.indices.forEach { index ->
                    val protocolIndex = overviewSectionKeys.size + index
                    val value = json.get(portraitSectionKeys[index])
                    if (value !is String) throw AnalysisFormatException(5, protocolIndex, -1, 0)
                    portrait[index] = value.trim { it <= ' ' }
                    if (portrait[index].isEmpty()) throw AnalysisFormatException(6, protocolIndex, 0, 0)
                    // portraitTitle allows 40 characters and the other portrait fields allow 600.
                    // A 45-character title fails as kind 7 for field 7.
                    val limit = if (index == 0) {
                        40
                    } else {
                        600
                    }
                    if (portrait[index].length > limit) {
                        throw AnalysisFormatException(
                            7,
                            protocolIndex,
                            portrait[index].length,
                            0,
                        )
                    }
                    doc.put(portraitSectionKeys[index], portrait[index])
                }
            }
            // Checks the raw normalized text rather than the parsed object. It requires a flat
            // object of string-to-string members, 7 or 11 of them, and any
            // IllegalArgumentException it throws becomes kind 2.
            validateJsonShape(normalized)
            // The compact copy holds only the validated, trimmed fields. It must stay within 4000
            // characters, even though the raw input may be up to 4032.
            val compact = doc.toString()
            if (compact.length > 4000) {
                throw AnalysisFormatException(9, -1, compact.length, 0)
            }
            return AiAnalysis(paragraphs, portrait, compact)
        } catch (exception: AnalysisFormatException) {
            throw exception
        } catch (_: Exception) {
            throw AnalysisFormatException(2)
        }
    }

    /**
     * Builds the portraitEvidence object for buildStatsJson with fixed caps: five observation
     * cards, a weekday-by-hour matrix of at most 7 rows of 24 values, nine limitations of 140
     * characters, and six entries per joint ranking. Ratios go through finiteOrNull.
     * buildStatsJson may later remove weekComparison, monthComparison, weekdayHoursMondayFirst,
     * localCompositeObservations and parts of selectedComparison to meet the size limits.
     */
    @JvmStatic
    fun portraitEvidenceJson(digest: AnalyticsSource): JSONObject {
        // Only the first five cards in list order are used. Each card's five text fields are cut
        // to their own limits of 40, 40, 110, 150 and 110 characters.
        fun rankings(list: List<InsightCard>): JSONArray = JSONArray().also { result ->
            for (index in 0 until minOf(5, list.size)) {
                val item = list[index]
                result.put(
                    JSONObject()
                        .put("id", truncateAndClean(item.id, 40))
                        .put("title", truncateAndClean(item.title, 40))
                        .put("observation", truncateAndClean(item.observation, 110))
                        .put("evidence", truncateAndClean(item.evidence, 150))
                        .put("limitation", truncateAndClean(item.limitation, 110))
                )
            }
        }
        // Rows shorter than 24 give shorter arrays rather than padded ones, and hour values are
        // copied without clamping. buildStatsJson, by contrast, always writes 24 padded slots for
        // viewsByLocalHour.
        val weekly = JSONArray().also { result ->
            for (day in 0 until minOf(7, digest.weekdayHours.size)) {
                val hours = JSONArray()
                for (hour in 0 until minOf(24, digest.weekdayHours[day].size)) {
                    hours.put(digest.weekdayHours[day][hour])
                }
                result.put(hours)
            }
        }
        return JSONObject()
            .put("startDate", digest.startDate)
            .put("endDate", digest.endDate)
            .put("evidenceLevel", digest.evidenceLevel)
            .put("browseDays", digest.browseDays)
            .put("authorsAcrossFullDistribution", digest.authorsAcrossFullDistribution)
            .put("topicsAcrossFullDistribution", digest.topicsAcrossFullDistribution)
            .put("topicOccurrences", digest.topicOccurrences)
            .put("crossDayRepeatedWorks", digest.crossDayRepeatedWorks)
            .put("authorDiversity", finiteOrNull(digest.authorDiversity))
            .put("topicDiversity", finiteOrNull(digest.topicDiversity))
            .put("topAuthorShare", finiteOrNull(digest.topAuthorShare))
            .put("topTopicShare", finiteOrNull(digest.topTopicShare))
            .put("crossDayRepeatShare", finiteOrNull(digest.crossDayRepeatShare))
            .put("nightShare", finiteOrNull(digest.nightShare))
            .put("weekendShare", finiteOrNull(digest.weekendShare))
            .put("capturedVisits", digest.capturedVisits)
            .put("finishedVisits", digest.finishedVisits)
            .put("visibleMillis", digest.visibleMillis)
            .put("queueDropped", digest.queueDropped)
            .put("featureSources", featureTopJson(digest.featureSources))
            .put("weekdayHoursMondayFirst", weekly)
            .put("selectedComparison", comparisonJson(digest.selectedComparison))
            .put("weekComparison", comparisonJson(digest.weekComparison))
            .put("monthComparison", comparisonJson(digest.monthComparison))
            .put("localCompositeObservations", rankings(digest.compositeObservations))
            .put("coverageLimitations", JSONArray().also { result ->
                for (index in 0 until minOf(9, digest.coverageLimitations.size)) {
                    // Each limitation is cast to String? before cleaning, so the list must hold
                    // strings or nulls.
                    result.put(truncateAndClean(digest.coverageLimitations[index] as String?, 140))
                }
            })
            .put("jointObserved", JSONObject()
                .put("summaryLimitPerDimension", 6)
                .put("hourAndTopic", rankingJson(digest.hourAndTopic))
                .put("typeAndAction", rankingJson(digest.typeAndAction)))
            .put(
                "units",
                "份额为0至1；多样性仅为内容分布计算量，不是心理人格分数；visibleMillis仅为有焦点且可见的采样停留。关联记录从升级后积累，不能回填旧历史。"
            )
    }

    /**
     * Prepares one analysis without starting any network call. It loads the selected model
     * profile, checks the day range, wraps the profile in a one-entry AgentConfigWriter and builds
     * the statistics document. The trace marks the model reference only through
     * TelemetryUtils.sha256Prefix. A failure is logged and rethrown as AnalysisFailedException,
     * with any other RuntimeException mapped to kind 7 and status 0.
     */
    @JvmStatic
    fun prepareAnalysis(config: SettingsStore, stats: ProfileSnapshot, days: Int, selfReport: String): AnalysisRun {
        val trace = TelemetryUtils.startSpan("analytics_ai_analysis", "explicit_user_analysis")
        val log = trace.log
        val recorder = StageRecorder(0)
        reportPrepareStage(recorder, "prepare", 0, 0)
        try {
            // requireModelProfile reports an unusable configuration through Errors.illegalState.
            // The !! turns a null return into a NullPointerException, which the RuntimeException
            // handler maps to kind 7.
            val profile = requireModelProfile(config)!!
            val modelRef = profile.ref
            log.selectConfiguration(Analytics.fields(java.util.Map.of("ai_model", profile.modelType().toString())), "immutable_analysis_profile")
            // Only 0, 1, 7, 30 and 90 are accepted, and 0 and 1 get their own range labels in
            // buildStatsJson. Any other value, such as 14, throws here and leaves this method as
            // kind 7.
            if (days != 0 && days != 1 && days != 7 && days != 30 && days != 90) {
                throw IllegalArgumentException()
            }
            val catalog = AgentConfigWriter(Collections.singletonList(profile), modelRef)
            val document = buildStatsJson(stats, days, selfReport, recorder)!!
            trace.mark(
                "prepared",
                "days=" + days + "; document_chars=" + document.length + "; model_ref=" + TelemetryUtils.sha256Prefix(modelRef) +
                        "; network_started=false",
            )
            return AnalysisRun(catalog, modelSummary(profile), document, recorder, trace)
        } catch (error: AnalysisFailedException) {
            trace.fail("prepare", error)
            val kind = error.kind
            log.finish("FAILED", ErrorNames.kindName(kind).lowercase(Locale.ROOT), "network_started=false")
            reportPrepareStage(recorder, "failed", kind, error.status)
            throw error
        } catch (error: RuntimeException) {
            trace.fail("prepare", error)
            log.finish("FAILED", "configuration_or_aggregation_failed", "network_started=false")
            reportPrepareStage(recorder, "failed", 7, 0)
            throw AnalysisFailedException(7, 0)
        }
    }

    /**
     * Turns a validation failure into one log line through reporter. Kinds 1–10 map to fixed
     * reason names, which are written lower-cased, so kind 3 appears as
     * formatReason=missing_fields. An unknown kind throws inside the try, and that exception is
     * swallowed just like one from reporter itself. In that case nothing is logged and nothing
     * propagates.
     */
    @JvmStatic
    fun reportValidationError(reporter: Consumer<String>?, error: AnalysisFormatException) {
        try {
            val reason = when (error.kind) {
                1 -> "NOT_JSON"
                2 -> "INVALID_JSON"
                3 -> "MISSING_FIELDS"
                4 -> "EXTRA_FIELDS"
                5 -> "WRONG_TYPE"
                6 -> "EMPTY_FIELD"
                7 -> "FIELD_TOO_LONG"
                8 -> "MISSING_PORTRAIT"
                9 -> "TOTAL_TOO_LONG"
                10 -> "PROTOCOL_ENVELOPE"
                else -> throw NullPointerException()
            }
            reporter?.accept(
                "stage=validate formatReason=${reason.lowercase(Locale.ROOT)} " +
                        "field=${error.missingField} chars=${error.actualLength} missingMask=${error.missingMask}"
            )
        } catch (_: RuntimeException) {
        }
    }

    /**
     * Serializes the first ten entries in list order. Labels are cut to 60 characters, and
     * negative counts are clamped to 0, so a count of -3 is written as 0.
     */
    @JvmStatic
    fun featureTopJson(list: List<NamedTimestamp2>): JSONArray {
        val result = JSONArray()
        for (index in 0 until minOf(10, list.size)) {
            val item = list[index]
            result.put(
                JSONObject()
                    .put("label", truncateAndClean(item.label, 60))
                    .put("count", maxOf(0L, item.count))
            )
        }
        return result
    }

    /**
     * Reports one stage line. kind is NONE when category is 0 and otherwise
     * ErrorNames.kindName(category). Elapsed time runs from startedAt, a System.nanoTime value,
     * and is clamped at 0 and floored to whole milliseconds, so 2.9 ms reads as elapsedMs=2.
     * Runtime exceptions from reporter are swallowed.
     */
    @JvmStatic
    fun reportStage(
        reporter: Consumer<String>?,
        stage: String,
        category: Int,
        status: Int,
        characters: Int,
        startedAt: Long,
    ) {
        try {
            reporter?.accept(
                "stage=$stage kind=${if (category == 0) "NONE" else ErrorNames.kindName(category)} " +
                        "status=$status chars=$characters elapsedMs=${maxOf(0L, System.nanoTime() - startedAt) / 1_000_000L}"
            )
        } catch (_: RuntimeException) {
        }
    }

    /**
     * Returns the platform View that hosts the node's layout. A detached node is reported through
     * InlineChecks.illegalState before any lookup. The owner is cast to View, so it must be one.
     */
    @JvmStatic
    fun requireView(node: ModifierNode): View {
        if (!(node as ModifierNode).node.isAttached) {
            InlineChecks.illegalState("Cannot get View because the Modifier node is not currently attached.")
        }
        return LayoutOwnerUtils.requireOwner(NodeUtils.requireLayoutNode(node)) as View
    }

    /**
     * Packs a color into a 64-bit value. For sRGB, components are clamped to 0..1, scaled by 255
     * with rounding and placed as an ARGB int in the upper 32 bits. (r, g, b, a) = (1, 0.5, 0, 1)
     * gives alpha 255, red 255, green 0.5 × 255 + 0.5 = 128 and blue 0, which is 0xFFFF8000
     * shifted left by 32. Other spaces use half-float components.
     */
    @JvmStatic
    fun packColor(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace2): Long {
        var r = red
        var g = green
        var a = alpha
        val srgb = colorSpace.isSrgb()
        val one = 1.0f
        var clamped = 0.0f
        if (srgb) {
            // 8-bit ARGB in the upper 32 bits.
            if (a < 0.0f) {
                a = 0.0f
            }
            val alphaBits = ((if (a > 1.0f) 1.0f else a) * 255.0f + 0.5f).toInt() shl 24
            if (r < 0.0f) {
                r = 0.0f
            }
            val redBits = alphaBits or (((if (r > 1.0f) 1.0f else r) * 255.0f + 0.5f).toInt() shl 16)
            if (g < 0.0f) {
                g = 0.0f
            }
            val greenBits = redBits or (((if (g > 1.0f) 1.0f else g) * 255.0f + 0.5f).toInt() shl 8)
            // clamped starts at 0, so a negative blue stays 0.
            if (!(blue < 0.0f)) {
                clamped = blue
            }
            val packed = (greenBits or ((if (!(clamped > 1.0f)) clamped else one) * 255.0f + 0.5f).toInt()).toLong() shl 32
            val unusedMarker = ColorValue.UNSPECIFIED
            return packed
        }
        // The component count sits in the upper 32 bits of the model value. Only a three-component
        // space fills the three half-float slots.
        if ((colorSpace.model shr 32).toInt() != 3) {
            InlineChecks.fail("Color only works with ColorSpaces with 3 components")
        }
        val spaceId = colorSpace.id
        if (spaceId == -1) {
            InlineChecks.fail("Unknown color space, please use a color space in ColorSpaces")
        }
        // Each component becomes a half float: 16 bits red, green, blue, then 10 bits alpha and 6 bits space id.
        var low0 = colorSpace.getMinValue(0)
        val high0 = colorSpace.getMaxValue(0)
        // Clamps red into the range of component 0. A value below min becomes min, and anything
        // else is then capped at max.
        if (!(r < low0)) {
            low0 = r
        }
        // Converts the clamped float to IEEE half precision by hand. The exponent is rebiased from
        // 127 to 15 by subtracting 112, and the mantissa keeps its top 10 of 23 bits. Rounding
        // adds one when bit 12, the highest dropped bit, is set, and the carry may run into the
        // exponent. 1.0f becomes 0x3C00 and 0.5f becomes 0x3800.
        val bits0 = java.lang.Float.floatToRawIntBits(if (!(low0 > high0)) low0 else high0)
        val sign0 = bits0 ushr 31
        var exp0 = (bits0 ushr 23) and 0xff
        val mant0 = bits0 and 0x7fffff
        val half0: Int
        // Exponent 255 marks infinity or NaN in the float. The half gets exponent 31 and, for a
        // NaN, mantissa 512, so it is still a NaN.
        if (exp0 == 255) {
            val mantissa = if (mant0 != 0) 512 else 0
            exp0 = 31
            half0 = mantissa or ((sign0 shl 15) or (exp0 shl 10))
        } else {
            exp0 -= 112
            if (exp0 >= 31) {
                exp0 = 49
                half0 = 0 or ((sign0 shl 15) or (exp0 shl 10))
            } else if (exp0 <= 0) {
                val mantissa: Int
                if (exp0 >= -10) {
                    val shifted = (mant0 or 0x800000) shr (1 - exp0)
                    mantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    exp0 = 0
                } else {
                    mantissa = 0
                    exp0 = 0
                }
                half0 = mantissa or ((sign0 shl 15) or (exp0 shl 10))
            } else {
                val mantissa = mant0 shr 13
                half0 = if ((bits0 and 0x1000) != 0) {
                    (((exp0 shl 10) or mantissa) + 1) or (sign0 shl 15)
                } else {
                    mantissa or ((sign0 shl 15) or (exp0 shl 10))
                }
            }
        }
        val short0 = half0.toShort()
        // Green and blue repeat the red conversion, using the ranges of components 1 and 2.
        var low1 = colorSpace.getMinValue(1)
        val high1 = colorSpace.getMaxValue(1)
        if (!(g < low1)) {
            low1 = g
        }
        val bits1 = java.lang.Float.floatToRawIntBits(if (!(low1 > high1)) low1 else high1)
        val sign1 = bits1 ushr 31
        var exp1 = (bits1 ushr 23) and 0xff
        val mant1 = bits1 and 0x7fffff
        val half1: Int
        if (exp1 == 255) {
            val mantissa = if (mant1 != 0) 512 else 0
            exp1 = 31
            half1 = mantissa or ((sign1 shl 15) or (exp1 shl 10))
        } else {
            exp1 -= 112
            if (exp1 >= 31) {
                exp1 = 49
                half1 = 0 or ((sign1 shl 15) or (exp1 shl 10))
            } else if (exp1 <= 0) {
                val mantissa: Int
                if (exp1 >= -10) {
                    val shifted = (mant1 or 0x800000) shr (1 - exp1)
                    mantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    exp1 = 0
                } else {
                    mantissa = 0
                    exp1 = 0
                }
                half1 = mantissa or ((sign1 shl 15) or (exp1 shl 10))
            } else {
                val mantissa = mant1 shr 13
                half1 = if ((bits1 and 0x1000) != 0) {
                    (((exp1 shl 10) or mantissa) + 1) or (sign1 shl 15)
                } else {
                    mantissa or ((sign1 shl 15) or (exp1 shl 10))
                }
            }
        }
        val short1 = half1.toShort()
        var low2 = colorSpace.getMinValue(2)
        val high2 = colorSpace.getMaxValue(2)
        if (!(blue < low2)) {
            low2 = blue
        }
        val bits2 = java.lang.Float.floatToRawIntBits(if (!(low2 > high2)) low2 else high2)
        val sign2 = bits2 ushr 31
        var exp2 = (bits2 ushr 23) and 0xff
        val mant2 = 0x7fffff and bits2
        val half2: Int
        if (exp2 == 255) {
            val mantissa = if (mant2 != 0) 512 else 0
            exp2 = 31
            half2 = mantissa or ((sign2 shl 15) or (exp2 shl 10))
        } else {
            exp2 -= 112
            if (exp2 >= 31) {
                exp2 = 49
                half2 = 0 or ((sign2 shl 15) or (exp2 shl 10))
            } else if (exp2 <= 0) {
                val mantissa: Int
                if (exp2 >= -10) {
                    val shifted = (mant2 or 0x800000) shr (1 - exp2)
                    mantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                } else {
                    mantissa = 0
                }
                half2 = mantissa or ((sign2 shl 15) or (0 shl 10))
            } else {
                val mantissa = mant2 shr 13
                half2 = if ((bits2 and 0x1000) != 0) {
                    (((exp2 shl 10) or mantissa) + 1) or (sign2 shl 15)
                } else {
                    mantissa or ((sign2 shl 15) or (exp2 shl 10))
                }
            }
        }
        val short2 = half2.toShort()
        // Alpha is clamped to 0..1 and scaled to 10 bits, so 0.5 becomes 0.5 × 1023 + 0.5 = 512.
        if (!(a < 0.0f)) {
            clamped = a
        }
        // The id is masked to 6 bits and each half to 16 bits before shifting. Sign extension from
        // toShort().toLong() therefore cannot spill into neighbouring fields.
        val packed = (spaceId.toLong() and 0x3fL) or (((short0.toLong() and 0xffffL) shl 48) or
                ((short1.toLong() and 0xffffL) shl 32) or ((0xffffL and short2.toLong()) shl 16) or
                ((((if (!(clamped > 1.0f)) clamped else one) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6))
        val unusedMarker = ColorValue.UNSPECIFIED
        return packed
    }

    /**
     * Undoes what updateThreadContext did for the same context, taking that method's return value
     * as state. NO_THREAD_ELEMENTS means nothing changed. Any other non-ArgumentBuffer state is
     * the single-element case and ends one trace section. An ArgumentBuffer ends one section per
     * captured key, walking from the last key back to the first.
     */
    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, state: Any?) {
        if (state !== NO_THREAD_ELEMENTS) {
            if (state !is ArgumentBuffer) {
                val element = context.fold(findOne, null) as ContextElementSlot
                Trace.endSection()
                return
            }
            val elements = state.keys
            var index = elements.size - 1
            if (index >= 0) {
                while (true) {
                    val next = index - 1
                    checkNotNull(elements[index])
                    val saved = state.values[index]
                    Trace.endSection()
                    if (next < 0) {
                        return
                    }
                    index = next
                }
            }
        }
    }

    /**
     * Places a 32-bit ARGB int in the upper half of a packed color with the lower half zero, the
     * same layout the sRGB branch of packColor produces. The sign extension from toLong() is
     * shifted out, so 0xFF0000FF becomes 0xFF0000FF00000000.
     */
    @JvmStatic
    fun colorFromInt(value: Int): Long {
        val unusedMarker = ColorValue.UNSPECIFIED
        return value.toLong() shl 32
    }

    @JvmStatic
    fun selectableModifier(selected: Boolean, enabled: Boolean, role: Any?, onClick: Action): Modifier {
        return FontConfig.newDrawNode(selected, enabled, role, onClick)
    }

    /**
     * Uses the same packing as colorFromInt, applied to a long. The upper 32 bits of value are
     * shifted out, so only its lower 32 bits matter.
     */
    @JvmStatic
    fun colorFromLong(value: Long): Long {
        val unusedMarker = ColorValue.UNSPECIFIED
        return value shl 32
    }

    /**
     * Loads the agent configuration and returns its selected model. Any RuntimeException during
     * loading or selection is replaced by Errors.illegalState with a fixed user-facing message.
     * The null return is reached only if that call returns.
     */
    @JvmStatic
    fun requireModelProfile(config: SettingsStore): ModelConfig? {
        try {
            return AgentConfigWriter.load(config).selected()
        } catch (_: RuntimeException) {
            Errors.illegalState("请先完成并启用 AI 模型配置")
            return null
        }
    }

    /**
     * Composes an editable text field from a TextFieldValue. It fills the changed bits, remembers
     * the focus requester, scroll state and input service, builds the transformed text with the
     * composing range underlined, and keeps a TextFieldState whose buffer follows value. It then
     * records undo snapshots, points a PlayerViewModel at the field, builds focus, pointer, key,
     * semantics, cursor and scroll modifiers, and passes everything to textFieldBox.
     */
    @JvmStatic
    fun coreTextField(
        value: TextFieldValue,
        onValueChange: Transform,
        modifier: Modifier,
        textStyle: TextStyle,
        transformation: Masker,
        onTextLayout: Transform,
        interactionSource: InteractionSource,
        cursorBrush: Brush,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        imeSettings: ImeOptions,
        keyboardActions: IterableSource,
        enabled: Boolean,
        decorationBox: ComposableLambda,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val selection = value.selection
        val composition = value.composition
        val text = value.annotated
        composer.startRestartGroup(31062401)
        // Each parameter owns a 3-bit slot in changed or changed1. When the caller left a slot at
        // 0 (unknown), the composer is asked, and 4 (changed) or 2 (same) is stored there. The
        // first slot starts at bit 1 for value, and each later parameter is three bits further
        // left.
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(value)) 4 else 2) else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changed(textStyle)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changed(transformation)) 16384 else 8192)
        if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedInstance(onTextLayout)) 131072 else 65536)
        if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changed(interactionSource)) 1048576 else 524288)
        if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changed(cursorBrush)) 8388608 else 4194304)
        if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.changedBoolean(softWrap)) 67108864 else 33554432)
        if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changedInt(maxLines)) 536870912 else 268435456)
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInt(minLines)) 4 else 2) else changed1
        if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.changed(imeSettings)) 32 else 16)
        if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composer.changed(keyboardActions)) 256 else 128)
        if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.changedBoolean(enabled)) 2048 else 1024)
        // A fixed false is compared in this slot, so after the first composition it reports as
        // unchanged.
        if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composer.changedBoolean(false)) 16384 else 8192)
        dirty1 = (if ((changed1 and 0x30000) == 0) {
            dirty1 or (if (!composer.changedInstance(decorationBox)) 65536 else 131072)
        } else {
            dirty1
        }) or 0x180000
        // The body is skipped only when bit 0 of changed is clear and every parameter slot reads
        // as same. Masking with 0x12492493 keeps bit 0 and the lowest bit of each slot, and the
        // result 0x12492492 means each slot holds 2. Any slot holding 4 makes the body run.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            var focusRequesterAny = composer.rememberedValue()
            // Every remember block below creates its object when rememberedValue returns this
            // marker, then stores it with updateRememberedValue. Remembered slots are read by
            // position, so these calls must keep both their order and their conditions.
            val empty = Opcodes.LIST_TYPE
            if (focusRequesterAny === empty) {
                focusRequesterAny = FocusRequesterRef()
                composer.updateRememberedValue(focusRequesterAny)
            }
            val focusRequester = focusRequesterAny as FocusRequesterRef
            var requesterAny = composer.rememberedValue()
            if (requesterAny === empty) {
                val unusedFlag = RuntimeFlags.flags
                requesterAny = TextInputServiceRef.forView(composer.consume(CompositionLocals.localView) as View)
                composer.updateRememberedValue(requesterAny)
            }
            val scrollRequester = requesterAny as TextInputServiceRef
            var serviceAny = composer.rememberedValue()
            if (serviceAny === empty) {
                serviceAny = InputService(scrollRequester)
                composer.updateRememberedValue(serviceAny)
            }
            val inputService = serviceAny as InputService
            val density = composer.consume(Locals.DENSITY) as DensityConverter
            val fontResolver = composer.consume(Locals.FONT_RESOLVER) as FontResolver
            val selectionBackground = (composer.consume(SelectionColorLocals.LOCAL) as SelectionColors).background
            val focusManager = composer.consume(Locals.FOCUS_MANAGER) as FocusManagerOwner
            val windowInfo = composer.consume(Locals.WINDOW_INFO) as WindowInfoImpl
            val textInput = composer.consume(Locals.TEXT_INPUT) as TextInputServiceRef
            val vertical = ScrollAxis.Vertical
            // Horizontal scrolling is chosen only for a true single-line field: maxLines 1,
            // softWrap off and single-line IME options. Every other field scrolls vertically.
            val orientation = if (maxLines == 1 && !softWrap && imeSettings.singleLine) {
                ScrollAxis.Horizontal
            } else {
                vertical
            }
            composer.startReplaceGroup(-213744626)
            val saveKeys = arrayOf<Any?>(orientation)
            val saver = ScrollPosition.SAVER
            val orientationChanged = composer.changedInt(orientation.ordinal)
            var factoryAny = composer.rememberedValue()
            if (orientationChanged || factoryAny === empty) {
                factoryAny = ScrollerFactory(13, orientation)
                composer.updateRememberedValue(factoryAny)
            }
            // The scroll position is saved across recreation and keyed by orientation. A changed
            // orientation therefore builds a fresh ScrollPosition through the factory.
            val scroller = SaveableStates.rememberSaveable(saveKeys, saver, factoryAny as Action, composer, 0) as ScrollPosition
            composer.endGroup(false)
            // A restored position whose orientation differs from the one just computed is rejected
            // with a message that states which fields may scroll horizontally.
            if (scroller.orientationState.getValue() as ScrollAxis != orientation) {
                throw IllegalArgumentException(
                    "Mismatching scroller orientation; ".plus(
                        if (orientation == vertical) "only single-line, non-wrap text fields can scroll horizontally"
                        else "single-line, non-wrap text fields can only scroll horizontally"
                    )
                )
            }
            val valueBits = dirty and 0xe
            // Slot value 4 in bits 1–3 means value changed, and 16384 in the transformation slot
            // means transformation changed. Either one forces the transformed text to be rebuilt.
            val transformChanged = (valueBits == 4) or ((dirty and 0xe000) == 16384)
            var transformedAny = composer.rememberedValue()
            if (transformChanged || transformedAny === empty) {
                val filtered = Transforms.filter(transformation, text)
                val mapping = filtered.offsetMapping
                // The composing range is mapped into transformed offsets and underlined. Start is
                // packed in the high 32 bits and end in the low 32 bits. min and max keep the span
                // ordered even if the mapped ends come out reversed. For composition 3..7 under an
                // identity mapping, the span covers 3 to 7.
                if (composition != null) {
                    val packed = composition.packed
                    val unusedMarker = SeekPosition.ZERO_MARKER
                    val start = mapping.originalToTransformed((packed shr 32).toInt())
                    val end = mapping.originalToTransformed((packed and 0xffffffffL).toInt())
                    val min = Math.min(start, end)
                    val max = Math.max(start, end)
                    val builder = AnnotatedBuilder(filtered.text)
                    val underline = SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Underline, null, 61439)
                    val span = SpanRange(min, max, underline, "")
                    builder.spans.add(span)
                    val built = builder.build()
                    transformedAny = TransformedText(built, mapping)
                } else {
                    transformedAny = filtered
                }
                composer.updateRememberedValue(transformedAny)
            }
            val transformed = transformedAny as TransformedText
            val transformedText = transformed.text
            val mapping = transformed.offsetMapping
            // The field state needs the current recompose scope. If there is none,
            // Errors.illegalState is raised and the function returns early.
            val recomposeScope = composer.currentRecomposeScope()
            if (recomposeScope == null) {
                Errors.illegalState("no recompose scope found")
                return
            }
            recomposeScope.flags = recomposeScope.flags or 1
            val textInputChanged = composer.changed(textInput)
            var stateAny = composer.rememberedValue()
            // A change of text input service rebuilds the TextFieldState from scratch, using the
            // transformed text.
            if (textInputChanged || stateAny === empty) {
                stateAny = TextFieldState(ContentDelegate(transformedText, textStyle, softWrap, density, fontResolver, 0), recomposeScope, InputController(textInput))
                composer.updateRememberedValue(stateAny)
            }
            val fieldState = stateAny as TextFieldState
            fieldState.valueListener = onValueChange
            fieldState.colorValue = selectionBackground
            val actionHolder = fieldState.actionRunner
            actionHolder.primary = keyboardActions
            actionHolder.secondary = focusManager
            fieldState.originalText = text
            var delegate = fieldState.delegate
            if (!SharedOps.areEqual(delegate.text, transformedText) || !SharedOps.areEqual(delegate.style, textStyle) ||
                delegate.softWrap != softWrap || delegate.overflow != 1 || delegate.maxLines != Int.MAX_VALUE ||
                delegate.minLines != 1 || !SharedOps.areEqual(delegate.density, density) ||
                !SharedOps.areEqual(delegate.placeholders, EmptyList.EMPTY) || delegate.fontResolver !== fontResolver
            ) {
                delegate = ContentDelegate(transformedText, textStyle, softWrap, density, fontResolver, 0)
            }
            // A replaced delegate marks the next frame as the first one. selectionHandles checks
            // that flag before it trusts the current layout.
            if (fieldState.delegate !== delegate) {
                fieldState.firstFrame = true
            }
            fieldState.delegate = delegate
            val buffer = fieldState.dispatcher
            val session = fieldState.session
            val compositionSame = SharedOps.areEqual(composition, (buffer.buffer as EditBuffer).composition())
            var textReplaced = false
            var selectionMoved = false
            // The edit buffer follows value. Different text replaces the whole buffer; otherwise a
            // different selection is copied into the existing buffer. At most one of the two flags
            // ends up true.
            if (!SharedOps.areEqual((buffer.value as TextFieldValue).annotated.text, text.text)) {
                buffer.buffer = EditBuffer(text, selection)
                textReplaced = true
            } else if (!SeekPosition.samePacked((buffer.value as TextFieldValue).selection, selection)) {
                (buffer.buffer as EditBuffer).setSelection(SeekPosition.minOf(selection), SeekPosition.maxOf(selection))
                selectionMoved = true
            }
            // The buffer's composing range is cleared when value has none. It is set only when
            // value's range is non-empty, so a collapsed composition leaves the buffer's range as
            // it was.
            if (composition == null) {
                val editing = buffer.buffer as EditBuffer
                editing.compositionStart = -1
                editing.compositionEnd = -1
            } else {
                val packed = composition.packed
                if (!SeekPosition.isCollapsed(packed)) {
                    (buffer.buffer as EditBuffer).setComposition(SeekPosition.minOf(packed), SeekPosition.maxOf(packed))
                }
            }
            val newValue: TextFieldValue
            // value is kept as is when the text matched and either the selection was just copied
            // or the composition already matched. Otherwise the buffer's composing range is
            // cleared and a copy of value is used instead. New text always takes the second path,
            // and so does an unchanged selection whose composition differs from the buffer's.
            if (!textReplaced && (selectionMoved || compositionSame)) {
                newValue = value
            } else {
                val editing = buffer.buffer as EditBuffer
                editing.compositionStart = -1
                editing.compositionEnd = -1
                newValue = TextFieldValue.copyOf(value, null, 0L, 3)
            }
            val previousValue = buffer.value as TextFieldValue
            buffer.value = newValue
            // The session, when there is one, receives both the old and the new value.
            session?.updateState(previousValue, newValue)
            var historyAny = composer.rememberedValue()
            if (historyAny === empty) {
                historyAny = EditHistory()
                composer.updateRememberedValue(historyAny)
            }
            val history = historyAny as EditHistory
            val now = System.currentTimeMillis()
            // Snapshots are taken at most every five seconds unless forced.
            if (!history.forceNext) {
                val last = history.lastSnapshotMillis
                // A null lastSnapshotMillis counts as 0, so the first composition records a
                // snapshot at once. With the last snapshot at 10000 ms, a composition at 14000
                // records nothing, while one at 15001 records.
                if (now > (last ?: 0L) + 5000L) {
                    history.lastSnapshotMillis = now
                    history.record(value)
                }
            } else {
                history.lastSnapshotMillis = now
                history.record(value)
            }
            var scopeAny = composer.rememberedValue()
            if (scopeAny === empty) {
                scopeAny = CompositionScope(composer.context)
                composer.updateRememberedValue(scopeAny)
            }
            val scope = scopeAny as TaskScope
            var trackerAny = composer.rememberedValue()
            if (trackerAny === empty) {
                trackerAny = DragTracker()
                composer.updateRememberedValue(trackerAny)
            }
            val dragTracker = trackerAny as DragTracker
            var managerAny = composer.rememberedValue()
            if (managerAny === empty) {
                managerAny = PlayerViewModel(history)
                composer.updateRememberedValue(managerAny)
            }
            // The manager is remembered once and re-pointed at this composition's mapping, state,
            // value, clipboard, scope and toolbar on every pass, so it follows the latest inputs.
            val manager = managerAny as PlayerViewModel
            manager.offsetMapping = mapping
            manager.transformation = transformation
            manager.selectionController = fieldState.primaryCallback
            manager.state = fieldState
            manager.value = value
            manager.previousSelection = SeekPosition(selection)
            manager.clipboard = composer.consume(Locals.CLIPBOARD) as Clipboard
            manager.scope = scope
            val haptics = composer.consume(Locals.HAPTICS) as Haptics
            manager.textToolbar = composer.consume(Locals.TOOLBAR) as ToolbarMenu?
            manager.focusRequester = focusRequester
            manager.editable.setValue(true)
            manager.enabled.setValue(enabled)
            composer.startReplaceGroup(1966756105)
            val locales = textStyle.spanStyle.localeList
            manager.textMenu = ToolbarStates.remember(ContentKind.EditableText, locales, composer, 6)
            composer.endGroup(false)
            fieldState.isVisible()
            val stateChanged = composer.changedInstance(fieldState)
            val enabledBits = dirty1 and 0x1c00
            val focusInputsChanged = stateChanged or (enabledBits == 2048) or ((dirty1 and 0xe000) == 16384) or
                    composer.changedInstance(inputService) or (valueBits == 4)
            val imeBits = (dirty1 and 0x70) xor 0x30
            // imeChanged is true when the IME slot reports changed (32), or when the slot is
            // unknown and the composer sees new imeSettings. The same test is repeated below for
            // the IME effect and for the updater.
            val imeChanged = !((imeBits <= 32 || !composer.changed(imeSettings)) && (dirty1 and 0x30) != 32)
            val focusChanged = focusInputsChanged or imeChanged or composer.changedInstance(mapping) or
                    composer.changedInstance(scope) or composer.changedInstance(dragTracker) or composer.changedInstance(manager)
            var focusHandlerAny = composer.rememberedValue()
            // The focus handler captures enabled, value, imeSettings and mapping. It is rebuilt
            // whenever any of these, or the instances it holds, change, so it never acts on the
            // values of an earlier composition.
            if (focusChanged || focusHandlerAny === empty) {
                focusHandlerAny = FocusChangeHandler(fieldState, enabled, inputService, value, imeSettings, mapping, manager, scope, dragTracker)
                composer.updateRememberedValue(focusHandlerAny)
            }
            val focusHandler = focusHandlerAny as Transform
            val emptyModifier = ModifierCompanion.EMPTY
            val focusModifier = Modifiers.onFocusChanged(ModifierOps.withFocusRequester(emptyModifier, focusRequester), focusHandler)
                .then(if (enabled) FocusableElement(interactionSource) else emptyModifier)
            val keyboardState = StateUtils.rememberUpdated(enabled, composer)
            val imeEffectInputs = composer.changed(keyboardState) or composer.changedInstance(fieldState) or
                    composer.changedInstance(inputService) or composer.changedInstance(manager)
            val imeChanged2 = !((imeBits <= 32 || !composer.changed(imeSettings)) && (dirty1 and 0x30) != 32)
            val imeEffectChanged = imeEffectInputs or imeChanged2
            var imeEffectAny = composer.rememberedValue()
            if (imeEffectChanged || imeEffectAny === empty) {
                imeEffectAny = ImeEffect(fieldState, keyboardState, inputService, manager, imeSettings, null, 1)
                composer.updateRememberedValue(imeEffectAny)
            }
            EffectUtils.launchedEffect(imeEffectAny as BiActionHandler, composer, Unit.INSTANCE)
            val imeAction = FieldCallback(fieldState, 4)
            val imePointer = PointerInputKt.pointerInput(emptyModifier, 8675309, PointerHandlers(3, imeAction))
            val tapHandler = TapHandler(fieldState, focusRequester, enabled, manager, mapping)
            // Tap gestures are attached only when the field is enabled. A disabled field keeps
            // only the IME pointer handler.
            val tapModifier = if (enabled) NodeUtils.chainElement(imePointer, TapGestureElement(7, tapHandler, interactionSource)) else imePointer
            val dragObserver = manager.dragObserver
            val mouseObserver = manager.mouseObserver
            val dragHandlers = PointerHandlers(8, manager)
            val dragModifier = tapModifier.then(PointerInputElement(dragObserver, mouseObserver, dragHandlers, 4))
            val iconModifier = dragModifier.then(PointerHoverIconElement())
            val drawModifier = ModifierOps.drawBehind(emptyModifier, LayoutCallback(fieldState, value, mapping, 4))
            val semanticsChanged = composer.changedInstance(fieldState) or (enabledBits == 2048) or composer.changed(windowInfo) or
                    composer.changedInstance(manager) or (valueBits == 4) or composer.changedInstance(mapping)
            var positionedAny = composer.rememberedValue()
            if (semanticsChanged || positionedAny === empty) {
                positionedAny = SemanticsBuilder(fieldState, enabled, windowInfo, manager, value, mapping)
                composer.updateRememberedValue(positionedAny)
            }
            val positionedModifier = ModifierOps.onPositioned(emptyModifier, positionedAny as Transform)
            // A BulletMasker transformation marks the field as a password field for its semantics
            // and key handling.
            val isPassword = transformation is BulletMasker
            val keyHandler = TextFieldSemantics.modifier(transformed, value, fieldState, enabled, isPassword, mapping, manager, imeSettings, focusRequester)
            // The magnifier modifier is composed only for an enabled field in a focused window
            // whose two remembered offsets are both collapsed. Otherwise the empty modifier is
            // used.
            val magnifierModifier = if (enabled && (windowInfo as WindowInfoImpl).isFocused() &&
                SeekPosition.isCollapsed((fieldState.startOffset.getValue() as SeekPosition).packed) &&
                SeekPosition.isCollapsed((fieldState.endOffset.getValue() as SeekPosition).packed)
            ) {
                ComposedPart.composed(emptyModifier, SettingsComposables(cursorBrush, fieldState, value, mapping, 8))
            } else {
                emptyModifier
            }
            val managerChanged = composer.changedInstance(manager)
            var disposerAny = composer.rememberedValue()
            if (managerChanged || disposerAny === empty) {
                disposerAny = ManagerDisposer(manager, 0)
                composer.updateRememberedValue(disposerAny)
            }
            // Disposal is keyed on the manager, so a new manager disposes the effect set up for
            // the old one.
            EffectUtils.disposableEffect(manager, disposerAny as Transform, composer)
            val imeUpdateChanged = composer.changedInstance(fieldState) or composer.changedInstance(inputService) or (valueBits == 4) or
                    (imeBits > 32 && composer.changed(imeSettings) || (dirty1 and 0x30) == 32)
            var imeUpdaterAny = composer.rememberedValue()
            if (imeUpdateChanged || imeUpdaterAny === empty) {
                imeUpdaterAny = ImeUpdater(fieldState, inputService, value, imeSettings, 2)
                composer.updateRememberedValue(imeUpdaterAny)
            }
            EffectUtils.disposableEffect(imeSettings, imeUpdaterAny as Transform, composer)
            val valueCallback = fieldState.primaryCallback
            val singleLine = maxLines == 1
            val imeActionCode = imeSettings.imeAction
            val keyModifier = ComposedPart.composed(
                emptyModifier,
                KeyEventHandlerContent(fieldState, manager, value, true, singleLine, mapping, history, valueCallback, imeActionCode),
            )
            val keyboardType = imeSettings.keyboardType
            // Keyboard types 7 and 8 turn off bringing the field into view. Every other type
            // allows it.
            val allowBringIntoView = !(keyboardType == 7 || keyboardType == 8)
            val keyboardVisible = keyboardState.getValue() as Boolean
            val bringChanged = composer.changedBoolean(allowBringIntoView) or composer.changedInstance(scrollRequester)
            var bringCallbackAny = composer.rememberedValue()
            if (bringChanged || bringCallbackAny === empty) {
                bringCallbackAny = BringIntoViewCallback(1, scrollRequester, allowBringIntoView)
                composer.updateRememberedValue(bringCallbackAny)
            }
            val bringModifier = SharedHelpers.bringIntoViewModifier(keyboardVisible, allowBringIntoView, bringCallbackAny as Action)
            var brush = composer.consume(SelectionLocals.BRUSH) as Brush
            val cursorColor = (composer.consume(SelectionLocals.COLOR) as ColorValue).value
            // If the cursor color from the selection locals differs from the fixed packed default,
            // the brush is replaced by a solid brush of that color. Otherwise the local brush is
            // kept.
            if (!ColorValue.sameColor(cursorColor, colorFromInt(1308617531))) {
                brush = SolidColorBrush(cursorColor)
            }
            val cursorChanged = composer.changedInstance(fieldState) or composer.changed(brush)
            var cursorDrawerAny = composer.rememberedValue()
            if (cursorChanged || cursorDrawerAny === empty) {
                cursorDrawerAny = LayerDrawers(9, fieldState, brush)
                composer.updateRememberedValue(cursorDrawerAny)
            }
            val composed = GraphicsOps.onEvent(
                GraphicsOps.onEvent(
                    LayoutOps.textFieldContainer(modifier.then(ModifierOps.drawWithContent(emptyModifier, cursorDrawerAny as Transform)), scrollRequester, fieldState, manager)
                        .then(bringModifier).then(focusModifier),
                    LayoutHandler(9, focusManager, fieldState),
                ),
                LayoutHandler(3, fieldState, manager),
            ).then(keyModifier)
            val scrollElement = ScrollElement(scroller, enabled, interactionSource)
            val contentModifier = GraphicsOps.contextMenu(
                ModifierOps.onPositioned(
                    composed.then(ScrollModifier(scrollElement)).then(iconModifier).then(keyHandler),
                    FieldCallback(fieldState, 0),
                ),
                ContextMenuElement(20, manager, scope),
            )
            // Selection handles are shown only for an enabled, visible field whose enabled state
            // is on, inside a focused window.
            val showHandles = enabled && fieldState.isVisible() && fieldState.enabled.getValue() as Boolean &&
                    (windowInfo as WindowInfoImpl).isFocused()
            var handleModifier: Modifier = emptyModifier
            if (showHandles) {
                val unusedKey = MagnifierSupport.positionKey
                handleModifier = ComposedPart.composed(emptyModifier, SwitchLambda(18, manager))
            }
            textFieldBox(
                contentModifier,
                manager,
                ApiUtils.composableLambda(
                    -814563849,
                    DecorationContent(
                        decorationBox, textStyle, fieldState, minLines, maxLines, softWrap, scroller, value, transformation,
                        magnifierModifier, drawModifier, positionedModifier, handleModifier, dragTracker, manager, showHandles,
                        windowInfo, scope, onTextLayout, mapping, density,
                    ),
                    composer,
                ),
                composer,
                384,
            )
        } else {
            composer.skipToGroupEnd()
        }
        // When composition can restart this function, the restart scope calls it again with the
        // same arguments, including the original changed flags.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = CoreTextFieldRestart(
                value, onValueChange, modifier, textStyle, transformation, onTextLayout, interactionSource, cursorBrush,
                softWrap, maxLines, minLines, imeSettings, keyboardActions, enabled, decorationBox, changed, changed1,
            )
        }
    }

    /**
     * Starts an IME session for the field and records it in three places: the service's
     * currentSession, the callback's sessionRef and state.session. endInputSession later compares
     * currentSession against this session, so all three must be set before the session is ended.
     */
    @JvmStatic
    fun startInputSession(service: InputService, state: TextFieldState, value: TextFieldValue, imeSettings: ImeOptions, mapping: OffsetMapping) {
        val buffer = state.dispatcher
        val valueCallback = state.primaryCallback
        val imeCallback = state.secondaryCallback
        // The callback is built before the session exists, so it gets an empty reference. That
        // reference is filled in once startInput has returned.
        val sessionRef = ValueRef()
        val callback = LayoutCallback(buffer, valueCallback, sessionRef, 18)
        val platform = service.platform
        val session = platform.startInput(value, imeSettings, callback, imeCallback)
        session.service = service
        service.currentSession.set(session)
        sessionRef.element = session
        state.session = session
        // Must follow the assignment to state.session, because notifyFocusedRect returns
        // early without a session.
        notifyFocusedRect(state, value, mapping)
    }

    /**
     * Emits one layout node aligned to top-start and composes content inside it through
     * Modifiers.selectionContent. The modifier is materialized before the node starts. The measure
     * policy, locals, key hash and modifier are then applied in that order, whether the node is
     * newly created or reused.
     */
    @JvmStatic
    fun textFieldBox(modifier: Modifier, manager: PlayerViewModel, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(2036174316)
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(manager)) 32 else 16)
        // The mask 0x93 keeps bit 0 and the lowest bits of the first three slots. A result of 146
        // means all three are unchanged and recomposition is not forced, so the body is skipped.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val policy = LayoutPlacer.measurePolicy(UiConstants.TOP_START, true)
            val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
            val locals = composer.currentLocalMap()
            val materialized = NodeUtils.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR)
            } else {
                composer.useNode()
            }
            Appliers.update(UiConstants.SET_MEASURE_POLICY, composer, policy)
            Appliers.update(UiConstants.SET_LOCALS, composer, locals)
            Appliers.update(UiConstants.SET_KEY_HASH, composer, keyHash)
            Appliers.updateCompositeKey(composer)
            Appliers.update(UiConstants.SET_MODIFIER, composer, materialized)
            // (dirty shr 3) and 0x7e passes on the slots from the manager onward, shifted so the
            // manager's slot becomes the first slot of selectionContent.
            Modifiers.selectionContent(manager, content, composer, (dirty shr 3) and 0x7e)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = BoxRestart(modifier, manager, content, changed, 4)
        }
    }

    /**
     * Shares source as a state flow in scope. It creates the state with initial, or with the
     * NO_VALUE sentinel when initial is null, and starts a SharingJob given the upstream, the
     * state and started. EAGER sharing starts with DEFAULT dispatch and every other mode with
     * UNDISPATCHED. The default dispatcher is added when nothing intercepts. The delegate returned
     * wraps the state.
     */
    @JvmStatic
    fun launchStateFlow(source: Flow, scope: CoroutineScope, started: SharingStart, initial: Float?): StateFlowDelegate {
        val unusedPolicy = BufferOverflowMode.SUSPEND
        val config = AnalyticsSection(source, EmptyContext.INSTANCE)
        val state = newStateFlow(initial)
        val context = config.second as CoroutineContext
        val upstream = config.first as Flow
        val start = if (started == SharingStart.EAGER) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        val job = SharingJob(started, upstream, state, initial, null, 8)
        var combined = SharedOps.combineContexts(scope.getCoroutineContext(), context, true)
        val dispatcher = DispatcherDefaults.defaultDispatcher
        if (combined !== dispatcher && combined.get(UiConstants.INTERCEPTOR_KEY) == null) {
            combined = combined.plus(dispatcher)
        }
        val task: CoroutineJob = if (start == CoroutineStart.LAZY) {
            JobRunner(combined, job)
        } else {
            CoroutineJob(combined, true)
        }
        task.start(start, task, job)
        return StateFlowDelegate(state)
    }

    /**
     * Lays out the sheet as a full-size box that takes the dismiss gestures and is padded for the
     * top insets and the content padding. Inside it sits a column, aligned bottom-center or
     * top-center when expanded, holding an optional title and the content. The corner inset,
     * bottom offset and height cap come from the window's rounded corner, the system insets and
     * expanded.
     */
    @JvmStatic
    fun sheetContent(
        title: String?,
        titleColor: Long,
        scrimColor: Long,
        containerColor: Long,
        contentPadding: Long,
        maxSize: Long,
        applyInsets: Boolean,
        offset: AnimState,
        sheetHeight: ParcelableMutableIntState,
        onDismiss: Action?,
        expanded: Boolean,
        modifier: Modifier,
        maxWidth: Float,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1259229736)
        val dirty1 = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changedLong(titleColor)) 32 else 16)
        val dirty2 = dirty1 or (if (composer.changed(null)) 256 else 128)
        val dirty3 = dirty2 or (if (composer.changedLong(scrimColor)) 2048 else 1024)
        val dirty4 = dirty3 or (if (composer.changedLong(containerColor)) 16384 else 8192)
        val dirty = dirty4 or (if (composer.changedLong(contentPadding)) 131072 else 65536) or
                (if (composer.changedLong(maxSize)) 1048576 else 524288) or
                (if (composer.changedBoolean(applyInsets)) 8388608 else 4194304) or
                (if (composer.changedInstance(offset)) 67108864 else 33554432)
        val dirtyB = 0x180006 or (if (composer.changedBoolean(expanded)) 32 else 16) or (if (composer.changed(modifier)) 256 else 128) or
                (if (composer.changed(null)) 2048 else 1024) or (if (composer.changedFloat(maxWidth)) 16384 else 8192) or
                (if (composer.changed(null)) 131072 else 65536)
        // Uses the same skip test as coreTextField, applied over both sets of parameter slots.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirtyB) != 599186)) {
            val densityKey = Locals.DENSITY
            val density = composer.consume(densityKey) as DensityConverter
            val windowHeight = DpPairs.height(((composer.consume(Locals.WINDOW_INFO) as WindowInfoImpl) as WindowInfoImpl).containerSize())
            val expandedBits = dirtyB and 0x70
            val expandedChanged = expandedBits == 32
            var alignmentAny = composer.rememberedValue()
            val empty = Opcodes.LIST_TYPE
            if (expandedChanged || alignmentAny === empty) {
                // An expanded sheet hangs from the top center and a collapsed one sits at the
                // bottom center. The alignment is recomputed only when the expanded slot reports a
                // change.
                alignmentAny = if (expanded) UiConstants.TOP_CENTER else UiConstants.BOTTOM_CENTER
                composer.updateRememberedValue(alignmentAny)
            }
            val sheetAlignment = alignmentAny as BiasAlignment
            val context = composer.consume(CompositionLocals.CONTEXT) as Context
            val densityValue = (composer.consume(densityKey) as DensityConverter).getDensity()
            val insets = (composer.consume(CompositionLocals.VIEW) as View).rootWindowInsets
            val insetsChanged = composer.changed(context) or composer.changed(insets)
            var radiusAny = composer.rememberedValue()
            if (insetsChanged || radiusAny === empty) {
                // Prefer the window's rounded corner, then the system dimension.
                val radiusPx: Int
                val identifier: Int
                // RoundedCorner position 3 is POSITION_BOTTOM_LEFT in the platform API. A radius
                // of 0 or less counts as absent. Every absent case falls back to the system
                // dimension rounded_corner_radius_bottom, or to 0 when that resource does not
                // exist.
                if (insets != null) {
                    val roundedCorner = insets.getRoundedCorner(3)
                    if (roundedCorner != null) {
                        val radius = roundedCorner.radius
                        var integer: Int? = radius
                        if (radius <= 0) {
                            integer = null
                        }
                        if (integer != null) {
                            radiusPx = integer
                        } else {
                            identifier = context.resources.getIdentifier("rounded_corner_radius_bottom", "dimen", "android")
                            radiusPx = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                        }
                    } else {
                        identifier = context.resources.getIdentifier("rounded_corner_radius_bottom", "dimen", "android")
                        radiusPx = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                    }
                } else {
                    identifier = context.resources.getIdentifier("rounded_corner_radius_bottom", "dimen", "android")
                    radiusPx = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                }
                radiusAny = radiusPx
                composer.updateRememberedValue(radiusAny)
            }
            // The remembered radius is in pixels, and dividing by density gives dp, so 88 px at
            // density 2.75 is 32 dp.
            val cornerDp = (radiusAny as Number).toInt() / densityValue
            composer.startReplaceGroup(-1467786356)
            val paddingWidth = DpPairs.width(contentPadding)
            val cornerChanged = composer.changedFloat(cornerDp)
            val insetChanged = composer.changedFloat(paddingWidth) or cornerChanged or (expandedBits == 32)
            var insetAny = composer.rememberedValue()
            if (insetChanged || insetAny === empty) {
                // An expanded sheet uses the default of 32 dp. A collapsed sheet uses the corner
                // radius minus the horizontal content padding, kept within 32 to 48 dp. A 60 dp
                // corner with 16 dp padding gives 44. A 30 dp corner gives 14, which is raised to
                // 32.
                var inset = 32.0f
                if (expanded) {
                    val unusedMarker = SheetDefaults.MARKER
                } else {
                    val raw = cornerDp - DpPairs.width(contentPadding)
                    var dp = DpValue(raw)
                    val min = DpValue(32.0f)
                    val max = DpValue(48.0f)
                    if (min.compareTo(max) > 0) {
                        Errors.failArgument("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
                        return
                    }
                    if (dp.compareTo(min) < 0) {
                        dp = min
                    } else if (dp.compareTo(max) > 0) {
                        dp = max
                    }
                    inset = dp.value
                }
                insetAny = DpValue(inset)
                composer.updateRememberedValue(insetAny)
            }
            val handleInset = (insetAny as DpValue).value
            composer.endGroup(false)
            val dismissState = StateUtils.rememberUpdated(onDismiss, composer)
            composer.startReplaceGroup(-1467260131)
            val unusedCache = InsetsCache.viewInsets
            val statusTop = EffectUtils.paddingOf(PlatformHolder.current(composer).status, composer).top()
            val navigationTop = EffectUtils.paddingOf(PlatformHolder.current(composer).navigation, composer).top()
            val cutoutTop = EffectUtils.paddingOf(PlatformHolder.current(composer).cutout, composer).top()
            var top = DpValue(statusTop)
            var top1 = DpValue(navigationTop)
            val top2 = DpValue(cutoutTop)
            // The top padding is the largest of the status bar, navigation bar and display cutout
            // top insets.
            if (top1.compareTo(top2) < 0) {
                top1 = top2
            }
            if (top.compareTo(top1) < 0) {
                top = top1
            }
            composer.endGroup(false)
            val bottomInset: Float
            // An expanded sheet ignores bottom insets. A collapsed one adds the IME and navigation
            // bar bottoms, which feed offsetPx below.
            if (expanded) {
                composer.startReplaceGroup(-1466712330)
                composer.endGroup(false)
                bottomInset = 0.0f
            } else {
                composer.startReplaceGroup(-1466681981)
                val imeBottom = EffectUtils.paddingOf(PlatformHolder.current(composer).ime, composer).bottom()
                bottomInset = EffectUtils.paddingOf(PlatformHolder.current(composer).navigation, composer).bottom() + imeBottom
                composer.endGroup(false)
            }
            val paddingHeight = DpPairs.height(contentPadding)
            val offsetChanged = composer.changed(density) or composer.changedFloat(bottomInset) or composer.changedFloat(paddingHeight) or
                    (expandedBits == 32)
            var offsetAny = composer.rememberedValue()
            if (offsetChanged || offsetAny === empty) {
                // The offset equals the content padding height plus the bottom inset, converted to
                // pixels. 16 dp of padding and a 24 dp navigation bar at density 2.75 give 40 ×
                // 2.75 = 110 px. An expanded sheet uses 0.
                offsetAny = if (expanded) 0.0f else density.dpToPx(DpPairs.height(contentPadding) + bottomInset)
                composer.updateRememberedValue(offsetAny)
            }
            val offsetPx = (offsetAny as Number).toFloat()
            val layoutChanged = (expandedBits == 32) or composer.changedInstance(offset) or composer.changedFloat(offsetPx)
            var layoutCallbackAny = composer.rememberedValue()
            if (layoutChanged || layoutCallbackAny === empty) {
                layoutCallbackAny = SheetLayoutCallback(expanded, offset, sheetHeight, offsetPx)
                composer.updateRememberedValue(layoutCallbackAny)
            }
            val layoutCallback = layoutCallbackAny as ComposableLambda3
            val emptyModifier: Modifier = ModifierCompanion.EMPTY
            // Width is capped at maxWidth. An expanded sheet's height is capped at two thirds of
            // the window height, while a collapsed one passes NaN as the height argument.
            val sized = SizeModifiers.heightIn(
                SizeModifiers.widthIn(SharedHelpers.layoutModifier(emptyModifier, layoutCallback).then(modifier), maxWidth),
                if (expanded) windowHeight * 0.6666667f else Float.NaN,
                1,
            )
            var heightTrackerAny = composer.rememberedValue()
            if (heightTrackerAny === empty) {
                heightTrackerAny = SheetCallbacks(12, sheetHeight)
                composer.updateRememberedValue(heightTrackerAny)
            }
            val tracked = ModifierOps.onPositioned(sized, heightTrackerAny as Transform)
            var consumeAny = composer.rememberedValue()
            if (consumeAny === empty) {
                consumeAny = PointerDefaults.CONSUME
                composer.updateRememberedValue(consumeAny)
            }
            val handler = consumeAny as PointerInputEventHandler
            val unit = Unit.INSTANCE
            val sheetModifier = SizeModifiers.sizeIn(
                Backgrounds.surface(PointerInputKt.pointerInput(tracked, unit, handler), containerColor, handleInset, composer, (dirty shr 9) and 0x70),
                DpPairs.width(maxSize),
                DpPairs.height(maxSize),
            )
            // With applyInsets, the status, navigation and cutout insets are applied as padding to
            // the scrim box before it fills the available size.
            val insetModifier = (if (applyInsets) {
                CommonOps.padInsets(CommonOps.padInsets(CommonOps.padInsets(emptyModifier, CommonOps.STATUS_INSETS), CommonOps.NAVIGATION_INSETS), CommonOps.CUTOUT_INSETS)
            } else {
                emptyModifier
            }).then(Padding.FILL_SIZE)
            val dismissChanged = composer.changed(dismissState)
            var dismissHandlerAny = composer.rememberedValue()
            // The scrim's pointer handler and its semantics both read dismissState, so both are
            // rebuilt when that holder changes identity.
            if (dismissChanged || dismissHandlerAny === empty) {
                dismissHandlerAny = PointerHandlers(2, dismissState)
                composer.updateRememberedValue(dismissHandlerAny)
            }
            val scrimModifier = PointerInputKt.pointerInput(insetModifier, unit, dismissHandlerAny as PointerInputEventHandler)
            val dismissChanged2 = composer.changed(dismissState)
            var semanticsAny = composer.rememberedValue()
            if (dismissChanged2 || semanticsAny === empty) {
                semanticsAny = SemanticsCallbacks(dismissState, 5)
                composer.updateRememberedValue(semanticsAny)
            }
            val padded = ApiUtils.padding(SemanticsModifiers.semantics(scrimModifier, semanticsAny as Transform), DpPairs.width(contentPadding), 0.0f, 2)
            val bottomPadding = DpPairs.height(contentPadding)
            val boxModifier = ApiUtils.paddingWithDefaults(padded, 0.0f, top.value, 0.0f, bottomPadding, 5)
            val boxPolicy = LayoutPlacer.measurePolicy(UiConstants.TOP_START, false)
            val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
            val locals = composer.currentLocalMap()
            val materialized = NodeUtils.materialize(composer, boxModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val factory = NodeFactories.CONSTRUCTOR
            if (inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = UiConstants.SET_MEASURE_POLICY
            Appliers.update(setPolicy, composer, boxPolicy)
            val setLocals = UiConstants.SET_LOCALS
            Appliers.update(setLocals, composer, locals)
            val setKeyHash = UiConstants.SET_KEY_HASH
            Appliers.update(setKeyHash, composer, keyHash)
            Appliers.updateCompositeKey(composer)
            val setModifier = UiConstants.SET_MODIFIER
            Appliers.update(setModifier, composer, materialized)
            // The column receives the sheet modifier and the alignment chosen above, which
            // positions it inside the full-size box.
            val columnModifier = align(sheetModifier, sheetAlignment)
            val columnPolicy = ColumnLayout.measurePolicy(LayoutConstants.topArrangement, UiConstants.START, composer, 0)
            val columnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
            val columnLocals = composer.currentLocalMap()
            val columnMaterialized = NodeUtils.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Appliers.update(setPolicy, composer, columnPolicy)
            Appliers.update(setLocals, composer, columnLocals)
            Appliers.update(setKeyHash, composer, columnKeyHash)
            Appliers.updateCompositeKey(composer)
            Appliers.update(setModifier, composer, columnMaterialized)
            // Both branches open a replace group with its own key. Switching between a titled and
            // an untitled sheet therefore replaces that part of the composition rather than
            // reusing its slots.
            if (title == null) {
                composer.startReplaceGroup(-2022367801)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-2022367800)
                TextViews.text(
                    title,
                    ApiUtils.paddingWithDefaults(Padding.FILL_WIDTH, 0.0f, 0.0f, 0.0f, 12.0f, 7),
                    titleColor,
                    ((composer.consume(TypographyLocal.KEY) as TypographySet).style13.getValue() as TextStyle).spanStyle.fontSize,
                    FontWeight.TITLE,
                    0L,
                    TextAlignValue(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    ((dirty shl 3) and 0x380) or 0x180030,
                    0,
                    261032,
                )
                composer.endGroup(false)
            }
            composer.startReplaceGroup(-2021968614)
            composer.endGroup(false)
            content.invoke(composer, 6)
            composer.endGroup(true)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = SheetRestart(
                title, titleColor, scrimColor, containerColor, contentPadding, maxSize, applyInsets, offset, sheetHeight,
                onDismiss, expanded, modifier, maxWidth, content, changed,
            )
        }
    }

    @JvmStatic
    fun skipJsonString(value: String, start: Int): Int {
        if (start >= value.length || value[start] != '"') throw IllegalArgumentException()
        var index = start + 1
        while (index < value.length) {
            when (value[index]) {
                '"' -> return index + 1
                '\\' -> {
                    // A backslash at the very end has nothing to escape, so it is rejected.
                    if (++index >= value.length) throw IllegalArgumentException()
                    if (value[index] == 'u') {
                        repeat(4) {
                            if (
                                ++index >= value.length ||
                                "0123456789abcdefABCDEF".indexOf(value[index]) < 0
                            ) {
                                throw IllegalArgumentException()
                            }
                        }
                        index++
                    } else if ("\"\\/bfnrt".indexOf(value[index]) < 0) {
                        throw IllegalArgumentException()
                    } else {
                        index++
                    }
                }

                else -> {
                    if (value[index].code < 0x20) throw IllegalArgumentException()
                    index++
                }
            }
        }
        // Reaching the end of the text without a closing quote means the literal never ended.
        throw IllegalArgumentException()
    }

    /**
     * Shows a sheet that animates in and out and picks a wide or narrow presentation. It remembers
     * animation state for offset and alpha, a shown flag, a scale, a height and a drag offset, and
     * launches SheetVisibilityEffect keyed on visible. While the sheet is neither requested nor
     * still shown, nothing is composed. Otherwise transition receives the shown flag and a
     * SheetBody holding most parameters and the remembered state.
     */
    @JvmStatic
    fun adaptiveSheetContent(
        visible: Boolean,
        titleColor: Long,
        scrimColor: Long,
        containerColor: Long,
        contentPadding: Long,
        maxSize: Long,
        transition: ContentSlot,
        modifier: Modifier,
        title: String?,
        expanded: Boolean,
        onDismiss: Action?,
        applyInsets: Boolean,
        maxWidth: Float,
        wideLayout: Boolean?,
        content: ContentSlot,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        composer.startRestartGroup(-1876105781)
        var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(visible)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedLong(titleColor)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedLong(scrimColor)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedLong(containerColor)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedLong(contentPadding)) 16384 else 8192)
        if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedLong(maxSize)) 131072 else 65536)
        if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedInstance(transition)) 1048576 else 524288)
        if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changed(modifier)) 8388608 else 4194304)
        if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.changed(title)) 67108864 else 33554432)
        if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changed(null)) 536870912 else 268435456)
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedBoolean(expanded)) 4 else 2) else changed1
        if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onDismiss)) 32 else 16)
        if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (!composer.changedInstance(null)) 128 else 256)
        dirty1 = (if ((changed1 and 0xc00) == 0) dirty1 or (if (composer.changedBoolean(applyInsets)) 2048 else 1024) else dirty1) or 0x6000
        if ((0x30000 and changed1) == 0) dirty1 = dirty1 or (if (composer.changedFloat(maxWidth)) 131072 else 65536)
        if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composer.changed(wideLayout)) 1048576 else 524288)
        if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composer.changed(null)) 8388608 else 4194304)
        if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(content)) 67108864 else 33554432)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x2492493 and dirty1) != 38347922)) {
            var offsetAny = composer.rememberedValue()
            val empty = Opcodes.LIST_TYPE
            if (offsetAny === empty) {
                offsetAny = AnimState(java.lang.Float.valueOf(0.0f), SharedOps.FLOAT_CONVERTER, java.lang.Float.valueOf(0.0001f), 8)
                composer.updateRememberedValue(offsetAny)
            }
            val offset = offsetAny as AnimState
            var alphaAny = composer.rememberedValue()
            if (alphaAny === empty) {
                alphaAny = SharedOps.floatAnimatable(0.0f)
                composer.updateRememberedValue(alphaAny)
            }
            val alpha = alphaAny as AnimState
            val dismissState = StateUtils.rememberUpdated(null, composer)
            var shownAny = composer.rememberedValue()
            if (shownAny === empty) {
                shownAny = StateUtils.mutableState(java.lang.Boolean.FALSE)
                composer.updateRememberedValue(shownAny)
            }
            val shownState = shownAny as MutableState<Any?>
            val density = composer.consume(Locals.DENSITY) as DensityConverter
            val unusedCache = InsetsCache.viewInsets
            val gestures = PlatformHolder.current(composer).gestures
            val textInput = composer.consume(Locals.TEXT_INPUT) as TextInputServiceRef
            val wide: Boolean
            // Without an explicit wideLayout, the window decides: wide means at least 480 dp high
            // and at least 840 dp wide. A 900 × 400 dp landscape window therefore stays narrow.
            if (wideLayout == null) {
                composer.startReplaceGroup(948646394)
                val unusedMarker = SheetDefaults.MARKER
                val info = (composer.consume(Locals.WINDOW_INFO) as WindowInfoImpl) as WindowInfoImpl
                val width = DpPairs.width(info.containerSize())
                wide = DpValue.compare(DpPairs.height(info.containerSize()), 480.0f) >= 0 && DpValue.compare(width, 840.0f) >= 0
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(948645464)
                composer.endGroup(false)
                wide = wideLayout
            }
            val visibleKey: Boolean = visible
            // The effect captures wide, visible, expanded, the animation objects and the
            // environment values. It is rebuilt when any of these changes.
            val effectChanged = composer.changedBoolean(wide) or ((dirty and 0xe) == 4) or ((dirty1 and 0xe) == 4) or
                    composer.changedInstance(alpha) or composer.changedInstance(offset) or composer.changed(gestures) or
                    composer.changed(density) or composer.changed(textInput) or composer.changed(dismissState)
            var effectAny = composer.rememberedValue()
            if (effectChanged || effectAny === empty) {
                effectAny = SheetVisibilityEffect(wide, visible, shownState, expanded, offset, gestures, density, textInput, alpha, dismissState, null)
                composer.updateRememberedValue(effectAny)
            }
            EffectUtils.launchedEffect(effectAny as BiActionHandler, composer, visibleKey)
            // When the sheet is neither requested nor still shown, composition stops here. This
            // path ends the restart group itself because it skips the shared ending at the bottom.
            // Each exit must end the restart group exactly once.
            if (!visible && !(shownState.getValue() as Boolean)) {
                val restartScope = composer.endRestartGroup()
                if (restartScope != null) {
                    restartScope.updateScope = TranslationSettingsLambda(
                        visible, titleColor, scrimColor, containerColor, contentPadding, maxSize, transition, modifier, title,
                        expanded, onDismiss, applyInsets, maxWidth, wideLayout, content, changed, changed1, 0,
                    )
                    return
                }
                return
            }
            var scopeAny = composer.rememberedValue()
            if (scopeAny === empty) {
                scopeAny = EffectUtils.rememberScope(composer)
                composer.updateRememberedValue(scopeAny)
            }
            val scope = scopeAny as TaskScope
            var scaleAny = composer.rememberedValue()
            if (scaleAny === empty) {
                scaleAny = StateUtils.mutableState(1.0f)
                composer.updateRememberedValue(scaleAny)
            }
            val scale = scaleAny as MutableState<Any?>
            var heightAny = composer.rememberedValue()
            if (heightAny === empty) {
                heightAny = ParcelableMutableIntState(0)
                composer.updateRememberedValue(heightAny)
            }
            val sheetHeight = heightAny as ParcelableMutableIntState
            var dragAny = composer.rememberedValue()
            if (dragAny === empty) {
                dragAny = SharedOps.floatAnimatable(0.0f)
                composer.updateRememberedValue(dragAny)
            }
            val dragOffset = dragAny as AnimState
            val latestDismiss = StateUtils.rememberUpdated(onDismiss, composer)
            val windowInfo = composer.consume(Locals.WINDOW_INFO) as WindowInfoImpl
            var dismissActionAny = composer.rememberedValue()
            if (dismissActionAny === empty) {
                dismissActionAny = StateAction(latestDismiss, 19)
                composer.updateRememberedValue(dismissActionAny)
            }
            val dismissAction = dismissActionAny as Action
            var settleAny = composer.rememberedValue()
            if (settleAny === empty) {
                settleAny = DragSettle(dragOffset, scale, null, 2)
                composer.updateRememberedValue(settleAny)
            }
            val settle = settleAny as Transform
            (transition as ComposableLambda).invokeWithValues(
                shownState.getValue(),
                ApiUtils.composableLambda(
                    1606327985,
                    SheetBody(
                        visible, scope, settle, dragOffset, expanded, alpha, offset, wide, windowInfo, modifier, title,
                        titleColor, scrimColor, containerColor, contentPadding, maxSize, applyInsets, sheetHeight,
                        dismissAction, maxWidth, scale, content,
                    ),
                    composer,
                ),
                composer,
                ((dirty shr 12) and 0x380) or 0x30,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup() ?: return
        restartScope.updateScope = TranslationSettingsLambda(
            visible, titleColor, scrimColor, containerColor, contentPadding, maxSize, transition, modifier, title,
            expanded, onDismiss, applyInsets, maxWidth, wideLayout, content, changed, changed1, 1,
        )
    }

    /**
     * Folds countAll over the context, starting from 0. updateThreadContext compares the result
     * with zero and uses it as the ArgumentBuffer size.
     */
    @JvmStatic
    fun threadContextCount(context: CoroutineContext): Any {
        val initial: Int = 0
        return context.fold(countAll, initial)!!
    }

    /**
     * Composes a vertical lazy list from state and content. It remembers an item provider derived
     * from the latest content, the item keys, a coroutine scope and a measure factory, each
     * rebuilt only when the inputs it captures change. It then chains semantics, optional drag
     * scrolling, overscroll and beyond-bounds handling onto modifier, and hands everything to
     * Modifiers.lazyLayout.
     */
    @JvmStatic
    fun lazyListLayout(
        changed: Int,
        changed1: Int,
        horizontalAlignment: HorizontalAlign,
        verticalArrangement: VerticalArrangement,
        flingBehavior: FlingBehavior,
        content: Transform,
        composer: Composer,
        state: ListState,
        modifier: Modifier,
        overscroll: Overscroll,
        padding: PaddingValues,
        scrollEnabled: Boolean,
    ) {
        composer.startRestartGroup(924924659)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(state)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(padding)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedBoolean(false)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedBoolean(true)) 16384 else 8192)
        if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536)
        if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedBoolean(scrollEnabled)) 1048576 else 524288)
        if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changed(overscroll)) 8388608 else 4194304)
        if ((changed and 0x6000000) == 0) dirty = dirty or 0x2000000
        if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changed(verticalArrangement)) 536870912 else 268435456)
        var dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (composer.changed(horizontalAlignment)) 4 else 2) else changed1) or 0x1b0
        if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.changedInstance(content)) 2048 else 1024)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            val masked = dirty and 0xf1ffffff.toInt()
            composer.endDefaults()
            val shifted3 = masked shr 3
            val stateBits = shifted3 and 0xe
            val providerBits = stateBits or ((dirty1 shr 6) and 0x70)
            // The provider chain reads content through this updated-state holder instead of
            // capturing the lambda. The chain is recreated only when the state slot changes.
            val contentState = StateUtils.rememberUpdated(content, composer)
            val providerChanged = ((providerBits and 0xe) xor 6) > 4 && composer.changed(state) || (providerBits and 6) == 4
            var providerAny = composer.rememberedValue()
            val empty = Opcodes.LIST_TYPE
            // The provider is a chain of derived states: content becomes intervals, then intervals
            // plus state become an item provider, and the property reference exposes that
            // provider's current value. Both maximum sizes start at Int.MAX_VALUE.
            if (providerChanged || providerAny === empty) {
                val range = LazyItemScope()
                range.maxWidth = ParcelableMutableIntState(Int.MAX_VALUE)
                range.maxHeight = ParcelableMutableIntState(Int.MAX_VALUE)
                val policy = AdjustmentMode.structural
                val contentAction = StateAction(contentState, 23)
                val unusedHolder = PolicyDefaults.HOLDER
                val stateClass: Class<Readable> = Readable::class.java
                val intervals = Channel(contentAction, policy)
                val itemProvider = ItemProviderFactory(intervals, state, range, 8)
                val derivedProvider = Channel(itemProvider, policy)
                providerAny = PropertyRef(0, 0, stateClass, derivedProvider, "value", "getValue()Ljava/lang/Object;")
                composer.updateRememberedValue(providerAny)
            }
            val provider = providerAny as PropertyRef
            val shifted9 = masked shr 9
            val reverseBits = shifted9 and 0x70
            val keysBits = stateBits or reverseBits
            val keysStateChanged = ((keysBits and 0xe) xor 6) > 4 && composer.changed(state) || (keysBits and 6) == 4
            val keysChanged = (((keysBits and 0x70) xor 0x30) > 32 && composer.changedBoolean(true) || (keysBits and 0x30) == 32) or keysStateChanged
            var keysAny = composer.rememberedValue()
            if (keysChanged || keysAny === empty) {
                keysAny = ItemKeys(state)
                composer.updateRememberedValue(keysAny)
            }
            val itemKeys = keysAny as ItemKeys
            var scopeAny = composer.rememberedValue()
            if (scopeAny === empty) {
                scopeAny = EffectUtils.rememberScope(composer)
                composer.updateRememberedValue(scopeAny)
            }
            val scope = scopeAny as TaskScope
            val graphics = composer.consume(Locals.GRAPHICS) as GraphicsContext
            // In inspection mode no prefetch scheduler is used. Otherwise the default scheduler
            // goes to the measure factory.
            val scheduler: PrefetchDefaults? = if (!(composer.consume(Locals.INSPECTION) as Boolean)) {
                PrefetchDefaults.SCHEDULER
            } else {
                null
            }
            val stateFlag = masked and 0x70
            val shifted18 = dirty1 shl 18
            val flags = (masked and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or (shifted18 and 0xe000000) or
                    ((dirty1 shl 27) and 0x70000000)
            val measureInputs = (((flags and 0x70) xor 0x30) > 32 && composer.changed(state) || (flags and 0x30) == 32) or
                    (((flags and 0x380) xor 0x180) > 256 && composer.changed(padding) || (flags and 0x180) == 256) or
                    (((flags and 0x1c00) xor 0xc00) > 2048 && composer.changedBoolean(false) || (flags and 0xc00) == 2048) or
                    (((0xe000 and flags) xor 0x6000) > 16384 && composer.changedBoolean(true) || (flags and 0x6000) == 16384) or
                    composer.changedInt(0)
            val measureChanged = (((flags and 0x380000) xor 0x180000) > 1048576 && composer.changed(verticalArrangement) || (flags and 0x180000) == 1048576) or
                    measureInputs or
                    (((flags and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(null)) or
                    (((flags and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(null)) or
                    (((flags and 0x70000000) xor 0x30000000) > 536870912 && composer.changed(horizontalAlignment) || (flags and 0x30000000) == 536870912) or
                    composer.changed(graphics) or composer.changed(scheduler)
            var measureAny = composer.rememberedValue()
            if (measureChanged || measureAny === empty) {
                measureAny = ListMeasureFactory(state, padding, provider, horizontalAlignment, scope, graphics, scheduler, verticalArrangement)
                composer.updateRememberedValue(measureAny)
            }
            val measure = measureAny as ListMeasureFactory
            val orientation = ScrollAxis.Vertical
            val scrollModifier: Modifier
            // Drag scrolling is attached only when scrolling is enabled. The disabled branch still
            // opens and closes its own replace group, so the two branches keep distinct group
            // keys.
            if (scrollEnabled) {
                composer.startReplaceGroup(-2077147368)
                val scrollChanged = (((shifted3 and 0xe) xor 6) > 4 && composer.changed(state) || (shifted3 and 6) == 4) or composer.changedInt(0)
                var scrollableAny = composer.rememberedValue()
                if (scrollChanged || scrollableAny === empty) {
                    scrollableAny = ListScrollable(state)
                    composer.updateRememberedValue(scrollableAny)
                }
                scrollModifier = SharedHelpers.draggableScroll(scrollableAny as ListScrollable, state.scrollIndicator, orientation)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-2076718545)
                composer.endGroup(false)
                scrollModifier = ModifierCompanion.EMPTY
            }
            val actionChanged = stateFlag == 32
            var actionAny = composer.rememberedValue()
            if (actionChanged || actionAny === empty) {
                actionAny = ListAction(state, 1)
                composer.updateRememberedValue(actionAny)
            }
            val action = actionAny as Action
            val beyondBounds = composer.consume(BeyondBoundsLocals.LOCAL) as BeyondBoundsRef
            val direction = composer.consume(Locals.LAYOUT_DIRECTION) as LayoutDirection
            val actionInstanceChanged = composer.changed(action)
            val beyondChanged = ((((shifted9 and 0xe) xor 6) > 4 && composer.changedBoolean(false)) || (shifted9 and 6) == 4) or
                    actionInstanceChanged or composer.changedInt(direction.ordinal) or composer.changed(beyondBounds) or
                    (((reverseBits xor 0x30) > 32 && composer.changedBoolean(true)) || (shifted9 and 0x30) == 32)
            var beyondAny = composer.rememberedValue()
            // The beyond-bounds modifier depends on layout direction, so a change of direction
            // rebuilds it.
            if (beyondChanged || beyondAny === empty) {
                beyondAny = BeyondBoundsModifier(action, direction, beyondBounds)
                composer.updateRememberedValue(beyondAny)
            }
            val beyondModifier = beyondAny as BeyondBoundsModifier
            Modifiers.lazyLayout(
                provider,
                NodeUtils.scrollable(
                    SharedOps.withOverscroll(
                        EffectUtils.listSemantics(modifier.then(state.remeasurement).then(state.awaitLayout), provider, itemKeys, orientation, scrollEnabled)
                            .then(scrollModifier),
                        state.overscrollState,
                    ),
                    state,
                    orientation,
                    overscroll,
                    scrollEnabled,
                    flingBehavior,
                    state.interactions,
                    beyondModifier,
                ),
                state.prefetch,
                measure,
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = ListRestart(
                modifier, state, padding, flingBehavior, scrollEnabled, overscroll, verticalArrangement, horizontalAlignment,
                content, changed, changed1,
            )
        }
    }

    /**
     * Converts a packed color to sRGB and returns its upper 32 bits, which hold the ARGB int.
     */
    @JvmStatic
    fun toArgb(color: Long): Int {
        val unusedTransfer = ColorSpaces.INSTANCE
        return (ColorValue.convert(color, ColorSpaces.SRGB) ushr 32).toInt()
    }

    /**
     * Stores the NO_VALUE sentinel instead of null, so a state created without an initial value
     * can be told apart from one holding null.
     */
    @JvmStatic
    fun newStateFlow(initial: Any?): StateFlowImpl {
        return StateFlowImpl(initial ?: SharedHelpers.NO_VALUE)
    }

    /**
     * Shows message through MainThreadTask posted to the main looper, so any thread may call this.
     * Before installActivityResultHook has set appContext, the call does nothing.
     */
    @JvmStatic
    fun postToast(message: String) {
        val context = appContext
        if (context != null) {
            Handler(Looper.getMainLooper()).post(MainThreadTask(12, context, message))
        }
    }

    /**
     * Composes selection handles and drives the floating toolbar for manager. With show false it
     * only hides the toolbar. With show true it needs a layout that is not from the first frame
     * after a delegate change. For a non-collapsed selection it draws the start handle while
     * hovered is set and the end handle while pressed is set, then shows or hides the toolbar by
     * the dragging flag.
     */
    @JvmStatic
    fun selectionHandles(manager: PlayerViewModel, show: Boolean, composer: Composer, changed: Int) {
        composer.startRestartGroup(626339208)
        val dirty = (if (composer.changedInstance(manager)) 4 else 2) or changed or (if (composer.changedBoolean(show)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            if (show) {
                composer.startReplaceGroup(1530097388)
                val state = manager.state
                var layout: TextLayout? = null
                if (state != null) {
                    val holder = state.getSelection()
                    if (holder != null) {
                        val result = holder.value
                        val current = manager.state
                        // A layout from the first frame after a new delegate is not used, so no
                        // handles are drawn in that composition.
                        if (if (current != null) !current.firstFrame else false) {
                            layout = result
                        }
                    }
                }
                if (layout == null) {
                    composer.startReplaceGroup(1530097387)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1530097388)
                    if (!SeekPosition.isCollapsed(manager.currentValue().selection)) {
                        composer.startReplaceGroup(2109807302)
                        val start = manager.offsetMapping.originalToTransformed((manager.currentValue().selection shr 32).toInt())
                        val end = manager.offsetMapping.originalToTransformed((manager.currentValue().selection and 0xffffffffL).toInt())
                        val startDirection = layout.directionAt(start)
                        // The end handle reads the direction of the character before end, clamped
                        // at 0, because end itself lies past the selected text.
                        val endDirection = layout.directionAt(Math.max(end - 1, 0))
                        val startState = manager.state
                        if (startState != null && startState.hovered.getValue() as Boolean) {
                            composer.startReplaceGroup(2110225306)
                            HandleOps.selectionHandle(true, startDirection, manager, composer, ((dirty shl 6) and 0x380) or 6)
                            composer.endGroup(false)
                        } else {
                            composer.startReplaceGroup(2110490542)
                            composer.endGroup(false)
                        }
                        val endState = manager.state
                        if (endState != null && endState.pressed.getValue() as Boolean) {
                            composer.startReplaceGroup(2110574459)
                            HandleOps.selectionHandle(false, endDirection, manager, composer, ((dirty shl 6) and 0x380) or 6)
                            composer.endGroup(false)
                        } else {
                            composer.startReplaceGroup(2110838734)
                            composer.endGroup(false)
                        }
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(2110860558)
                        composer.endGroup(false)
                    }
                    val current = manager.state
                    if (current != null) {
                        val toolbarState = current.dragging
                        // A text change since lastValue turns the toolbar flag off, so an edit
                        // hides the toolbar of a visible field.
                        if (!SharedOps.areEqual(manager.lastValue.annotated.text, manager.currentValue().annotated.text)) {
                            toolbarState.setValue(java.lang.Boolean.FALSE)
                        }
                        if (current.isVisible()) {
                            if (toolbarState.getValue() as Boolean) {
                                manager.showToolbar()
                            } else {
                                manager.hideToolbar()
                            }
                        }
                    }
                    composer.endGroup(false)
                }
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1989076778)
                composer.endGroup(false)
                manager.hideToolbar()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = HandlesRestart(manager, show, changed, 0)
        }
    }

    /**
     * Prepares the context's thread-context elements for the current thread and returns what
     * restoreThreadContext needs. A null state is first replaced by the element count. A count of
     * zero returns NO_THREAD_ELEMENTS, and any other count captures the elements in an
     * ArgumentBuffer through the updateState fold. A single element given as state opens a trace
     * section named after its class and returns Unit.
     */
    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, state: Any?): Any? {
        var current = state
        if (current == null) {
            current = threadContextCount(context)
        }
        // This identity test relies on small boxed integers coming from Integer's shared cache, so
        // a boxed zero is the same instance as Integer.valueOf(0).
        if (current === java.lang.Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS
        }
        if (current is Int) {
            val contextState = ArgumentBuffer(current, context)
            return context.fold(updateState, contextState)
        }
        val element = current as ContextElementSlot
        Trace.beginSection(element.javaClass.simpleName)
        return Unit.INSTANCE
    }

    /**
     * Composes the cursor handle for a focused field with non-empty text. The handle is a popup
     * anchored at the bottom of the cursor that reacts to drag gestures and carries cursor
     * semantics. In every other case it emits an empty group.
     */
    @JvmStatic
    fun playerScreen(manager: PlayerViewModel, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1436003720)
        val dirty = (if (composer.changedInstance(manager)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val state = manager.state
            if (state != null && state.focused.getValue() as Boolean) {
                val text = manager.state!!.delegate.text
                if (text != null && text.text.length > 0) {
                    composer.startReplaceGroup(-2112351432)
                    val managerChanged = composer.changed(manager)
                    var observerAny = composer.rememberedValue()
                    val empty = Opcodes.LIST_TYPE
                    if (managerChanged || observerAny === empty) {
                        observerAny = CursorDragHandler(manager)
                        composer.updateRememberedValue(observerAny)
                    }
                    val observer = observerAny as DragGestureListener
                    val density = composer.consume(Locals.DENSITY) as DensityConverter
                    val mapping = manager.offsetMapping
                    val selection = manager.currentValue().selection
                    val unusedMarker = SeekPosition.ZERO_MARKER
                    val offset = mapping.originalToTransformed((selection shr 32).toInt())
                    val current = manager.state
                    val holder: PositionMapper? = if (current != null) {
                        current.getSelection()
                    } else {
                        null
                    }
                    // A focused field with text is expected to have a layout holder, and a missing
                    // one throws at this !!.
                    val layout = holder!!.value
                    // The cursor offset is clamped into 0..text length, so a selection past the
                    // end of the laid-out text still gets a rect.
                    val rect = layout.getCursorRect(Ranges.coerceIn(offset, 0, layout.input.text.length))
                    val left = rect.left
                    // The anchor x is the cursor's left edge plus half of 2 dp, which is the
                    // center of a 2 dp wide cursor. At density 2.75, 2 dp is 5.5 px, so x = left +
                    // 2.75.
                    val x = density.dpToPx(2.0f) / 2.0f + left
                    val bottom = rect.bottom
                    // Handle anchor packed as two float bit patterns.
                    val position = (x.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    // Keying on the packed position rebuilds the offset provider and the semantics
                    // only when the anchor moves.
                    val positionChanged = composer.changedLong(position)
                    var providerAny = composer.rememberedValue()
                    if (positionChanged || providerAny === empty) {
                        providerAny = OffsetProvider { position }
                        composer.updateRememberedValue(providerAny)
                    }
                    val provider = providerAny as OffsetProvider
                    val handlerChanged = composer.changedInstance(observer) or composer.changedInstance(manager)
                    var handlerAny = composer.rememberedValue()
                    if (handlerChanged || handlerAny === empty) {
                        handlerAny = SelectionContent.HandleDragGesture(observer)
                        composer.updateRememberedValue(handlerAny)
                    }
                    val handler = handlerAny as PointerInputEventHandler
                    val pointer = PointerInputKt.pointerInput(ModifierCompanion.EMPTY, observer, handler)
                    val semanticsChanged = composer.changedLong(position)
                    var semanticsAny = composer.rememberedValue()
                    if (semanticsChanged || semanticsAny === empty) {
                        semanticsAny = HandlePopups.CursorSemantics(position)
                        composer.updateRememberedValue(semanticsAny)
                    }
                    HandlePopups.popup(provider, SemanticsModifiers.semantics(pointer, semanticsAny as Transform), 0L, composer, 0)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-2111042550)
                    composer.endGroup(false)
                }
            } else {
                composer.startReplaceGroup(-2111042550)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = DispatchLambda2(changed, 13, manager)
        }
    }

    /**
     * Checks the raw analysis text without a JSON parser. It must be one flat object of "string":
     * "string" members, with only whitespace after the closing brace. Any number, array, nested
     * object or other non-string value fails inside skipJsonString. There must be 7 or 11 members.
     * {} fails because the first member must start with a quote. Every failure throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun validateJsonShape(value: String) {
        var cursor = expectChar(value, 0, '{')
        var fields = 0
        while (true) {
            fields++
            if (fields > overviewSectionKeys.size + portraitSectionKeys.size) throw IllegalArgumentException()
            if (fields > 1) cursor = expectChar(value, cursor, ',')
            cursor = skipJsonString(value, skipWhitespace(value, cursor))
            cursor = expectChar(value, cursor, ':')
            cursor = skipJsonString(value, skipWhitespace(value, cursor))
            val next = skipWhitespace(value, cursor)
            // A closing brace is accepted only right after a value. A comma continues the loop, so
            // a trailing comma before } fails at the next string.
            if (next < value.length && value[next] == '}') {
                if (fields != overviewSectionKeys.size && fields != overviewSectionKeys.size + portraitSectionKeys.size) {
                    throw IllegalArgumentException()
                }
                if (skipWhitespace(value, expectChar(value, cursor, '}')) != value.length) {
                    throw IllegalArgumentException()
                }
                return
            }
        }
    }

    /**
     * Skips JSON whitespace, requires expected at the next position and returns the index just
     * after it. Reaching the end of the text also fails.
     */
    @JvmStatic
    fun expectChar(value: String, index: Int, expected: Char): Int {
        val next = skipWhitespace(value, index)
        if (next >= value.length || value[next] != expected) throw IllegalArgumentException()
        return next + 1
    }

    /**
     * Skips only the four JSON whitespace characters: space, tab, CR and LF. Any other Unicode
     * space stops the scan, and the caller's next check then fails.
     */
    @JvmStatic
    fun skipWhitespace(value: String, start: Int): Int {
        var index = start
        while (index < value.length && value[index] in " \t\r\n") index++
        return index
    }

    /**
     * Builds the statistics document that prepareAnalysis passes on, as a JSON string. It writes
     * range, clamped totals, the last 90 trend buckets, four top-10 rankings, 24 hourly counts,
     * the cleaned self report and portraitEvidence. It then shrinks portraitEvidence in up to four
     * stages while exceedsSizeLimit holds. Still too large means kind 9. Other exceptions go to
     * Errors.failState.
     */
    @JvmStatic
    fun buildStatsJson(
        stats: ProfileSnapshot,
        days: Int,
        selfReport: String?,
        sizeReporter: Consumer<String>?,
    ): String? {
        val startedAt = System.nanoTime()
        try {
            val root = JSONObject()
            // retentionDays is always 365 here. Days 0 and 1 get their own labels, and any other
            // value is labelled with its day count.
            root.put(
                "range",
                JSONObject()
                    .put("days", days)
                    .put("label", if (days == 0) "全部保留数据" else if (days == 1) "今天" else "最近${days}天")
                    .put("retentionDays", 365)
            )
            // Totals are clamped at 0, so a negative counter never reaches the document.
            root.put(
                "totals",
                JSONObject()
                    .put("views", maxOf(0L, stats.views))
                    .put("uniqueWorks", maxOf(0L, stats.uniqueWorks))
                    .put("featureUses", maxOf(0L, stats.featureUses))
                    .put("advertisementViews", maxOf(0L, stats.advertisementViews))
                    .put("activeDays", maxOf(0, stats.activeDays))
                    .put("currentStreakDays", maxOf(0, stats.currentStreakDays))
            )
            val trend = JSONArray()
            // Keeps only the newest 90 buckets and records how many were dropped. With 120 buckets
            // trendStart is 30, indices 30–119 are written and trendOmittedBuckets is 30. With 50
            // buckets nothing is omitted.
            val trendStart = maxOf(0, stats.trend.size - 90)
            for (index in trendStart until stats.trend.size) {
                // Trend elements must be NamedTimestamp2. Anything else throws ClassCastException,
                // which ends in the generic failure path below.
                val bucket = stats.trend[index] as NamedTimestamp2
                trend.put(
                    JSONObject()
                        .put("label", truncateAndClean(bucket.label, 16))
                        .put("count", maxOf(0L, bucket.count))
                )
            }
            root.put("trend", trend)
            root.put("trendOmittedBuckets", trendStart)
            root.put("typesTop10", featureTopJson(stats.types))
            root.put("authorsTop10", featureTopJson(stats.authors))
            root.put("topicsTop10", featureTopJson(stats.topics))
            root.put("featuresTop10", featureTopJson(stats.features))
            val hours = JSONArray()
            // Always writes 24 values. Hours missing from a shorter array become 0, and negative
            // counts become 0.
            for (hour in 0 until 24) hours.put(if (hour < stats.viewsByHour.size) maxOf(0L, stats.viewsByHour[hour]) else 0L)
            root.put("viewsByLocalHour", hours)
            // The self report is cut to 240 characters, and a null report becomes an empty string.
            root.put("selfReport", truncateAndClean(selfReport, 240))
            root.put("portraitEvidence", portraitEvidenceJson(stats.portrait))
            root.put(
                "definitions",
                "浏览次数为可见帖子切换次数；功能次数按标签区分入口、请求、提交和成功；时间分布仅表示浏览发生时段，不表示观看时长；话题可一作多个；排行榜仅 Top10；趋势最多保留最近90个图表点；连续天数按本地留存记录计算。"
            )
            var json = root.toString()
            // Oversized documents drop detail in fixed stages.
            if (exceedsSizeLimit(json)) {
                // Each stage removes more data and rewrites omittedForSize with a note covering
                // everything removed so far, so the document carries one note that matches its
                // current cut.
                root.getJSONObject("portraitEvidence").apply {
                    remove("weekComparison")
                    remove("monthComparison")
                    put(
                        "omittedForSize",
                        "重复的7天/30天对比明细；所选范围对比仍保留",
                    )
                }
                json = root.toString()
            }
            // Each later stage is checked against the text after the previous removal, so a
            // document that fits after the first stage keeps every other part.
            if (exceedsSizeLimit(json)) {
                root.getJSONObject("portraitEvidence").apply {
                    remove("weekdayHoursMondayFirst")
                    put(
                        "omittedForSize",
                        "重复的7天/30天对比和星期小时矩阵；保留时间份额、当前图表和所选范围对比",
                    )
                }
                json = root.toString()
            }
            if (exceedsSizeLimit(json)) {
                root.getJSONObject("portraitEvidence").apply {
                    remove("localCompositeObservations")
                    put(
                        "omittedForSize",
                        "重复的7天/30天对比、星期小时矩阵与本地叙述；保留关键汇总、所选范围对比、关联记录与完整采集边界",
                    )
                }
                json = root.toString()
            }
            if (exceedsSizeLimit(json)) {
                val evidence = root.getJSONObject("portraitEvidence")
                // The last stage removes only the current-period rankings of the selected
                // comparison. Its dates, counts and previous-period rankings stay.
                evidence.getJSONObject("selectedComparison").apply {
                    remove("currentTypes")
                    remove("currentTopics")
                    remove("currentAuthors")
                }
                evidence.put(
                    "omittedForSize",
                    "重复的7天/30天对比、星期小时矩阵、本地叙述与所选对比的本期排行；本期排行见顶层Top10；保留对比日期、计数、前期排行、关联记录与完整采集边界",
                )
                json = root.toString()
            }
            // The aggregate line is reported before the final check, so an oversized document is
            // still logged with its size.
            reportAggregate(sizeReporter, json, startedAt)
            // A document still too large after all four stages fails with kind 9 and status 0.
            return if (exceedsSizeLimit(json)) throw AnalysisFailedException(9, 0) else json
        } catch (exception: AnalysisFailedException) {
            throw exception
        } catch (_: Exception) {
            Errors.failState("统计数据暂不可用，请刷新后重试")
            return null
        }
    }

    /**
     * Runs block in context merged into the caller's context and returns its result or the
     * suspension marker. An already cancelled Job in the merged context throws before block
     * starts. An identical context runs block undispatched. A different interceptor dispatches
     * block through a SafeContinuation. The same interceptor with other elements runs
     * undispatched, with thread-context elements updated around the run.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: BiActionHandler, continuation: Continuation): Any? {
        val current = continuation.context
        // The fold reports whether any element needs copying. Only then are the contexts merged
        // with combineContexts; otherwise plus is enough.
        val copyable = context.fold(FunctionDispatcher(19), java.lang.Boolean.FALSE) as Boolean
        val newContext = if (!copyable) {
            current.plus(context)
        } else {
            SharedOps.combineContexts(current, context, false)
        }
        ensureActive(newContext)
        val result: Any?
        if (newContext === current) {
            val task = ScopedCoroutine(newContext, continuation)
            result = CoroutineSupport.startUndispatched(task, task, block)
        } else {
            val interceptorKey = UiConstants.INTERCEPTOR_KEY
            // Interceptors are compared by equality, so an equal dispatcher instance counts as the
            // same and takes the undispatched path below.
            if (!SharedOps.areEqual(newContext.get(interceptorKey), current.get(interceptorKey))) {
                val task = SafeContinuation(continuation, newContext)
                try {
                    CoroutineSupport.intercepted(CoroutineSupport.createContinuation(task, task, block)).resumeWith(Unit.INSTANCE)
                } catch (error: Throwable) {
                    task.resumeWith(FailureResult(error))
                    throw error
                }
                // 0 = undecided, 1 = suspended, 2 = already resumed.
                val decision = SafeContinuation.decisionUpdater
                // The CAS from 0 to 1 marks the call as suspended and returns the marker. If block
                // has already finished, its state is unboxed here: a value is returned and an
                // exceptional completion throws its cause.
                do {
                    val get = decision.get(task)
                    if (get != 0) {
                        if (get == 2) {
                            val state = JobStates.unboxState(AbstractJob.stateUpdater.get(task))
                            if (state is CompletedExceptionally) {
                                throw state.cause
                            }
                            return state
                        }
                        Errors.illegalState("Already suspended")
                        return null
                    }
                } while (!decision.compareAndSet(task, 0, 1))
                return SuspendState.COROUTINE_SUSPENDED
            }
            val task = ScopedCoroutine(newContext, continuation)
            val taskContext = task.context
            // Thread-context elements are installed for the undispatched run and restored in
            // finally, even when block throws.
            val saved = updateThreadContext(taskContext, null)
            try {
                result = CoroutineSupport.startUndispatched(task, task, block)
            } finally {
                restoreThreadContext(taskContext, saved)
            }
        }
        return result
    }

    @JvmStatic
    fun align(modifier: Modifier, alignment: BiasAlignment): Modifier {
        return modifier.then(AlignElement(alignment))
    }

    /**
     * Accepts radixes 2 to 36 inclusive. 1 and 37 throw, with a message that names the 2..36
     * range.
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + Span(2, 36, 1))
        }
    }

    /**
     * Cuts value to limit UTF-16 chars first, then replaces each control character with a space
     * and trims. The result can be shorter than limit but never longer. For "  ab\ncd" with limit
     * 4 the cut gives "  ab", which trims to "ab". null gives the empty string.
     */
    @JvmStatic
    fun truncateAndClean(value: String?, limit: Int): String = value
        ?.take(limit)
        ?.replace(Regex("[\\p{Cntrl}]"), " ")
        ?.trim { it <= ' ' }
        .orEmpty()

    /**
     * Serializes one period comparison. currentComplete is always false, while previousComplete is
     * copied. Type rankings keep ten entries through featureTopJson, and topic and author rankings
     * keep four through topListJson. Limitation text is cut to 160 characters.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun comparisonJson(value: PeriodComparison): JSONObject = JSONObject()
        .put("currentStart", value.currentStart)
        .put("currentEnd", value.currentEnd)
        .put("previousStart", value.previousStart)
        .put("previousEnd", value.previousEnd)
        .put("currentViews", value.currentViews)
        .put("previousViews", value.previousViews)
        .put("currentFeatures", value.currentFeatures)
        .put("previousFeatures", value.previousFeatures)
        .put("currentComplete", false)
        .put("previousComplete", value.previousComplete)
        .put("currentTypes", featureTopJson(value.currentTypes))
        .put("previousTypes", featureTopJson(value.previousTypes))
        .put("currentTopics", topListJson(value.currentTopics))
        .put("previousTopics", topListJson(value.previousTopics))
        .put("currentAuthors", topListJson(value.currentAuthors))
        .put("previousAuthors", topListJson(value.previousAuthors))
        .put("limitation", truncateAndClean(value.limitation, 160))

    /**
     * Writes the first four entries in list order, with labels cut to 40 characters and negative
     * counts written as 0.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun topListJson(list: List<NamedTimestamp2>): JSONArray {
        val result = JSONArray()
        for (index in 0 until minOf(4, list.size)) {
            result.put(
                JSONObject()
                    .put("label", truncateAndClean(list[index].label, 40))
                    .put("count", maxOf(0L, list[index].count))
            )
        }
        return result
    }

    /**
     * Reads a composition local through the node's layout node. A detached node is reported
     * through InlineChecks.illegalState before the layout node is looked up.
     */
    @JvmStatic
    fun readCompositionLocal(node: LocalReaderNode, key: LocalKey): Any? {
        if (!(node as ModifierNode).node.isAttached) {
            InlineChecks.illegalState("Cannot read LocalKey because the Modifier node is not currently attached.")
        }
        val locals = NodeUtils.requireLayoutNode(node).compositionLocalMap
        return locals.read(key)
    }

    /**
     * Reports a stage line for prepareAnalysis. The fourth argument is written as status, and
     * chars is always 0. prepareAnalysis passes 0 for the prepare stage and the failure's status
     * on failure. Runtime exceptions from reporter are swallowed.
     */
    @JvmStatic
    fun reportPrepareStage(
        reporter: Consumer<String>?,
        stage: String,
        category: Int,
        durationMillis: Int,
    ) {
        try {
            reporter?.accept(
                "stage=$stage kind=${if (category == 0) "NONE" else ErrorNames.kindName(category)} " +
                        "status=$durationMillis chars=0"
            )
        } catch (_: RuntimeException) {
        }
    }

    /**
     * StateFlow and AbortableFlow instances are returned unchanged, so such a flow is never
     * wrapped twice. Any other flow gets an AbortableFlow around it.
     */
    @JvmStatic
    fun ensureWrapped(flow: Flow): Flow {
        if (flow is StateFlow) {
            return flow
        }
        if (flow is AbortableFlow) {
            return flow
        }
        return AbortableFlow(flow)
    }

    /**
     * Applies view translation responses to the semantics tree. Each response key is a virtual
     * view id, cast to Int, that selects a semantics node. The response's "android:text" value is
     * passed as an AnnotatedText to that node's SET_TEXT_SUBSTITUTION action. A missing response,
     * text, node or action skips that entry.
     */
    @JvmStatic
    fun applyTranslations(host: TranslationHost, responses: LongSparseArray<*>) {
        val size = responses.size()
        for (index in 0 until size) {
            val key = responses.keyAt(index)
            val response = responses.get(key) as ViewTranslationResponse?
            if (response != null) {
                val translated = response.getValue("android:text")
                if (translated != null) {
                    val text = translated.text
                    if (text != null) {
                        val entry = host.semanticsNodes().nodeAt(key.toInt()) as SemanticsEntry?
                        if (entry != null) {
                            val node = entry.node
                            if (node != null) {
                                val config = node.config
                                val actionKey = SemanticsActions.SET_TEXT_SUBSTITUTION
                                var found = config.properties.get(actionKey)
                                if (found == null) {
                                    found = null
                                }
                                val action = found as LabeledAction?
                                if (action != null) {
                                    val callback = action.action as Transform?
                                    if (callback != null) {
                                        val applied = callback.invoke(AnnotatedText(text.toString())) as Boolean?
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the final document's size in chars and UTF-8 bytes next to the 16000 and 32768
     * budgets that exceedsSizeLimit applies, along with the whole milliseconds since startedAt.
     * Runtime exceptions from reporter are swallowed.
     */
    @JvmStatic
    fun reportAggregate(
        reporter: Consumer<String>?,
        document: String,
        startedAt: Long,
    ) {
        try {
            reporter?.accept(
                "stage=aggregate documentChars=${document.length} " +
                        "documentBytes=${document.toByteArray(StandardCharsets.UTF_8).size} " +
                        "budgetChars=16000 budgetBytes=32768 " +
                        "elapsedMs=${maxOf(0L, (System.nanoTime() - startedAt) / 1_000_000L)}"
            )
        } catch (_: RuntimeException) {
        }
    }

    /**
     * Draws a graphics layer into the draw scope's canvas. On a hardware canvas the layer's render
     * node is drawn directly. On a software canvas the bounds, alpha, blend mode, transform, clip
     * and content are replayed by hand. While another layer is recording, this layer is also
     * registered as that layer's dependency. Saves, Z and offset changes are undone before
     * returning.
     */
    @JvmStatic
    fun drawLayer(scope: DrawScopeRef, layer: GraphicsLayerRef) {
        val canvas = scope.drawContext.canvas
        val parent = scope.drawContext.transform as GraphicsLayerRef?
        val impl = layer.impl
        val properties = layer.impl
        val renderNode = impl.renderNode
        // A released layer draws nothing and leaves the canvas untouched.
        if (layer.released) {
            return
        }
        val savedOffset = layer.offsetPacked
        val unusedCanvas = CanvasDefaults.initialCanvas
        val platformCanvas = canvas as PlatformCanvas
        val nativeCanvas = platformCanvas.canvas
        val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
        if (!hardwareAccelerated) {
            // Software canvases replay the layer's transform and alpha by hand.
            val topLeft = layer.topLeft
            val left = (topLeft shr 32).toInt().toFloat()
            // The save bounds are the layer rect widened by its insets. A layer at (10, 20) of
            // size 100 × 50 with 4 px insets on every side saves (6, 16, 114, 74).
            val saveLeft = left - layer.insetLeft
            val top = (topLeft and 0xffffffffL).toInt().toFloat()
            val saveTop = top - layer.insetTop
            val size = layer.size
            val saveRight = left + (size shr 32).toInt() + layer.insetRight
            val saveBottom = top + (size and 0xffffffffL).toInt() + layer.insetBottom
            val alpha = properties.alpha
            val blendMode = impl.blendMode
            // A plain save is enough only when alpha is at least 1, the blend mode is 3 and the
            // compositing strategy is not 1. Any other combination needs an offscreen layer whose
            // paint carries the alpha and blend mode.
            if (!(alpha < 1.0f) && blendMode == 3 && impl.compositingStrategy != 1) {
                nativeCanvas.save()
            } else {
                var paint = layer.layerPaint
                // The paint is created once and kept on the layer for later draws.
                if (paint == null) {
                    paint = EffectUtils.newPaint()
                    layer.layerPaint = paint
                }
                paint.setAlpha(alpha)
                paint.setBlendMode(blendMode)
                paint.setColorFilter(null)
                nativeCanvas.saveLayer(saveLeft, saveTop, saveRight, saveBottom, paint.nativePaint as Paint)
            }
            nativeCanvas.translate(saveLeft, saveTop)
            var matrix = impl.matrix
            if (matrix == null) {
                matrix = Matrix()
                impl.matrix = matrix
            }
            // After the origin moves to the save bounds, the render node's own matrix,
            // pre-translated by the insets, is concatenated onto the canvas.
            renderNode.getMatrix(matrix)
            matrix.preTranslate(layer.insetLeft, layer.insetTop)
            nativeCanvas.concat(matrix)
            val offset = layer.offsetPacked
            val dx = layer.insetLeft
            val dy = layer.insetTop
            // The layer's offset is shifted by the insets while drawing and reset to savedOffset
            // at the very end.
            layer.offsetPacked = Offset.plus(offset, (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
        }
        layer.recordIfNeeded()
        // A render node without a display list is recorded now. A failure while recording is
        // ignored, and drawing continues.
        if (!renderNode.hasDisplayList()) {
            try {
                layer.record()
            } catch (_: Throwable) {
            }
        }
        val elevation = properties.shadowElevation
        var dependencyAdded = false
        val elevated = elevation > 0.0f
        // Z is enabled only for a layer with a positive shadow elevation and is disabled again
        // after drawing.
        if (elevated) {
            canvas.enableZ()
        }
        // Outline clipping happens only on software canvases for a layer with clip set. A rect
        // outline clips to its rect, a rounded outline clips through a reused path, and a path
        // outline clips through its own path. Any other outline kind is reported through
        // Errors.unexpected, and the method returns.
        val clipped = !hardwareAccelerated && layer.clip
        if (clipped) {
            canvas.save()
            val outline = layer.outline()
            if (outline is RectOutline) {
                CanvasOps.clipRect(canvas, outline.rect)
            } else if (outline is BoundsSpec) {
                var path = layer.clipPath
                if (path != null) {
                    path.reset()
                } else {
                    path = PathWrapper()
                    layer.clipPath = path
                }
                path.addRoundRect(outline.bounds)
                canvas.clipPath(path)
            } else {
                if (outline !is PathBoundsProvider) {
                    Errors.unexpected()
                    return
                }
                canvas.clipPath(outline.pathHolder)
            }
        }
        // While a parent layer records, this layer joins the parent's dependencies. The first
        // dependency is held alone, and a second one promotes both into a LayerSet. The old
        // records from the previous recording decide whether this layer is new. Only a new
        // dependency increments parentRefCount, and one found in the old records is removed from
        // them instead.
        if (parent != null) {
            val tracker = parent.dependencies
            if (!tracker.tracking) {
                InlineChecks.fail("Only add dependencies during a tracking")
            }
            val set = tracker.dependencySet as LayerSet?
            if (set != null) {
                set.add(layer)
            } else if (tracker.dependency != null) {
                val unusedSet = EmptySets.INSTANCE
                val newSet = LayerSet()
                val first = tracker.dependency as GraphicsLayerRef
                newSet.add(first)
                newSet.add(layer)
                tracker.dependencySet = newSet
                tracker.dependency = null
            } else {
                tracker.dependency = layer
            }
            val oldSet = tracker.oldDependencySet as LayerSet?
            if (oldSet != null) {
                dependencyAdded = !oldSet.remove(layer)
            } else if (tracker.oldDependency !== layer) {
                dependencyAdded = true
            } else {
                tracker.oldDependency = null
            }
            if (dependencyAdded) {
                layer.parentRefCount++
            }
        }
        // Software drawing puts this layer's density, direction, canvas, size and primary layer
        // into a cached draw scope and draws the content. All five are restored in finally, even
        // when drawing throws.
        if (!platformCanvas.canvas.isHardwareAccelerated) {
            var drawScope = layer.drawScope
            if (drawScope == null) {
                drawScope = CanvasDrawScope()
                layer.drawScope = drawScope
            }
            val context = drawScope.context
            val density = layer.density
            val direction = layer.layoutDirection
            val size = SizeCodec.pack(layer.size)
            val previousDensity = context.density()
            val previousDirection = context.layoutDirection()
            val previousCanvas = context.canvas()
            val previousSize = context.size()
            val previousLayer = context.primary as GraphicsLayerRef?
            context.setDensity(density)
            context.setLayoutDirection(direction)
            context.setCanvas(canvas)
            context.setSize(size)
            context.primary = layer
            canvas.save()
            try {
                layer.drawContent(drawScope)
            } finally {
                canvas.restore()
                context.setDensity(previousDensity)
                context.setLayoutDirection(previousDirection)
                context.setCanvas(previousCanvas)
                context.setSize(previousSize)
                context.primary = previousLayer
            }
        } else {
            platformCanvas.canvas.drawRenderNode(renderNode)
        }
        // Restores run in reverse order of setup: first the clip, then Z, then the save or
        // saveLayer of the software path, and finally the offset.
        if (clipped) {
            canvas.restore()
        }
        if (elevated) {
            canvas.disableZ()
        }
        if (!hardwareAccelerated) {
            nativeCanvas.restore()
        }
        layer.offsetPacked = savedOffset
    }

    /** launch under the name the Java callers use. */
    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, block: BiActionHandler, mask: Int): CoroutineJob {
        return launch(scope, context, block, mask)
    }

    /** launch under the JVM name PlaylistAppender calls (the defaults-taking entry of launch). */
    @JvmStatic
    @JvmName("launchCoroutine\$default")
    fun launchCoroutineWithDefaults(scope: CoroutineScope, context: CoroutineContext?, block: BiActionHandler, mask: Int): CoroutineJob {
        return launch(scope, context, block, mask)
    }

    /** updateThreadContext under the name ReusableContinuation uses. */
    @JvmStatic
    fun prepareContextElement(context: CoroutineContext, state: Any?): Any? {
        return updateThreadContext(context, state)
    }

    /** threadContextCount under the name ReusableContinuation uses. */
    @JvmStatic
    fun countContextElements(context: CoroutineContext): Any {
        return threadContextCount(context)
    }

    /** Redraws an attached node's layer; a detached node has nothing to redraw. */
    @JvmStatic
    fun invalidateNode(node: ModifierNode) {
        if (node.node.isAttached) {
            NodeUtils.requireCoordinator(node, 1).invalidateLayer()
        }
    }

    /** The default mouse pointer icon (an arrow), under the names the pointer icon files read. */
    @JvmField
    val DEFAULT_ICON: PointerIcon = PointerIconType.companion.Default

    /**
     * Holds the same icon object as DEFAULT_ICON under a second name.
     */
    @JvmField
    val smallPoolSize: PointerIconType = DEFAULT_ICON

    /** toArgb under the name RoundedCornerShaderBrush uses: the color as an sRGB ARGB int. */
    @JvmStatic
    fun luminance(color: Long): Int {
        return toArgb(color)
    }

    /** featureTopJson for the untyped lists the Java snapshots hold (items are NamedTimestamp2). */
    @JvmStatic
    @JvmName("featureTopJsonOfAny")
    fun featureTopJson(list: List<*>): JSONArray {
        // Each element is cast to NamedTimestamp2 before any JSON is written, so a list holding
        // anything else throws ClassCastException.
        return featureTopJson(list.map { it as NamedTimestamp2 })
    }

    /** topListJson for the untyped lists the Java snapshots hold (items are NamedTimestamp2). */
    @JvmStatic
    @JvmName("topListJsonOfAny")
    fun topListJson(list: List<*>): JSONArray {
        // The cast runs on every element, not only on the first four that end up written.
        return topListJson(list.map { it as NamedTimestamp2 })
    }
}

/** Names this file gives to classes that stand under other names elsewhere. */
typealias ScrollAxis = Orientation
typealias DpValue = Dp
typealias UiConstants = LayoutConstants
typealias Appliers = JobLog
typealias EffectUtils = ConfigUtils
typealias GraphicsLayerRef = DrawingLayer
typealias DrawScopeRef = CanvasDrawScope
typealias PlatformCanvas = AndroidCanvas
typealias PolicyDefaults = AdjustmentMode
typealias ItemKeys = ProviderHolder
typealias ListMeasureFactory = LazyListConfig
