/*
 * Caches one horizontal text position keyed by offset and options, and also serves as a suspend
 * helper that adds a computed delta to the stored float. The LayoutWrapper constructor sets up the
 * position cache, where key -1 means empty. The other constructor takes a two-argument suspend
 * function that only addDelta uses. offset holds either the cached position or the accumulated
 * delta, depending on the role.
 */
package unnamed

class LineOffsetCache {
    /**
     * Packs a character offset and two flags as offset*4 plus 0..3, so the initial -1 matches no
     * key for a non-negative offset.
     */
    var lastKey: Int
    var offset = 0f
    val receiverValue: Any

    constructor(receiverValue: LayoutWrapper) {
        this.receiverValue = receiverValue
        lastKey = -1
    }

    constructor(lastKey: Int, receiverValue: SuspendFunction2) {
        this.lastKey = lastKey
        this.receiverValue = receiverValue
    }

    /**
     * The horizontal position of offset (upstream: as the end of the previous character; cache:
     * remember the result; primary: in the paragraph's primary direction), as the text layout's
     * bounding-box code asks for it. Same as getOffset.
     */
    fun horizontalPosition(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float =
        getOffset(offset, upstream, cache, primary)

    fun getOffset(
        offset: Int,
        includeTop: Boolean,
        saveResultInCache: Boolean,
        ignoreTrailingSpaces: Boolean
    ): Float {
        val s = receiverValue as LayoutWrapper
        // isNewLine is true only when includeTop is set and the offset sits at the start or end of
        // its line.
        val isNewLine = includeTop &&
                HookSupport.lineForOffset(
                    s.layout,
                    offset,
                    includeTop
                )
                    .let { lineIndex ->
                        val lineOffset =
                            s.layout.getLineStart(lineIndex)
                        offset == lineOffset || offset == s.lineEnd(lineIndex)
                    }


        // For example, offset 5 with ignoreTrailingSpaces true at a position that is not a line
        // boundary gives key 21, and the same offset at a line boundary with ignoreTrailingSpaces
        // false gives 22.
        val key = offset * 4 +
                if (ignoreTrailingSpaces) if (isNewLine) 0 else 1 else if (isNewLine)
                    2
                else
                    3
        // A hit returns the cached value even when this call has saveResultInCache false.
        if (this.lastKey == key) {
            return this.offset
        }
        // ignoreTrailingSpaces selects the primary horizontal position; otherwise the secondary
        // one is used.
        val offset =
            if (ignoreTrailingSpaces) s.primaryHorizontal(
                offset,
                includeTop
            ) else s.secondaryHorizontal(
                offset,
                includeTop
            )
        if (saveResultInCache) {
            this.lastKey = key
            this.offset = offset
        }
        return offset
    }

    /**
     * Calls the stored function with the float and the continuation, then adds the returned number
     * to offset. If the call suspends, the addition happens on resume at label 1.
     */
    fun addDelta(offset: Float, completion: Continuation): Any? {
        val apply: SuspendLoopContinuation
        // A reused continuation carries a resume flag in the sign bit of its label
        if (completion is SuspendLoopContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            apply = completion
        } else {
            apply = SuspendLoopContinuation(this, completion)
        }

        var h: Any? = apply.result
        when (apply.label) {
            0 -> {
                CommonUtils.throwOnFailure(h)
                val transform = receiverValue as SuspendFunction2
                apply.label = 1
                h = transform.invoke(offset, apply)
                if (h === CoroutineMarker.COROUTINE_SUSPENDED) {
                    return CoroutineMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> { CommonUtils.throwOnFailure(h) }
            else -> {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val adjustmentOffset = (h as Number).toFloat()
        this.offset += adjustmentOffset
        return Unit.INSTANCE
    }
}
