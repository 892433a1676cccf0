/*
 * Gathers the static helpers that a Compose-style UI and a reflection-based runtime call. They
 * cover composables that build a statistics report and provide composition locals, and geometry
 * helpers for coordinates packed as two floats in one Long. They also include a JVM descriptor
 * parser that feeds reflective method and constructor lookup, streaming JSON writers, image
 * loading with JPEG re-encoding, and a coroutine resume path. Every composable here follows one
 * pattern: open a restart group, fold parameter changes into a dirty bitmask, run or skip the
 * body, then register a lambda that reruns it with the same arguments. In packed Longs, x (or
 * width) sits in the high 32 bits and y in the low 32 bits. The top-level bridges at the end let
 * suspending Kotlin code call and iterate this project's continuation-style calls and channels.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class UiHelpers {
    /** The helpers themselves; the class is open so the facade classes built on it can extend it. */
    companion object {
    /**
     * A flow row: children left to right, wrapped onto new lines (RowLayouts.flowRow, whose
     * arguments and default bits these are).
     */
    @JvmStatic
    fun row(
        modifier: Modifier?,
        horizontalArrangement: Any?,
        verticalArrangement: Any?,
        itemAlignment: Any?,
        maxItemsInEachRow: Int,
        maxLines: Int,
        content: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Passes every argument through unchanged, including the changed and defaults bitmasks, so
        // the callee alone decides which defaults apply.
        RowLayouts.flowRow(modifier, horizontalArrangement, verticalArrangement, itemAlignment, maxItemsInEachRow, maxLines, content, composer, changed, defaults)
    }

    /**
     * The container of a statistics block: a full-width box whose children content composes
     * (called with the box scope). Recomposes alone through ComposableLambda2 (tag 2).
     */
    @JvmStatic
    fun StatsContainer(content: ComposableLambda, composer: Composer, changed: Int) {
        // The group key identifies this call site in the slot table and must stay the same across
        // recompositions, or remembered slots would no longer line up.
        composer.startRestartGroup(-1538316117)
        var dirty = changed
        // When the caller has not already stated content's stability (bits 1–2 of changed clear),
        // the composer compares the lambda instance: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) dirty = dirty or (if (composer.changedInstance(content)) 4 else 2)
        // The body may be skipped only when (dirty and 3) == 2, meaning content is unchanged and
        // bit 0 does not force a run. For example, changed 0 with the same lambda gives dirty 2
        // and allows skipping, while changed 1 gives 3 and runs the body.
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            ComposeLayouts.renderBox(Padding.FILL_WIDTH, content, composer)
        } else {
            composer.skipToGroupEnd()
        }
        // A restart lambda is stored only when endRestartGroup returns a scope. It reuses the
        // original changed bits, not dirty, so the rerun works out afresh which parameters
        // changed.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope = ComposableLambda2(content, changed, 2)
        }
    }

    @Volatile
    @JvmField
    var tracker: ActivityHookInstaller? = null

    @JvmField
    var cacheHolder: CacheHolder? = null

    @JvmField
    var configHolder: ConfigHolder? = null

    @JvmField
    var dataHolder: Any? = null

    /**
     * Built once at class initialisation, so every caller shares one lambda instance and
     * changedInstance comparisons see it as unchanged between recompositions.
     */
    @JvmField
    val defaultContent: ComposableLambda = ComposableLambda(-1045937422, false, FunctionDispatcher(3))

    @JvmField
    val itemContent: ComposableLambda = ComposableLambda(-766057365, false, ContentLambda(1))

    init {
        ComposableLambda(-472176972, false, ContentLambda(2))
        ComposableLambda(-2063050741, false, ContentLambda(3))
    }

    /**
     * A distinct marker object that is compared by identity (===), so no ordinary value, null
     * included, can be mistaken for it.
     */
    @JvmField
    val undefinedSymbol: NoValueMarker = NoValueMarker("UNDEFINED")

    /** undefinedSymbol under the name ReusableContinuation reads. */
    @JvmField
    val undefinedState: NoValueMarker = undefinedSymbol

    /**
     * A second marker, kept separate from undefinedSymbol so that the two states never compare
     * equal by identity.
     */
    @JvmField
    val reusableClaimedSymbol: NoValueMarker = NoValueMarker("REUSABLE_CLAIMED")

    @JvmField
    val defaultMode: ModeToken = ModeToken(2)

    @JvmField
    val defaultCode: CodeToken = CodeToken(22)

    // Inverted infinite bounds, used as a starting value for union calculations
    @JvmField
    val invertedBounds: BoundsRect = BoundsRect(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )

    @JvmField
    val defaultStyle: StyleToken = StyleToken(5)

    @JvmField
    val defaultLayout: LayoutToken = LayoutToken(3)

    /**
     * Binary search over turns sorted ascending by offset. It returns the index of an entry whose
     * offset equals the target, or -(insertionPoint + 1) when none does, the same contract as
     * Collections.binarySearch. An unsorted list gives meaningless results.
     */
    @JvmStatic
    fun binarySearchByOffset(offset: Int, list: List<VisibleTurnRef>): Int {
        var low = 0
        var high = list.size - 1
        while (low <= high) {
            // The unsigned shift halves the sum without the sign flipping, even if low + high ever
            // exceeded Int.MAX_VALUE.
            val mid = (low + high) ushr 1
            val midVal = list[mid]
            val compare = Integer.compare(midVal.offset, offset)
            if (compare < 0) 
                low = mid + 1
            else if (compare > 0) 
                high = mid - 1
            else 
                return mid
        }
        // Example: for offsets [2, 5, 9] and target 6, the loop ends with low = 2 and returns -3.
        // Callers recover the insertion point as -(r + 1) = 2. An empty list returns -1.
        return -(low + 1)
    }

    /**
     * Climbs getParentCoordinates to the outermost ancestor. If that ancestor is a LayoutNodeRef,
     * it then follows outer to its outermost wrapper. Callers measure against this result's size,
     * so stopping at an inner wrapper would use the wrong frame.
     */
    @JvmStatic
    fun getRootNode(coords: LayoutCoords): LayoutCoords {
        var current = coords.getParentCoordinates()
        var last = coords
        while (current != null) {
            last = current
            current = current.getParentCoordinates()
        }
        // Coordinates that are not a LayoutNodeRef have no outer chain, so the last ancestor
        // already is the root.
        val rootNode = last as? LayoutNodeRef ?: return last
        var currentNode = rootNode
        var parent = rootNode.outer
        while (parent != null) {
            currentNode = parent
            parent = parent.outer
        }
        return currentNode
    }

    /**
     * Works out where a selection handle should snap during a drag: the drag's x clamped to the
     * horizontal extent of the anchor's line, and that line's vertical centre, mapped into
     * container coordinates. The unspecified value is returned when a selectable, coordinates or
     * layout is missing, when the anchor lies past the last visible offset, or when the drag
     * strays too far from the snap x.
     */
    @JvmStatic
    fun snapToSnapPoint(
        selection: SelectionManager,
        touchSize: Long,
        anchor: AnchorInfo
    ): Long {
        // Every failed condition below falls through to the single unspecified return at the end,
        // so callers need only one check.
        val selectable = selection.selectableFor(anchor)
        if (selectable != null) {
            val layoutSource = selectable.layoutSource
            val container = selection.containerLayoutCoordinates
            if (container != null) {
                val textCoordinates = selectable.layoutCoordinates()
                if (textCoordinates != null) {
                    val offset = anchor.offset
                    val layout = layoutSource.current() as TextLayout?
                    if (offset <= (if (layout == null) 0 else selectable.lastVisibleOffset(layout))) {
                        val dragPosition = selection.currentDragPosition.getValue() as Offset
                        // Only the x half of the drag position, mapped into the text's coordinate
                        // space, is kept; the y comes from the line instead.
                        val dragX = java.lang.Float.intBitsToFloat(
                            (textCoordinates.localPositionOf(container, dragPosition.packedValue) shr 32).toInt()
                        )
                        val rangeLayout = layoutSource.current() as TextLayout?
                        val lineRange: Long
                        if (rangeLayout == null) {
                            lineRange = SeekPosition.ZERO
                        } else {
                            val lines = rangeLayout.paragraphs
                            val lastOffset = selectable.lastVisibleOffset(rangeLayout)
                            // With no visible characters there is no line to snap to, so the range
                            // stays collapsed.
                            if (lastOffset < 1) {
                                lineRange = SeekPosition.ZERO
                            } else {
                                // Clamping to [0, lastOffset - 1] lets an anchor at the very end
                                // still map to the final line. For example, with lastOffset 10,
                                // offset 10 looks up offset 9.
                                val line = lines.lineForOffset(Ranges.coerceInt(offset, 0, lastOffset - 1))
                                lineRange = SeekPosition.pack(lines.lineStart(line), lines.lineEnd(line, true))
                            }
                        }
                        val snapX: Float
                        // A collapsed range (start == end) has no extent to clamp into, so the
                        // left edge of the offset's own line is used as is.
                        if (SeekPosition.isCollapsed(lineRange)) {
                            val leftLayout = layoutSource.current() as TextLayout?
                            if (leftLayout != null) {
                                val lines = leftLayout.paragraphs
                                val line = lines.lineForOffset(offset)
                                // -1.0f is this method's "no value" sentinel; it is checked before
                                // any result is built.
                                snapX = if (line < lines.lineCount) leftLayout.leftAt(line) else -1.0f
                            } else {
                                snapX = -1.0f
                            }
                        } else {
                            val startOffset = (lineRange shr 32).toInt()
                            val startLayout = layoutSource.current() as TextLayout?
                            val start: Float
                            if (startLayout != null) {
                                val lines = startLayout.paragraphs
                                val line = lines.lineForOffset(startOffset)
                                start = if (line < lines.lineCount) startLayout.leftAt(line) else -1.0f
                            } else {
                                start = -1.0f
                            }
                            // The packed line end is exclusive, so the line's last character sits
                            // at end - 1, and that character's line supplies the right edge.
                            val endOffset = (lineRange and 0xffffffffL).toInt() - 1
                            val endLayout = layoutSource.current() as TextLayout?
                            val end: Float
                            if (endLayout != null) {
                                val lines = endLayout.paragraphs
                                val line = lines.lineForOffset(endOffset)
                                end = if (line < lines.lineCount) endLayout.rightAt(line) else -1.0f
                            } else {
                                end = -1.0f
                            }
                            // Taking min and max of the two edges makes the clamp work when start
                            // exceeds end, as with right-to-left text. Example: start 120, end 20
                            // and dragX 150 give 120.
                            snapX = Ranges.coerceFloat(dragX, Math.min(start, end), Math.max(start, end))
                        }
                        // The high 32 bits of touchSize are read as an integer width, and a drag
                        // more than half of it from snapX stays unsnapped. With width 40 and dragX
                        // 100, snapX 115 snaps (15 ≤ 20) but 125 does not. A touchSize of 0 skips
                        // the distance test.
                        if (snapX != -1.0f && (touchSize == 0L ||
                                !(Math.abs(dragX - snapX) > ((touchSize shr 32).toInt() / 2).toFloat()))
                        ) {
                            val centerLayout = layoutSource.current() as TextLayout?
                            val centerY: Float
                            if (centerLayout != null) {
                                val lines = centerLayout.paragraphs
                                val line = lines.lineForOffset(offset)
                                if (line < lines.lineCount) {
                                    val top = lines.lineTop(line)
                                    // The centre is top + (bottom - top) / 2; for example, top 40
                                    // and bottom 64 give 52.
                                    centerY = (lines.lineBottom(line) - top) / 2.0f + top
                                } else {
                                    centerY = -1.0f
                                }
                            } else {
                                centerY = -1.0f
                            }
                            if (centerY != -1.0f) {
                                // Packs snapX high and centerY low, then maps the point from text
                                // coordinates into the container's space.
                                return container.localPositionOf(
                                    textCoordinates,
                                    (java.lang.Float.floatToRawIntBits(snapX).toLong() shl 32) or
                                        (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Packed unspecified offset
        return 9205357640488583168L
    }

    @JvmStatic
    @Synchronized
    fun initLifecycleTracker(
        application: Application,
        settings: StorageHelper,
        label: String,
        options: StartupStatusMap
    ) {
        // Updating the existing installer in place means the callbacks already registered with the
        // application read the new values.
        tracker?.let {
            it.hookState = settings
            it.label = label
            it.diagnostics = options
        } ?: run {
            val callbacks = ActivityHookInstaller(application, settings, label, options)
            tracker = callbacks
            application.registerActivityLifecycleCallbacks(callbacks)
            // This entry is written only on first installation, never on the update path above.
            options.put("settings_entry", "\u626b\u63cf\u671f\u95f4\u53ef\u5728\u9996\u9875\u9876\u90e8\u6807\u9898\u533a\u57df\u8fde\u70b9\u4e09\u6b21\u6253\u5f00 XAi")
        }
    }

    /**
     * Returns true only for a 16-element (4×4) array that exactly equals the identity, with ones
     * at indices 0, 5, 10 and 15. The exact float comparison treats a near value such as
     * 0.9999999f as not identity. Shorter arrays return false rather than throw, and elements past
     * 16 are ignored.
     */
    @JvmStatic
    fun isIdentity(fs: FloatArray): Boolean {
        if (fs.size < 16) return false
        return fs[0] == 1.0f && fs[1] == 0.0f && fs[2] == 0.0f && fs[3] == 0.0f &&
                fs[4] == 0.0f && fs[5] == 1.0f && fs[6] == 0.0f && fs[7] == 0.0f &&
                fs[8] == 0.0f && fs[9] == 0.0f && fs[10] == 1.0f && fs[11] == 0.0f &&
                fs[12] == 0.0f && fs[13] == 0.0f && fs[14] == 0.0f && fs[15] == 1.0f
    }

    /**
     * then() appends the callback element after everything already in modifier's chain.
     */
    @JvmStatic
    fun wrapWithCallback(modifier: Modifier, callback: HookCallback): Modifier {
        return modifier.then(CallbackElement(callback))
    }

    /**
     * Reads the whole image behind uri into memory, capped at 16777216 bytes, and then hands the
     * bytes to compressImage for decoding, orientation and JPEG re-encoding. Cancellation is
     * checked before reading, after every 8192-byte chunk and before compressing, so a long read
     * can be abandoned midway.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadCompressedImage(context: Context, uri: Uri): Attachment? {
        // openInputStream can return null; that case becomes an IllegalArgumentException rather
        // than a NullPointerException later.
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("\u65e0\u6cd5\u8bfb\u53d6\u6240\u9009\u56fe\u7247")
        // use closes the stream on every path, including the size-limit and cancellation
        // exceptions.
        stream.use {
            ApiHelpers.checkInterrupted()
            val bytes = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (true) {
                val read = it.read(buffer)
                if (read == -1) break
                ApiHelpers.checkInterrupted()
                // The check runs before the write, so the buffer never holds more than 16777216
                // bytes. A file of exactly that size passes; one byte more is rejected.
                if (bytes.size() + read > 16777216) {
                    throw IllegalArgumentException("\u539f\u59cb\u56fe\u7247\u4e0d\u80fd\u8d85\u8fc7 16 MB")
                }
                bytes.write(buffer, 0, read)
            }
            ApiHelpers.checkInterrupted()
            return compressImage(bytes.toByteArray())
        }
    }

    /**
     * Looks up a method from a class name, a method name and a JVM descriptor such as
     * (ILjava/lang/String;)V. The descriptor is parsed into parameter and return classes first;
     * the method is then searched for through the owner's hierarchy and made accessible.
     */
    @JvmStatic
    fun findMethod(
        loader: ClassLoader,
        className: String,
        methodName: String,
        descriptor: String
    ): Method {
        val parsed = parseMethodDescriptor(loader, descriptor)
        val owner = DexReflectionUtils.loadClassByName(loader, className)
        // The !! requires a well-formed descriptor, and a null return type fails with
        // NullPointerException("returnType") before any lookup.
        val returnType = parsed!!.returnType ?: throw NullPointerException("returnType")
        val parameterTypes = parsed.parameterTypes
        // The shared DexReflectionUtils.cache is reused across lookups, while the HashSet is new
        // for each call.
        val method = DexReflectionUtils.findMethodInHierarchy(
            owner, methodName, returnType, parameterTypes,
            DexReflectionUtils.cache, HashSet<Class<*>>()
        ).also { it.isAccessible = true }
        return method
    }

    /**
     * Builds the matrix that turns stored pixels upright from the EXIF orientation tag. Flips use
     * negative scales, rotations use setRotate, and transpose or transverse is a 90° or 270° turn
     * followed by a horizontal mirror. Unreadable EXIF, a normal tag or an unknown value leaves
     * the identity matrix, so the image is drawn as stored.
     */
    @JvmStatic
    fun getExifMatrix(bytes: ByteArray): Matrix {
        val matrix = Matrix()
        try {
            when (ExifInterface(ByteArrayInputStream(bytes)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
                // postScale applies after the rotation, so the mirror acts on the already-rotated
                // image.
                ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(270f); matrix.postScale(-1f, 1f) }
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
            }
        } catch (ignored: IOException) {}
        return matrix
    }

    /**
     * Parses a JVM method descriptor into a ClassPairKey of return type and parameter types.
     * position is a one-element array so that parseTypeDescriptor can advance a shared cursor.
     * Example: (I[Ljava/lang/String;)V gives parameters [int, String[]] and return void.
     */
    @JvmStatic
    fun parseMethodDescriptor(
        loader: ClassLoader,
        s: String
    ): ClassPairKey? {
        // An empty string throws StringIndexOutOfBoundsException at s[0] before this test is
        // reached.
        if (s[0] != '(') {
            Logger.throwIllegalArgument("Bad descriptor")
            return null
        }
        val position = intArrayOf(1)
        val list = ArrayList<Class<*>?>()
        while (s[position[0]] != ')') {
            list.add(parseTypeDescriptor(loader, s, position))
        }
        // Steps over ')' so the cursor rests on the single return type.
        position[0]++
        val returnType = parseTypeDescriptor(loader, s, position)
        // The return type must end the string; any trailing text is reported.
        if (position[0] != s.length) {
            Logger.throwIllegalArgument("Trailing descriptor")
            return null
        }
        val array = list.toTypedArray()
        return ClassPairKey(returnType, array)
    }

    /**
     * Returns how far a pointer moved since the previous event. With an orientation, the chosen
     * component of both positions (axis 1 = x, 2 = y) is laid on the orientation's axis with the
     * other coordinate 0. A consumed change yields 0 unless ignoreConsumed is set.
     */
    @JvmStatic
    fun resolveScrollOffset(
        change: RangeState,
        orientation: AxisOrientation?,
        axis: PrimaryDirectionalAxis,
        ignoreConsumed: Boolean
    ): Long {
        var previous = change.previousPosition
        if (orientation != null) {
            val component = when (axis.value) {
                1 -> java.lang.Float.intBitsToFloat((previous shr 32).toInt())
                2 -> java.lang.Float.intBitsToFloat((previous and 0xffffffffL).toInt())
                else -> null
            }
            if (component != null) {
                // Example: axis 2 with Horizontal turns previous (3, 7) into (7, 0), matching how
                // getAxisPackedOffset reshapes the current position, so the subtraction stays on
                // one line.
                previous = if (orientation == AxisOrientation.Horizontal) {
                    (java.lang.Float.floatToRawIntBits(component).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
                } else {
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(component).toLong() and 0xffffffffL)
                }
            }
        }
        val delta = Offset.minus(getAxisPackedOffset(change, orientation, axis), previous)
        // 0L is the packed offset (0, 0), since both halves are the bits of 0.0f.
        return if (ignoreConsumed || !change.isConsumed) delta else 0L
    }

    /**
     * Appends a ClickableElement that carries interactionSource, indication and enabled; the
     * remaining arguments stay at false or null.
     */
    @JvmStatic
    fun withPointerInput(
        modifier: Modifier,
        interactionSource: Any?,
        indication: IndicationNodeFactory?,
        enabled: Boolean
    ): Modifier {
        val element = if (indication != null) {
            ClickableElement(interactionSource, indication, false, enabled, null, null, null)
        } else if (indication == null) {
            ClickableElement(interactionSource, null, false, enabled, null, null, null)
        } else if (interactionSource != null) {
            ClickableElement(interactionSource, indication, false, enabled, null, null, null)
        } else {
            ClickableElement(null, indication, false, enabled, null, null, null)
        }
        return modifier.then(element)
    }

    /**
     * Reshapes the current position the same way resolveScrollOffset reshapes the previous one.
     * With no orientation, or an axis value other than 1 or 2, the position comes back unchanged.
     * Otherwise the picked component goes into x for Horizontal and into y for any other
     * orientation.
     */
    @JvmStatic
    fun getAxisPackedOffset(change: RangeState, orientation: AxisOrientation?, axis: PrimaryDirectionalAxis): Long {
        if (orientation == null) 
            return change.position
        val component = when (axis.value) {
            1 -> java.lang.Float.intBitsToFloat((change.position shr 32).toInt())
            2 -> java.lang.Float.intBitsToFloat((change.position and 0xffffffffL).toInt())
            else -> return change.position
        }
        return when (orientation) {
            AxisOrientation.Horizontal -> (java.lang.Float.floatToRawIntBits(component).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
            else -> (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(component).toLong() and 0xffffffffL)
        }
    }

    /**
     * Reads the slot of group index, overwrites it with the Opcodes.LIST_TYPE marker and only then
     * compares the old value by identity with expected. The slot is cleared even when a mismatch
     * is reported.
     */
    @JvmStatic
    fun verifySlotAndClear(writer: LayoutSpanTable, index: Int, expected: Any?) {
        val slotIndex = writer.dataIndex(index)
        val slots = writer.slots
        val actual = slots[slotIndex]
        slots[slotIndex] = Opcodes.LIST_TYPE
        if (expected === actual) return
        Check.reportRuntimeError("Slot table is out of sync (expected $expected, got $actual)")
    }

    /**
     * Resumes continuation with value, which is either a plain value or a failure that ResultUtils
     * recognises. A ReusableContinuation is dispatched through its dispatcher, queued on this
     * thread's unconfined event loop, or resumed directly inside the loop's use count. Any other
     * continuation is resumed directly.
     */
    @JvmStatic
    fun resumeWithValue(continuation: Continuation, value: Any?) {
        if (continuation is ReusableContinuation) {
            val dispatched = continuation
            val dispatcher = dispatched.dispatcher
            val delegate = dispatched.continuation
            val failure = ResultUtils.exceptionOrNull(value)
            // A failure is stored wrapped in ValueWrapper, so a dispatched task can tell it apart
            // from an ordinary value.
            val state: Any? = if (failure == null) value else ValueWrapper(failure, false)
            // When the dispatcher asks for dispatch, the state and resume mode 1 are stored on the
            // continuation, and the continuation itself is handed over as the task that resumes
            // later.
            if (dispatcher.needsDispatch(delegate.context)) {
                dispatched.value = state
                dispatched.resumeMode = 1
                dispatcher.dispatch(delegate.context, dispatched)
                return
            }
            val eventLoop = ThreadLocalEventLoop.currentEventLoop()
            // This count, 1 shl 32 (4294967296), is checked before incrementUseCount(true) raises
            // it. A resume nested inside an active unconfined run is therefore queued and run by
            // the outer loop instead of recursing deeper on the stack.
            if (eventLoop.unconfinedCount >= 4294967296L) {
                dispatched.value = state
                dispatched.resumeMode = 1
                eventLoop.enqueueUnconfined(dispatched)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    // A job that is no longer active turns the resume into a failure carrying the
                    // job's CancellationException, even when value was a success.
                    val job = delegate.context.get(AdjustmentMode.JOB_KEY) as Job?
                    if (job != null && !job.isActive()) {
                        dispatched.resumeWith(ResultUtils.createFailure(job.getCancellationException()))
                    } else {
                        val countOrElement = dispatched.countOrContext
                        val context = delegate.context
                        // The coroutine's thread-context elements are installed only for the
                        // duration of resumeWith and restored in finally. NO_THREAD_ELEMENTS means
                        // there is nothing to install, so no guard is opened.
                        val oldValue = HookSupport.updateThreadContext(context, countOrElement)
                        val completion: ThreadLocalContextGuard?
                        if (oldValue !== HookSupport.NO_THREAD_ELEMENTS) {
                            completion = ObjectUtils.openThreadGuard(delegate, context, oldValue)
                        } else {
                            completion = null
                        }
                        try {
                            delegate.resumeWith(value)
                        } finally {
                            if (completion == null || completion.releaseThreadLocal()) {
                                HookSupport.restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // Drains the continuations that nested resumes queued, before this outermost
                    // run gives up the loop.
                    while (eventLoop.processUnconfinedQueue()) {
                    }
                } catch (e: Throwable) {
                    // A throwable from the resume or the drain goes to handleFatalException. If
                    // that call throws too, the use count is still decremented before rethrowing,
                    // so the loop is not left marked as in use.
                    try {
                        dispatched.handleFatalException(e)
                    } catch (fatal: Throwable) {
                        eventLoop.decrementUseCount(true)
                        throw fatal
                    }
                }
                eventLoop.decrementUseCount(true)
            }
            return
        }
        continuation.resumeWith(value)
    }

    /**
     * Writes s as a quoted JSON string. Runs of plain characters go out in one write per run of
     * about 8192 characters. Quotes, backslashes, the named control escapes, other characters
     * below space, and U+2028/U+2029 are escaped. flusher.checkpoint() is called every 8192
     * characters.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonString(
        s: String,
        writer: OutputStreamWriter,
        flusher: Flusher
    ) {
        writer.write(34)
        var lastEmit = 0
        var i = 0
        while (i < s.length) {
            // (i and 0x1fff) == 0 is true at i = 0, 8192, 16384 and so on.
            if ((i and 0x1fff) == 0) {
                flusher.checkpoint()
            }
            val charAt = s[i]
            var shift = 12
            val replacement: String? = if (charAt == '"') {
                "\\\""
            } else if (charAt == '\\') {
                "\\\\"
            } else if (charAt == '\n') {
                "\\n"
            } else if (charAt == '\r') {
                "\\r"
            } else if (charAt == '\t') {
                "\\t"
            } else if (charAt == '\b') {
                "\\b"
            } else if (charAt == '\u000C') {
                "\\f"
            } else {
                null
            }
            // U+2028 and U+2029 are valid raw in JSON, but escaping them keeps the output usable
            // inside JavaScript source, where they count as line terminators.
            if (replacement == null && charAt >= ' ' && charAt != '\u2028' && charAt != '\u2029') {
                // Plain characters are written in chunks, never splitting a surrogate pair
                var pending = i - lastEmit
                // Scanning continues while fewer than 8191 characters are pending, or when the
                // current char is a high surrogate, so that its low half joins the same write.
                // Example: with lastEmit 0 and i 8191, characters 0..8191 (8192) are written,
                // unless s[8191] is a high surrogate.
                if (pending < 8191 || Character.isHighSurrogate(charAt)) {
                    i++
                    continue
                }
                // Adding one includes character i itself, which is plain and belongs to this
                // chunk.
                pending++
                writer.write(s, lastEmit, pending)
            } else {
                // The plain run before i is written first, so the escape for i lands in order.
                writer.write(s, lastEmit, i - lastEmit)
                if (replacement != null) {
                    writer.write(replacement)
                } else {
                    writer.write("\\u")
                    while (shift >= 0) {
                        writer.write("0123456789abcdef"[(charAt.code ushr shift) and 0xf].code)
                        shift -= 4
                    }
                }
            }
            // Character i has now been written, in a chunk or as an escape, so the next run starts
            // after it.
            lastEmit = i + 1
            i++
        }
        // Writes the remaining run, which may be empty, and then the closing quote (char 34).
        writer.write(s, lastEmit, s.length - lastEmit)
        writer.write(34)
    }

    /**
     * Formats a packed radius (x high, y low). Equal halves print as circular with one value;
     * otherwise both print as elliptical. Because the comparison is on floats, NaN halves never
     * count as equal.
     */
    @JvmStatic
    fun formatCornerRadius(packed: Long): String {
        val xBits = (packed shr 32).toInt()
        val x = java.lang.Float.intBitsToFloat(xBits)
        val yBits = (packed and 0xffffffffL).toInt()
        if (x == java.lang.Float.intBitsToFloat(yBits)) {
            return StringConcat.concat3("CornerRadius.circular(", FloatFormat.toFixed(java.lang.Float.intBitsToFloat(xBits)), ")")
        }
        return "CornerRadius.elliptical(" + FloatFormat.toFixed(java.lang.Float.intBitsToFloat(xBits)) + ", " +
            FloatFormat.toFixed(java.lang.Float.intBitsToFloat(yBits)) + ")"
    }

    @JvmStatic
    fun createSemanticsLayer(
        state: SwitchState,
        interactionSource: EventChannel,
        role: Role,
        enabled: Boolean,
        z: Boolean
    ): Modifier {
        return StateToggleElement(state, interactionSource, role, enabled, z)
    }

    @JvmStatic
    fun createBoundedLayout(
        switchState: SwitchState,
        enabled: Boolean,
        role: Role,
        onToggle: Action
    ): Modifier {
        val element = SwitchToggleElement(switchState, enabled, role, onToggle)
        return element
    }

    /**
     * Parses one type starting at position[0] and leaves the cursor just past it. A primitive is a
     * single letter, L…; names a class, and [ prefixes an array of the type that follows.
     */
    @JvmStatic
    fun parseTypeDescriptor(
        loader: ClassLoader,
        s: String,
        position: IntArray
    ): Class<*>? {
        // The post-increment keeps start on the type's first character while the cursor already
        // points past it.
        val start = position[0]++
        val charAt = s[start]
        if (charAt == '[') {
            // The element type is parsed only to move the cursor; the array class is loaded by its
            // own descriptor text. Example: [Ljava/lang/String; becomes [Ljava.lang.String;, the
            // form Class.getName uses for arrays.
            parseTypeDescriptor(loader, s, position)
            return DexReflectionUtils.loadClassByName(loader, s.substring(start, position[0]).replace('/', '.'))
        }
        if (charAt == 'L') {
            // The search for ';' starts at the cursor, so the class name is the text between L and
            // the first ';' after it.
            val indexOf = s.indexOf(';', position[0])
            if (indexOf >= 0) {
                val substring = s.substring(position[0], indexOf).replace('/', '.')
                position[0] = indexOf + 1
                return DexReflectionUtils.loadClassByName(loader, substring)
            }
            Logger.throwIllegalArgument("Unterminated object descriptor")
            return null
        }
        return when (charAt) {
            'Z' -> java.lang.Boolean.TYPE
            'B' -> java.lang.Byte.TYPE
            'C' -> java.lang.Character.TYPE
            'S' -> java.lang.Short.TYPE
            'I' -> java.lang.Integer.TYPE
            'F' -> java.lang.Float.TYPE
            'J' -> java.lang.Long.TYPE
            'D' -> java.lang.Double.TYPE
            'V' -> Void.TYPE
            else -> {
                Logger.throwIllegalArgument("Unknown descriptor type")
                null
            }
        }
    }

    /**
     * Recursively writes null, strings, numbers, booleans, JSONObject and JSONArray as JSON,
     * calling flusher.checkpoint() once for each value. Any other type is reported through Logger.
     * Object keys follow the order keys() yields, with a comma before every key except the first.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun writeJsonValue(
        o: Any?,
        writer: OutputStreamWriter,
        flusher: Flusher
    ) {
        flusher.checkpoint()
        when {
            // Both Kotlin null and the JSONObject.NULL sentinel are written as null.
            o == null || o === JSONObject.NULL -> writer.write("null")
            o is String -> writeJsonString(o, writer, flusher)
            // numberToString prints numbers the way org.json's own serialisation does, rather than
            // through plain toString.
            o is Number -> writer.write(JSONObject.numberToString(o))
            o is Boolean -> writer.write(o.toString())
            o is JSONObject -> {
                var hasMore = false
                // The char codes 123, 44, 58, 125, 91 and 93 are {, comma, :, }, [ and ]. The 34
                // used elsewhere is the double quote.
                writer.write(123)
                val keys = o.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (hasMore) writer.write(44)
                    writeJsonString(key, writer, flusher)
                    writer.write(58)
                    writeJsonValue(o.get(key), writer, flusher)
                    hasMore = true
                }
                writer.write(125)
            }
            o is JSONArray -> {
                writer.write(91)
                var i = 0
                while (i < o.length()) {
                    if (i != 0) writer.write(44)
                    writeJsonValue(o.get(i), writer, flusher)
                    i++
                }
                writer.write(93)
            }
            else -> Logger.throwIllegalArgument("Unsupported model JSON value")
        }
    }

    /**
     * Takes the clipped box from computeClampedBounds, passes its top-left and bottom-right
     * corners through rootToWindow, and returns the rectangle spanned by the two mapped corners.
     */
    @JvmStatic
    fun getBoundsInRoot(coords: LayoutCoords): BoundsRect {
        val bounds = computeClampedBounds(coords, true)
        val topLeft = coords.rootToWindow(bounds.topLeft())
        val right = bounds.right
        val bottom = bounds.bottom
        val bottomRight = coords.rootToWindow(
            (java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
        )
        return BoundsRect(
            java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()),
            java.lang.Float.intBitsToFloat((topLeft and 0xffffffffL).toInt()),
            java.lang.Float.intBitsToFloat((bottomRight shr 32).toInt()),
            java.lang.Float.intBitsToFloat((bottomRight and 0xffffffffL).toInt())
        )
    }

    /**
     * Shows a report dialog with three tabs kept in remembered state. The title follows the
     * selected tab, and every tab except OVERVIEW gets a subtitle built from the report title and
     * its formatted update time. Back presses go through a handler that also sees tabState.
     */
    @JvmStatic
    fun reportPage(report: ReportData, onBack: Action, composer: Composer, changed: Int) {
        composer.startRestartGroup(576778765)
        // 4 or 2 records whether report changed, and 32 or 16 whether onBack did. Skipping is
        // allowed only when (dirty and 0x13) == 18: both unchanged and no forced run.
        val dirty = (if (composer.changedInstance(report)) 4 else 2) or changed or (if (composer.changedInstance(onBack)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            var remembered = composer.rememberedValue()
            val overview = ReportTab.OVERVIEW
            val empty = Opcodes.LIST_TYPE
            // LIST_TYPE is the empty-slot marker, so seeing it means first composition, and the
            // tab starts at OVERVIEW.
            if (remembered === empty) {
                remembered = StateFactory.mutableStateOf(overview)
                composer.updateRememberedValue(remembered)
            }
            val tabState: Readable = remembered as MutableState<Any?>
            // The handler is rebuilt when onBack changed, so it never keeps calling an outdated
            // callback. tabState is the same remembered object on every pass.
            val onBackChanged = (dirty and 0x70) == 32
            var backHandler = composer.rememberedValue()
            if (onBackChanged || backHandler === empty) {
                backHandler = TaskDispatcher2(3, onBack, tabState)
                composer.updateRememberedValue(backHandler)
            }
            val handleBack = backHandler as Action
            val ordinal = (tabState.getValue() as ReportTab).ordinal
            val title: String
            // Ordinals 0, 1 and 2 pick the three titles; any other ordinal goes to
            // throwNoWhenBranch.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Logger.throwNoWhenBranch()
                        return
                    }
                    title = "\u81ea\u8ff0\u4e0e AI \u89e3\u8bfb"
                } else {
                    title = "\u7edf\u8ba1\u62a5\u544a"
                }
            } else {
                title = "\u672c\u5730\u6570\u636e\u5206\u6790"
            }
            // Keying the group by the current tab gives each tab its own group, so switching tabs
            // does not reuse the previous tab's slots.
            composer.startGroup(233629749, 0, tabState.getValue() as ReportTab, null)
            DialogHelper.showDialog(
                title,
                if ((tabState.getValue() as ReportTab) != overview) TextJoin.join3(report.title(), " \u00b7 ", formatTimestamp(report.updatedAt)) else null,
                handleBack,
                false,
                LayoutKit.rememberLambda(1403156560, ReportLambda(0, report, tabState), composer),
                composer,
                24576,
                8
            )
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ReportLambda(changed, 2, report, onBack)
        }
    }

    /**
     * Draws a full-width card with a title and collapsible content. The expanded flag starts false
     * and is reset to false whenever title changes.
     */
    @JvmStatic
    fun sectionCard(title: String, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(616021662)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(title)) 4 else 2) or changed
        } else {
            changed
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // (dirty and 0xe) == 4 means title was compared and found changed, which forces a
            // fresh expanded state.
            val titleChanged = (dirty and 0xe) == 4
            var remembered = composer.rememberedValue()
            if (titleChanged || remembered === Opcodes.LIST_TYPE) {
                remembered = StateFactory.mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            val expanded = remembered as MutableState<Any?>
            Cards.card(
                LayoutKit.padding(SizeModifiers.FILL_WIDTH, 0.0f, 4.0f, 1),
                LayoutKit.rememberLambda(1146588367, SectionLambda(title, expanded, content, 0), composer),
                composer
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = RestartLambda(changed, 1, title, content)
        }
    }

    /**
     * Draws one labelled bar per entry, where each entry pairs a label with a count, and scales
     * the bars against the largest count. An empty list shows a hint instead and returns early.
     */
    @JvmStatic
    fun countBars(entries: ArrayList<*>, composer: Composer, changed: Int) {
        composer.startRestartGroup(1761998155)
        val dirty = (if (composer.changed(entries)) 4 else 2) or changed
        var index = 0
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            if (entries.isEmpty()) {
                composer.startReplaceGroup(-1403187905)
                DialogHelper.hint("\u6682\u65e0\u8bb0\u5f55", composer, 6)
                composer.end(false)
                // The early return skips the shared endRestartGroup at the end, so this path
                // closes the restart group and sets its own restart lambda.
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = ListAppender(entries, changed, 0)
                    return
                }
                return
            }
            // The two replace groups have different keys, so the composer replaces rather than
            // reuses slots when the list switches between empty and non-empty.
            composer.startReplaceGroup(-1403164841)
            composer.end(false)
            val barColor = (composer.consume(DefaultColors.LOCAL) as ColorPalette).getContentColor()
            val iterator = entries.iterator()
            var max: Long?
            if (!iterator.hasNext()) {
                max = null
            } else {
                var largest = ((iterator.next() as AnalyticsSection).second as Number).toLong()
                while (iterator.hasNext()) {
                    val next = ((iterator.next() as AnalyticsSection).second as Number).toLong()
                    if (largest < next) {
                        largest = next
                    }
                }
                max = largest
            }
            val maxCount = max ?: 0L
            // The scale is the largest count but at least 1, so a list whose counts are all 0 or
            // negative still scales by 1. For example, counts 3, 7 and 5 give a scale of 7.
            val scale = (if (maxCount < 1L) 1L else maxCount).toFloat()
            val size = entries.size
            // Each iteration reads one remembered slot in entry order, so the position of an entry
            // decides which remembered draw block belongs to its bar.
            while (index < size) {
                val entry = entries[index] as AnalyticsSection
                index++
                val label = entry.first as String?
                val count = (entry.second as Number).toLong()
                TextViews.text(
                    label + " \u00b7 " + count,
                    LayoutKit.paddingEach(EmptyModifier.EMPTY, 0.0f, 5.0f, 0.0f, 0.0f, 13),
                    0L, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 48, 0, 262140
                )
                val barModifier = LayoutKit.padding(SizeModifiers.height(SizeModifiers.FILL_WIDTH, 6.0f), 0.0f, 1.0f, 1)
                // The draw lambda is recreated only when colour, count or scale changes. Using or
                // rather than || makes every changed call run, which keeps the composer's slot
                // reads in step.
                val invalid = composer.changedLong(barColor) or composer.changedLong(count) or composer.changedFloat(scale)
                var drawBlock = composer.rememberedValue()
                if (invalid || drawBlock === Opcodes.LIST_TYPE) {
                    val created = BarDrawLambda(barColor, count, scale)
                    composer.updateRememberedValue(created)
                    drawBlock = created
                }
                LayoutKit.drawCanvas(barModifier, drawBlock as Parser, composer, 6)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ListAppender(entries, changed, 1)
        }
    }

    /**
     * Provides one composition-local value to content. The value's holder is remembered, a local
     * map is built or the stored one reused, and that map is made current while content runs.
     * Afterwards the earlier providersInvalid flag is restored and providerCache is cleared.
     * Groups 201 and 202 enclose the provider and its content.
     */
    @JvmStatic
    fun provideLocal(provided: ProvidedValue, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(-149765515)
        val invalidStack = composer.providersInvalidStack
        var scope = composer.currentLocalScope()
        composer.startKeyedGroup(201, Check.providerKey)
        val remembered = composer.rememberedValue()
        // With no remembered holder yet, which happens on first composition, null is passed to
        // updatedStateOf.
        val previous: LocalValueHolder? = if (MiniMaxSpeechUtils.areEqual(remembered, Opcodes.LIST_TYPE)) {
            null
        } else {
            remembered as LocalValueHolder
        }
        val local = provided.local
        val holder = local.updatedStateOf(provided, previous)
        // updatedStateOf may hand back the previous holder; only a different one is written to the
        // slot.
        val unchanged = holder == previous
        if (!unchanged) {
            composer.updateRememberedValue(holder)
        }
        val invalid: Boolean
        // While inserting, the value is added unless the map already holds the local and the
        // provided value may not override it.
        if (composer.inserting) {
            if (provided.canOverride || !scope.containsKey(local)) {
                scope = scope.putValue(local, holder)
            }
            composer.providerUpdatesPending = true
            invalid = false
        } else {
            val reader = composer.reader
            val current = reader.currentGroup
            val stored = reader.groupAux(reader.groups, current) as LocalMapRef
            // The map stored in the group is reused when nothing changed, or when an existing
            // value may not be overridden, and providers are not marked invalid. Otherwise the map
            // gets the new holder.
            if (composer.isSkipping() && unchanged || !provided.canOverride && scope.containsKey(local)) {
                if (unchanged && !composer.providersInvalid || !composer.providersInvalid) {
                    scope = stored
                }
            } else {
                scope = scope.putValue(local, holder)
            }
            // The map counts as invalid when the composer is reusing, or when it is not the very
            // object stored in the group. An invalid map is recorded as a provider update.
            invalid = composer.reusing || stored !== scope
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(scope)
        }
        // The enclosing flag is pushed as 1 or 0 and popped after content, so one provider's
        // invalid state does not leak to its siblings.
        invalidStack.push(if (composer.providersInvalid) 1 else 0)
        composer.providersInvalid = invalid
        composer.providerCache = scope
        composer.startGroup(202, 0, Check.localMapKey, scope)
        // (changed shr 3) and 0xe moves the changed bits of this function's second parameter into
        // first-parameter position, which is what content expects.
        content.invoke(composer, (changed shr 3) and 0xe)
        composer.end(false)
        composer.end(false)
        composer.providersInvalid = invalidStack.pop() != 0
        composer.providerCache = null
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = RestartLambda(changed, 4, provided, content)
        }
    }

    /**
     * Provides several composition-local values at once. The built map and the resolved values are
     * stored in slots 0 and 1 of a group keyed 204, so a later pass can compare freshly resolved
     * values with the stored ones.
     */
    @JvmStatic
    fun provideLocals(values: Array<ProvidedValue>, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(415205898)
        val invalidStack = composer.providersInvalidStack
        val parentScope = composer.currentLocalScope()
        composer.startKeyedGroup(201, Check.providerKey)
        val valuesKey = Check.providerValuesKey
        val scope: LocalMapRef
        val invalid: Boolean
        if (composer.inserting) {
            // On insertion, resolveProvidedValues gets an empty previous map; on later passes it
            // gets the stored values.
            val providedMap = ApiHelpers.resolveProvidedValues(values, parentScope, LocalMapRef.EMPTY)
            val builder = LocalMapBuilder(parentScope)
            builder.source = parentScope
            builder.putAll(providedMap)
            scope = builder.build()
            composer.startKeyedGroup(204, valuesKey)
            composer.nextSlot()
            composer.updateValue(scope)
            composer.nextSlot()
            composer.updateValue(providedMap)
            composer.end(false)
            composer.providerUpdatesPending = true
            invalid = false
        } else {
            val reader = composer.reader
            // Slot 0 holds the built map and slot 1 the resolved values, matching the order of the
            // updateValue calls.
            val stored = reader.groupGet(reader.currentGroup, 0) as LocalMapRef
            val valuesReader = composer.reader
            val storedValues = valuesReader.groupGet(valuesReader.currentGroup, 1) as LocalMapRef
            val providedMap = ApiHelpers.resolveProvidedValues(values, parentScope, storedValues)
            // Skipping needs equal resolved values and a composer that is not reusing. The whole
            // 204 group is then skipped, and its node count is added to this group's count.
            if (composer.isSkipping() && !composer.reusing && storedValues == providedMap) {
                val nodeCount = composer.groupNodeCount
                composer.groupNodeCount = composer.reader.skipGroup() + nodeCount
                scope = stored
                invalid = false
            } else {
                val builder = LocalMapBuilder(parentScope)
                builder.source = parentScope
                builder.putAll(providedMap)
                scope = builder.build()
                composer.startKeyedGroup(204, valuesKey)
                composer.nextSlot()
                composer.updateValue(scope)
                composer.nextSlot()
                composer.updateValue(providedMap)
                composer.end(false)
                // Here the comparison is structural (areEqual), while provideLocal compares the
                // map by identity.
                invalid = composer.reusing || !MiniMaxSpeechUtils.areEqual(scope, stored)
            }
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(scope)
        }
        invalidStack.push(if (composer.providersInvalid) 1 else 0)
        composer.providersInvalid = invalid
        composer.providerCache = scope
        composer.startGroup(202, 0, Check.localMapKey, scope)
        content.invoke(composer, (changed shr 3) and 0xe)
        composer.end(false)
        composer.end(false)
        composer.providersInvalid = invalidStack.pop() != 0
        composer.providerCache = null
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = RestartLambda(changed, 5, values, content)
        }
    }

    /**
     * Builds density values from the display metrics and the current fontScale. The converter
     * comes from FontScaleTable when it has an entry for that scale, otherwise it is a linear
     * converter built from fontScale.
     */
    @JvmStatic
    fun createDensity(context: Context): DensityValues {
        val fontScale = context.resources.configuration.fontScale
        val converter = FontScaleTable.lookup(fontScale)
        return DensityValues(
            context.resources.displayMetrics.density,
            fontScale,
            converter ?: LinearFontScaleConverter(fontScale)
        )
    }

    @JvmStatic
    fun defaultDensity(): SimpleDensity {
        return SimpleDensity(1.0f, 1.0f)
    }

    /**
     * Wraps content in saveable state. A SavedMapState is remembered across saved instance state
     * with the current registry as its parent. A CompositeSaveableHolder built from both is then
     * provided in place of the registry while content runs.
     */
    @JvmStatic
    fun saveableStateHost(content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(-709502251)
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val registryLocal = RegistryLocals.LOCAL
            val registry = composer.consume(registryLocal) as ValueStore
            composer.startReplaceGroup(1967007413)
            val noInputs = arrayOfNulls<Any>(0)
            var remembered = composer.rememberedValue()
            val empty = Opcodes.LIST_TYPE
            if (remembered === empty) {
                remembered = InitLambda(0)
                composer.updateRememberedValue(remembered)
            }
            val init = remembered as Action
            val holder = SaveableStates.rememberSaveable(noInputs, SavedMapState.SAVER, init, composer, 384) as SavedMapState
            // parentRegistry is reassigned on every pass, so the holder follows a registry that
            // was replaced after restoration.
            holder.parentRegistry = composer.consume(registryLocal) as ValueStore
            composer.end(false)
            val inputs = arrayOf<Any?>(registry)
            val save = FunctionDispatcher(21)
            val restore = RestoreLambda(16, registry, holder)
            val saver = CallbackPair(2, save, restore)
            val invalid = composer.changedInstance(registry) or composer.changedInstance(holder)
            var factory = composer.rememberedValue()
            // The factory is rebuilt when registry or holder changed, so rememberSaveable creates
            // the composite holder against the current objects.
            if (invalid || factory === empty) {
                factory = TaskDispatcher2(25, registry, holder)
                composer.updateRememberedValue(factory)
            }
            val stateHolder = SaveableStates.rememberSaveable(inputs, saver, factory as Action, composer, 0) as CompositeSaveableHolder
            provideLocal(
                registryLocal.provides(stateHolder),
                LayoutKit.rememberLambda(-412824043, ReportLambda(14, content, stateHolder), composer),
                composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = HostRestartLambda(content, changed, 2)
        }
    }

    /**
     * Lays out the report for stats as a fixed sequence: three chart cards, two ranked lists
     * (topics, then authors) and three more chart cards. The chart lambdas differ only in their
     * ChartScreenContent tag. The call order fixes both the on-screen order and the composer's
     * group positions.
     */
    @JvmStatic
    fun reportContent(stats: AnalyticsSource, composer: Composer, changed: Int) {
        composer.startRestartGroup(2030880234)
        val dirty = (if (composer.changedInstance(stats)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            sectionCard(
                TextJoin.join2("\u8fd9\u6bb5\u65f6\u95f4\u7684\u4f60 \u00b7 ", stats.rangeLabel),
                LayoutKit.rememberLambda(252517309, ChartScreenContent(stats, 4, 0.toByte()), composer), composer, 48
            )
            sectionCard(
                "\u65e5\u671f\u70ed\u529b\u56fe \u00b7 " + stats.startDate + " \u2014 " + stats.endDate,
                LayoutKit.rememberLambda(965972710, ChartScreenContent(stats, 0, 0.toByte()), composer), composer, 48
            )
            sectionCard(
                "\u5185\u5bb9\u6784\u6210\u53d8\u5316",
                LayoutKit.rememberLambda(156485253, ChartScreenContent(stats, 5, 0.toByte()), composer), composer, 54
            )
            val topicTitle = TextJoin.wrapCount(stats.topicCount, "\u8bdd\u9898\u7248\u56fe \u00b7 ", " \u4e2a\u8bdd\u9898")
            val topics = stats.topTopics
            listSection(topicTitle, topics, composer, 0)
            val authorTitle = TextJoin.wrapCount(stats.authorCount, "\u4f5c\u8005\u96c6\u4e2d\u66f2\u7ebf \u00b7 ", " \u4f4d\u4f5c\u8005")
            val authors = stats.topAuthors
            listSection(authorTitle, authors, composer, 0)
            sectionCard(
                "\u661f\u671f \u00d7 \u5c0f\u65f6\u70ed\u529b",
                LayoutKit.rememberLambda(-653002204, ChartScreenContent(stats, 1, 0.toByte()), composer), composer, 54
            )
            sectionCard(
                "\u548c\u81ea\u5df1\u5bf9\u7167 \u00b7 \u8bdd\u9898\u8fc1\u79fb",
                LayoutKit.rememberLambda(-1462489661, ChartScreenContent(stats, 6, 0.toByte()), composer), composer, 54
            )
            sectionCard(
                "\u4ece\u63a5\u89e6\u5230\u884c\u52a8",
                LayoutKit.rememberLambda(2022990178, ChartScreenContent(stats, 2, 0.toByte()), composer), composer, 54
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ChartScreenContent(stats, changed)
        }
    }

    /**
     * Builds a section card whose content lists items. title and items both feed the dirty bits,
     * and skipping requires both to be unchanged.
     */
    @JvmStatic
    fun listSection(title: String, items: List<*>, composer: Composer, changed: Int) {
        composer.startRestartGroup(753910639)
        val dirty = (if ((changed and 6) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed) or
            (if (composer.changed(items)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The changed bits found for title are forwarded, so sectionCard can reuse that result
            // instead of comparing the title again.
            sectionCard(title, LayoutKit.rememberLambda(-135855044, ListContentLambda(0, items), composer), composer, (dirty and 0xe) or 0x30)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = RestartLambda(changed, 0, title, items)
        }
    }

    /**
     * True only on the event where the pointer goes from up to down; a press that is held returns
     * false.
     */
    @JvmStatic
    fun changedToDown(change: RangeState): Boolean {
        return change.pressed && !change.previousPressed
    }

    /**
     * Removes every turn whose offset lies in [startOffset, endOffset), relying on the list being
     * sorted by offset. The search lands on an entry equal to startOffset or on its insertion
     * point. Removal repeats at the same index because later entries shift down. Example: offsets
     * [2, 5, 9, 12] with range 5..10 lose 5 and 9.
     */
    @JvmStatic
    fun removeTurnsFrom(startOffset: Int, endOffset: Int, turns: MutableList<VisibleTurnRef>) {
        var index = binarySearchByOffset(startOffset, turns)
        if (index < 0) {
            index = -(index + 1)
        }
        while (index < turns.size && turns[index].offset < endOffset) {
            turns.removeAt(index)
        }
    }

    /**
     * With a parent, this returns the box of coords in the parent's frame, with clipping. Without
     * one, coords is the root and its own size gives (0, 0, width, height). The packed size holds
     * integers rather than float bits, so each half is converted with toFloat.
     */
    @JvmStatic
    fun getBoundsOfRoot(coords: LayoutCoords): BoundsRect {
        val parent = coords.getParentCoordinates()
        if (parent != null) {
            return parent.localBoundingBoxOf(coords, true)
        }
        return BoundsRect(
            0.0f,
            0.0f,
            (coords.sizePacked() shr 32).toInt().toFloat(),
            (coords.sizePacked() and 0xffffffffL).toInt().toFloat()
        )
    }

    /**
     * Computes the window-space bounding box of coords. It takes the box in the root's frame,
     * optionally clamps it to the root's size, maps all four corners through localToWindow and
     * encloses them with min and max. This keeps the box valid even when the mapping rotates or
     * mirrors.
     */
    @JvmStatic
    fun computeClampedBounds(coords: LayoutCoords, clip: Boolean): BoundsRect {
        val root = getRootNode(coords)
        val width = (root.sizePacked() shr 32).toInt().toFloat()
        val height = (root.sizePacked() and 0xffffffffL).toInt().toFloat()
        val bounds = root.localBoundingBoxOf(coords, clip)
        var left = bounds.left
        if (clip) {
            if (left < 0.0f) left = 0.0f
            if (left > width) left = width
        }
        var top = bounds.top
        if (clip) {
            if (top < 0.0f) top = 0.0f
            if (top > height) top = height
        }
        var right = bounds.right
        if (clip) {
            if (right < 0.0f) right = 0.0f
            right = if (!(right > width)) right else width
        }
        var bottom = bounds.bottom
        if (clip) {
            var clamped = 0.0f
            if (!(bottom < 0.0f)) clamped = bottom
            bottom = if (!(clamped > height)) clamped else height
        }
        // A box clamped to zero width or height, such as one scrolled fully past the root's edge,
        // returns BoundsRect.ZERO without any window mapping.
        if (left == right || top == bottom) return BoundsRect.ZERO
        val topLeft = root.localToWindow((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL))
        val topRight = root.localToWindow((java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL))
        val bottomRight = root.localToWindow((java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL))
        val bottomLeft = root.localToWindow((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL))
        val x1 = java.lang.Float.intBitsToFloat((topLeft shr 32).toInt())
        val x2 = java.lang.Float.intBitsToFloat((topRight shr 32).toInt())
        val x3 = java.lang.Float.intBitsToFloat((bottomLeft shr 32).toInt())
        val x4 = java.lang.Float.intBitsToFloat((bottomRight shr 32).toInt())
        val min = Math.min(x1, Math.min(x2, Math.min(x3, x4)))
        val max = Math.max(x1, Math.max(x2, Math.max(x3, x4)))
        val y1 = java.lang.Float.intBitsToFloat((topLeft and 0xffffffffL).toInt())
        val y2 = java.lang.Float.intBitsToFloat((topRight and 0xffffffffL).toInt())
        val y3 = java.lang.Float.intBitsToFloat((bottomLeft and 0xffffffffL).toInt())
        val y4 = java.lang.Float.intBitsToFloat((bottomRight and 0xffffffffL).toInt())
        val min1 = Math.min(y1, Math.min(y2, Math.min(y3, y4)))
        val max1 = Math.max(y1, Math.max(y2, Math.max(y3, y4)))
        return BoundsRect(min, min1, max, max1)
    }

    @JvmStatic
    fun thenStyle(modifier: Modifier, spec: StyleSpec): Modifier {
        return modifier.then(StyleElement(spec))
    }

    /**
     * Builds a Bundle from key/value pairs, choosing the typed put from each value's runtime
     * class. Bundle and Parcelable are tested before Serializable, and arrays are typed by their
     * component class. A value of any other type ends the call through Logger with a null result,
     * dropping the pairs already added.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: AnalyticsSection): Bundle? {
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.first as String?
            val value = pair.second
            if (value == null) {
                bundle.putString(key, null)
            } else if (value is Boolean) {
                bundle.putBoolean(key, value)
            } else if (value is Byte) {
                bundle.putByte(key, value.toByte())
            } else if (value is Char) {
                bundle.putChar(key, value)
            } else if (value is Double) {
                bundle.putDouble(key, value.toDouble())
            } else if (value is Float) {
                bundle.putFloat(key, value.toFloat())
            } else if (value is Int) {
                bundle.putInt(key, value.toInt())
            } else if (value is Long) {
                bundle.putLong(key, value.toLong())
            } else if (value is Short) {
                bundle.putShort(key, value.toShort())
            } else if (value is Bundle) {
                bundle.putBundle(key, value)
            } else if (value is CharSequence) {
                bundle.putCharSequence(key, value)
            } else if (value is Parcelable) {
                bundle.putParcelable(key, value)
            } else if (value is BooleanArray) {
                bundle.putBooleanArray(key, value)
            } else if (value is ByteArray) {
                bundle.putByteArray(key, value)
            } else if (value is CharArray) {
                bundle.putCharArray(key, value)
            } else if (value is DoubleArray) {
                bundle.putDoubleArray(key, value)
            } else if (value is FloatArray) {
                bundle.putFloatArray(key, value)
            } else if (value is IntArray) {
                bundle.putIntArray(key, value)
            } else if (value is LongArray) {
                bundle.putLongArray(key, value)
            } else if (value is ShortArray) {
                bundle.putShortArray(key, value)
            } else if (value is Array<*>) {
                // The declared component class decides: an Array<Any> holding only strings is not
                // treated as a String array.
                val componentType = value.javaClass.componentType!!
                if (Parcelable::class.java.isAssignableFrom(componentType)) {
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArray(key, value as Array<Parcelable>)
                } else if (String::class.java.isAssignableFrom(componentType)) {
                    @Suppress("UNCHECKED_CAST")
                    bundle.putStringArray(key, value as Array<String>)
                } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                    @Suppress("UNCHECKED_CAST")
                    bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                } else {
                    // Arrays of any other Serializable element class go in as one Serializable,
                    // since every Java array is Serializable.
                    if (!Serializable::class.java.isAssignableFrom(componentType)) {
                        Logger.throwIllegalArgumentJoined("Illegal value array type ", componentType.canonicalName, " for key \"", key, 34)
                        return null
                    }
                    bundle.putSerializable(key, value as Serializable)
                }
            } else if (value is Serializable) {
                bundle.putSerializable(key, value)
            } else if (value is IBinder) {
                bundle.putBinder(key, value)
            } else if (value is Size) {
                bundle.putSize(key, value)
            } else {
                // Size and SizeF are tested last; every other type reaches the error.
                if (value !is SizeF) {
                    Logger.throwIllegalArgumentJoined("Illegal value type ", value.javaClass.canonicalName, " for key \"", key, 34)
                    return null
                }
                bundle.putSizeF(key, value)
            }
        }
        return bundle
    }

    /**
     * True only on the event where the pointer goes from down to up.
     */
    @JvmStatic
    fun changedToUp(change: RangeState): Boolean {
        return !change.pressed && change.previousPressed
    }

    /**
     * Collects the nodes under group in slot-table order. A node group is added and its children
     * are not visited. Any other group is walked child by child, jumping over each child's whole
     * subtree by its size. Example: group 4 with size 6 covers groups 4..9, and its first child is
     * 5.
     */
    @JvmStatic
    fun collectNodes(reader: SlotReader, nodes: ArrayList<Any?>, group: Int) {
        val isNode = reader.isNode(group)
        val groups = reader.groups
        if (isNode) {
            nodes.add(reader.node(group))
            return
        }
        // Each group record takes 5 ints; slot 3 holds the group size
        val end = groups[group * 5 + 3] + group
        var child = group + 1
        while (child < end) {
            collectNodes(reader, nodes, child)
            child += groups[child * 5 + 3]
        }
    }

    /**
     * Resolves a constructor from a descriptor whose return type must be void, for example
     * (Ljava/lang/String;I)V. The parsed parameter classes are then passed to getConstructorExact,
     * and the result is made accessible.
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun findConstructor(loader: ClassLoader, className: String, descriptor: String): Constructor<*> {
        val parsed = parseMethodDescriptor(loader, descriptor)
        if (parsed!!.returnType != Void.TYPE) {
            throw NoSuchMethodException("Constructor must return void")
        }
        val constructor = DexReflectionUtils.getConstructorExact(DexReflectionUtils.loadClassByName(loader, className), *parsed.parameterTypes)
        constructor.isAccessible = true
        return constructor
    }

    /**
     * All four edges are inclusive, so a point on the right or bottom edge counts as inside. A NaN
     * coordinate fails every comparison and returns false.
     */
    @JvmStatic
    fun containsPoint(bounds: BoundsRect, point: Long): Boolean {
        val left = bounds.left
        val right = bounds.right
        val x = java.lang.Float.intBitsToFloat((point shr 32).toInt())
        if (left <= x && x <= right) {
            val top = bounds.top
            val bottom = bounds.bottom
            val y = java.lang.Float.intBitsToFloat((point and 0xffffffffL).toInt())
            if (top <= y && y <= bottom) return true
        }
        return false
    }

    /**
     * Accepts a toIndex up to and including size, as an exclusive end allows. For example, size 5
     * accepts 5 and rejects 6. Negative values are not checked here.
     */
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex <= size) {
            return
        }
        Logger.throwIndexOutOfBounds(TextJoin.wrapTwoInts(toIndex, size, "toIndex (", ") is greater than size (", ")."))
    }

    /**
     * A new SimpleDateFormat is made on each call, so concurrent callers never share one, and it
     * formats in the default time zone. Zero or negative millis give fixed placeholder text
     * instead of an epoch date.
     */
    @JvmStatic
    fun formatTimestamp(millis: Long): String {
        return if (millis > 0L) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
        } else {
            "\u5c1a\u65e0\u8bb0\u5f55"
        }
    }

    /**
     * Decodes the bytes with the longest side at or below about 2048 px, turns the image upright
     * from EXIF, paints it on white and re-encodes it as JPEG at quality 85. Results over 4 MiB
     * are rejected. Memory is reserved before decoding, and both bitmaps are recycled in finally
     * blocks.
     */
    @JvmStatic
    fun compressImage(bs: ByteArray?): Attachment? {
        ApiHelpers.checkInterrupted()
        if (bs == null || bs.isEmpty() || bs.size > 16777216) {
            Logger.throwIllegalArgument("\u56fe\u7247\u4e3a\u7a7a\u6216\u8d85\u8fc7 16 MB")
            return null
        }
        // A bounds-only decode reads the dimensions without allocating any pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bs, 0, bs.size, options)
        ApiHelpers.checkInterrupted()
        // The pixel count is computed as a Long, so large headers cannot overflow Int. More than
        // 100000000 pixels, or a header the decoder could not read (non-positive size), is
        // rejected.
        if (!(options.outWidth > 0 && options.outHeight > 0 &&
                options.outWidth.toLong() * options.outHeight <= 100000000L)
        ) {
            Logger.throwIllegalArgument("\u56fe\u7247\u683c\u5f0f\u6216\u5c3a\u5bf8\u4e0d\u652f\u6301")
            return null
        }
        val largest = Math.max(options.outWidth, options.outHeight)
        options.inSampleSize = 1
        // The sample size doubles until the longest side divided by it is at most 2048. Example:
        // 5000 px goes 1 → 2 → 4, because 5000/2 = 2500 is still too large and 5000/4 = 1250 fits.
        while (largest / options.inSampleSize > 2048) options.inSampleSize *= 2
        val sampleSize = options.inSampleSize
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // Rough size of the decoded bitmap, reserved before decoding
        val estimatedBytes = ((options.outWidth + sampleSize - 1L) / sampleSize) *
            ((options.outHeight + sampleSize - 1L) / sampleSize) * 8L
        // Rounding the division up mirrors the decoded size (5000/4 and 4999/4 both give 1250).
        // The reservation is held until use closes it after encoding.
        return SizeUtils.reserveMemory(estimatedBytes).use { _ ->
            ApiHelpers.checkInterrupted()
            val source = BitmapFactory.decodeByteArray(bs, 0, bs.size, options)
                ?: throw IllegalArgumentException("\u65e0\u6cd5\u89e3\u7801\u6240\u9009\u56fe\u7247")
            try {
                ApiHelpers.checkInterrupted()
                val matrix = getExifMatrix(bs)
                ApiHelpers.checkInterrupted()
                val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
                // Mapping the source rectangle gives the upright size, and shifting by its
                // negative left and top moves it back to the origin. Example: a 90° turn of a
                // 400×300 image spans x in [-300, 0], so it is shifted by 300.
                matrix.mapRect(bounds)
                matrix.postTranslate(-bounds.left, -bounds.top)
                val output = Bitmap.createBitmap(
                    Math.round(bounds.width()),
                    Math.round(bounds.height()),
                    Bitmap.Config.ARGB_8888
                )
                try {
                    Canvas(output).apply {
                        // JPEG stores no alpha, so transparent pixels would otherwise come out
                        // black; the white fill prevents that.
                        drawColor(Color.WHITE)
                        drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
                    }
                    ApiHelpers.checkInterrupted()
                    val result = ByteArrayOutputStream()
                    // check throws IllegalStateException if compress fails, and require throws
                    // IllegalArgumentException if the JPEG exceeds 4 MiB.
                    check(output.compress(Bitmap.CompressFormat.JPEG, 85, result)) { "\u56fe\u7247\u8f6c\u6362\u5931\u8d25" }
                    ApiHelpers.checkInterrupted()
                    require(result.size() <= 4 * 1024 * 1024) { "\u8f6c\u6362\u540e\u7684\u56fe\u7247\u8d85\u8fc7 4 MB\uff0c\u8bf7\u9009\u62e9\u8f83\u5c0f\u56fe\u7247" }
                    Attachment("image/jpeg", result.toByteArray())
                } finally {
                    output.recycle()
                }
            } finally {
                source.recycle()
            }
        }
    }

    /**
     * Emits every element of channel to collector. With consume set, the channel is cancelled
     * afterwards: with null after normal completion, or with the failure when receiving or
     * emitting throws. The original exception is rethrown in every failing case.
     */
    @JvmStatic
    suspend fun collectFlow(
        collector: FlowCollector,
        channel: CancellableSource,
        consume: Boolean
    ) {
        val source: CancellableSource = channel
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (e: Throwable) {
            if (consume) {
                // A failure that is not already a CancellationException is wrapped in one, and
                // initCause keeps the original attached.
                val cause = e as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                source.cancel(cause)
            }
            throw e
        }
        if (consume) {
            source.cancel(null)
        }
    }

    /**
     * Compares the packed bits rather than floats, so 0.0f and -0.0f halves differ, while
     * identical NaN bit patterns are equal.
     */
    @JvmStatic
    fun offsetsEqual(first: Long, second: Long): Boolean {
        return first == second
    }

    @JvmStatic
    fun rangesEqual(first: Long, second: Long): Boolean {
        return first == second
    }

    /** provideLocal under the name the composable lambdas call. */
    @JvmStatic
    fun LocalProvider(provided: ProvidedValue, content: ComposableLambda, composer: Composer, changed: Int) {
        provideLocal(provided, content, composer, changed)
    }

    /** provideLocals under the name the composable lambdas call. */
    @JvmStatic
    fun ProvideLocals(values: Array<ProvidedValue>, content: ComposableLambda, composer: Composer, changed: Int) {
        provideLocals(values, content, composer, changed)
    }

    /** provideLocal under the name the UI helpers call. */
    @JvmStatic
    fun provideValue(provided: ProvidedValue, content: ComposableLambda, composer: Composer, changed: Int) {
        provideLocal(provided, content, composer, changed)
    }

    /** provideLocals under the name the UI helpers call. */
    @JvmStatic
    fun provideValues(values: Array<ProvidedValue>, content: ComposableLambda, composer: Composer, changed: Int) {
        provideLocals(values, content, composer, changed)
    }

    /** sectionCard under the name the report lambdas call. */
    @JvmStatic
    fun ReportCard(title: String, content: ComposableLambda, composer: Composer, changed: Int) {
        sectionCard(title, content, composer, changed)
    }

    /** listSection under the name the report lambdas call. */
    @JvmStatic
    fun RankedListSection(title: String, items: List<*>, composer: Composer, changed: Int) {
        listSection(title, items, composer, changed)
    }

    /** countBars under the name the analytics panel calls. */
    @JvmStatic
    fun RankedBarChart(entries: ArrayList<*>, composer: Composer, changed: Int) {
        countBars(entries, composer, changed)
    }

    /**
     * The body of a vertical lazy list (LazyColumn) after its defaults are applied: the items that
     * content gives are laid out by LazyListConfig.column with state, padding, arrangement and
     * alignment. That list scrolls with its own fling and without overscroll.
     */
    @JvmStatic
    fun lazyListContent(
        changed: Int,
        changed1: Int,
        horizontalAlignment: HorizontalAlign?,
        verticalArrangement: VerticalArrangement?,
        flingBehavior: FlingBehavior?,
        content: Transform,
        composer: Composer,
        state: ListState?,
        modifier: Modifier,
        overscroll: Overscroll?,
        padding: PaddingValues?,
        scrollEnabled: Boolean
    ) {
        LazyListConfig.column(modifier, state, padding, verticalArrangement, horizontalAlignment, content, composer)
    }

    /** Null-safe equality (both null, or equals). */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean {
        return first == second
    }

    /** The packed colour of a 32-bit ARGB value (as Color(0xAARRGGBB) packs it). */
    @JvmStatic
    fun colorOf(argb: Long): Long {
        return ColorValue.fromArgb(argb)
    }

    /** reportPage under the name AnalyticsContent uses: the report of viewModel, dismissed by onDismiss. */
    @JvmStatic
    fun reportDialog(viewModel: LogViewModel, onDismiss: Action, composer: Composer, changed: Int) {
        reportPage(ReportData(viewModel, viewModel.resultTime), onDismiss, composer, changed)
    }

    /** Same bit-level comparison as offsetsEqual, for packed values such as colour models. */
    @JvmStatic
    fun isSamePacked(first: Long, second: Long): Boolean {
        return first == second
    }
    }
}

/** Names this file gives to classes that stand under other names elsewhere. */
typealias BoundsRect = FocusRectResult
typealias LayoutCoords = LayoutCoordinates
typealias RangeState = ProgressState
typealias AxisOrientation = Orientation
typealias CancellableSource = BufferedChannel
typealias StyleSpec = TextStyle

/**
 * Resumes a suspended Kotlin caller from this project's continuations: a FailureWrapper result
 * resumes it with the wrapped exception, any other result with the value.
 */
class KotlinResume(private val delegate: kotlin.coroutines.Continuation<Any?>) : Continuation {
    /**
     * The context is empty, so a call resumed through this adapter sees no job or dispatcher
     * through it.
     */
    override fun getContext(): CoroutineContext = EmptyContext.INSTANCE

    override fun resumeWith(result: Any?) {
        // A FailureWrapper is unwrapped, so the Kotlin caller sees a thrown exception rather than
        // a wrapper value.
        if (result is FailureWrapper) {
            delegate.resumeWith(kotlin.Result.failure(result.exception))
        } else {
            delegate.resumeWith(kotlin.Result.success(result))
        }
    }
}

/**
 * Runs a call written in this project's suspend style (it takes a Continuation and returns its
 * result, or COROUTINE_SUSPENDED and resumes the continuation later) from suspending Kotlin code.
 */
suspend fun awaitProjectCall(call: (Continuation) -> Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { cont ->
        val result = call(KotlinResume(cont))
        // A suspended call maps to Kotlin's own suspension marker, and the result later arrives
        // through KotlinResume. An immediate FailureWrapper is thrown at once; any other value is
        // returned directly.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        } else if (result is FailureWrapper) {
            throw result.exception
        } else {
            result
        }
    }

/** Hands value to the collector, suspending until it has been handled. */
suspend fun FlowCollector.emit(value: Any?) {
    // transform takes the continuation as its last argument, following the project's suspend
    // convention.
    awaitProjectCall { transform(value, it) }
}

/** The elements of a channel, received one by one (kotlinx's ChannelIterator). */
class ChannelElements(private val channel: BufferedChannel) {
    /**
     * Holds an element that hasNext has already taken. The NO_ELEMENT sentinel means none is held,
     * which lets null be a valid element.
     */
    private var pending: Any? = NO_ELEMENT

    /**
     * Receives the next element, suspending while the channel is empty: false once the channel is
     * closed without a cause and drained; a close cause is thrown.
     */
    suspend operator fun hasNext(): Boolean {
        // Repeated hasNext calls return true without taking further elements.
        if (pending !== NO_ELEMENT) return true
        val taken = channel.tryReceive()
        if (taken !is BufferedChannel.Failed) {
            pending = taken
            return true
        }
        // A closed and drained channel ends the iteration normally, or throws its close cause if
        // it has one.
        if (taken.closed) {
            taken.closeCause?.let { throw it }
            return false
        }
        // Otherwise this suspends in receive. If receive throws, one more tryReceive checks
        // whether the channel closed cleanly meanwhile (end of iteration) or still has an element
        // (use it). Only otherwise is the exception rethrown.
        try {
            pending = awaitProjectCall { channel.receive(it) }
        } catch (e: Throwable) {
            val after = channel.tryReceive()
            if (after is BufferedChannel.Failed && after.closed && after.closeCause == null) return false
            if (after !is BufferedChannel.Failed) {
                pending = after
                return true
            }
            throw e
        }
        return true
    }

    /** The element hasNext received. */
    operator fun next(): Any? {
        val value = pending
        // Calling next twice without hasNext between them throws, rather than returning the
        // sentinel.
        if (value === NO_ELEMENT) throw NoSuchElementException("hasNext was not called")
        pending = NO_ELEMENT
        return value
    }

    private companion object {
        /**
         * A private object instance, distinct from anything a channel can deliver, so an identity
         * test against it is unambiguous.
         */
        val NO_ELEMENT = Any()
    }
}

/** Iterates the channel's elements as they arrive. */
operator fun BufferedChannel.iterator(): ChannelElements = ChannelElements(this)

/**
 * Cancels the channel (kotlinx's ReceiveChannel.cancel): it is closed with the cause (a plain
 * CancellationException when none is given) and the elements still buffered are dropped.
 */
fun BufferedChannel.cancel(cause: CancellationException?) {
    // Closing comes before draining, so the loop ends as soon as the buffer is empty and
    // tryReceive starts reporting failure.
    close(cause ?: CancellationException("Channel was cancelled"))
    while (tryReceive() !is BufferedChannel.Failed) {
        // Drop buffered elements (and release waiting senders).
    }
}
