/*
 * Drives remaining toward zero one frame at a time, as a suspend function written as an explicit
 * state machine held in a SuspendingContinuation. Label 0 checks that no animation is running,
 * reads the motion scale from the coroutine context (default 1) and enters the loop. Each loop
 * pass waits for a frame that runs SeekRoundingAction, then calls onStep. Label 1 resumes after
 * such a frame, and label 2 resumes after a final settle frame run by MultiplexLambda when
 * remaining is still not exactly zero. Every exit, normal or by exception, resets lastFrameTime,
 * currentValue and isAnimating so that a later call can start.
 */
package unnamed

class FloatAnimator(factory: AnimationSpec) {
    companion object {
        @JvmField
        val zeroValue = FloatVector(0.0f)
    }

    /**
     * Guards against overlapping calls: it is set on entry and cleared on each exit path.
     */
    var isAnimating = false

    @JvmField
    var remaining = 0.0f

    @JvmField
    val context: VectorizedSpec = factory.vectorize(VectorConverters.floatConverter)
    /**
     * Long.MIN_VALUE marks that no frame time is recorded, and it is restored on every exit.
     */
    @JvmField
    var lastFrameTime = Long.MIN_VALUE
    @JvmField
    var currentValue = zeroValue

    fun animateToZero(onFrame: Parser, onStep: Action, continuation: Continuation): Any? {
        val state: SuspendingContinuation
        // A reused continuation carries a resume flag in the sign bit of its label
        if (continuation is SuspendingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Stripping the flag leaves the real label, so the when below restores the saved
            // locals instead of starting over.
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = SuspendingContinuation(this, continuation)
        }
        val result = state.result
        val zero = zeroValue
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val scale: Float
        val step: Action
        val h: Parser
        var loopDone = false
        when (state.label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                if (isAnimating) {
                    Diagnostics.fail("animateToZero called while previous animation is running")
                }
                val durationScale = state.context.get(Defaults.motionScaleKey) as MotionScale?
                scale = durationScale?.scaleFactor() ?: 1.0f
                isAnimating = true
                h = onFrame
                step = onStep
            }
            1 -> {
                scale = state.scale
                step = state.savedStep!!
                h = state.savedBlock as Parser
                try {
                    CommonUtils.throwOnFailure(result)
                    step.run()
                    // A motion scale of 0 makes the loop run a single frame, then fall through to
                    // the settle check.
                    if (scale == 0.0f) {
                        loopDone = true
                    }
                } catch (e: Throwable) {
                    lastFrameTime = Long.MIN_VALUE
                    currentValue = zero
                    isAnimating = false
                    throw e
                }
            }
            2 -> {
                val pendingStep = state.savedBlock as Action
                try {
                    CommonUtils.throwOnFailure(result)
                    pendingStep.run()
                } catch (e: Throwable) {
                    lastFrameTime = Long.MIN_VALUE
                    currentValue = zero
                    isAnimating = false
                    throw e
                }
                lastFrameTime = Long.MIN_VALUE
                currentValue = zero
                isAnimating = false
                return Unit.INSTANCE
            }
            else -> {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            if (!loopDone) {
                do {
                    // The loop stops once remaining is within 0.01 of zero. For example, 0.005
                    // breaks out here and, being nonzero, then triggers the settle frame below.
                    if (Math.abs(remaining) < 0.01f) {
                        break
                    }
                    val frame = SeekRoundingAction(this, scale, h)
                    // Locals are saved into state before the frame wait so that label 1 can
                    // restore them on resume.
                    state.savedBlock = h
                    state.savedStep = step
                    state.scale = scale
                    state.label = 1
                    if (FrameClocks.of(state.context).withFrame(frame, state) === suspended) {
                        return suspended
                    }
                    step.run()
                } while (scale != 0.0f)
            }
            // Only an exact zero skips the settle frame; any small leftover gets one more frame.
            if (Math.abs(remaining) != 0.0f) {
                val settle = MultiplexLambda(13, this, h)
                state.savedBlock = step
                state.savedStep = null
                state.label = 2
                if (FrameClocks.of(state.context).withFrame(settle, state) === suspended) {
                    return suspended
                }
                step.run()
            }
        } catch (e: Throwable) {
            lastFrameTime = Long.MIN_VALUE
            currentValue = zero
            isAnimating = false
            throw e
        }
        lastFrameTime = Long.MIN_VALUE
        currentValue = zero
        isAnimating = false
        return Unit.INSTANCE
    }
}
