/*
 * Handles a press as a three-argument suspend block. invoke creates a fresh block that stores the
 * press scope and the packed position. On start the block launches a PressStateLambda in the outer
 * scope for the press at that position, then waits for release. After the wait it launches a
 * ValueUpdateAction with the awaited Boolean, which chooses the interaction to emit. index tracks
 * the single suspension point.
 */
package unnamed

class ProgressCollector(
    val outer: CoroutineScope,
    val state: MutableState<Any?>,
    val future_completion: EventChannel?,
    completion: Continuation?
) : SuspendBlock(
    3, completion
), SuspendFunction3 {
    var index: Int = 0
    var mayProceed_output: GestureReceiver? = null
    /**
     * Packed press position, copied from the Offset argument.
     */
    var endIndex_input_startVal: Long = 0L

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val pressScope = p1 as GestureReceiver
        val position = (p2 as Offset).packed
        val collector = ProgressCollector(
            outer,
            state,
            future_completion,
            p3 as Continuation
        )
        collector.mayProceed_output = pressScope
        collector.endIndex_input_startVal = position
        return collector.invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(obj1: Any?): Any? {
        var awaited = obj1
        if (index != 0) {
            if (index != 1) {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CommonUtils.throwOnFailure(awaited)
        } else {
            CommonUtils.throwOnFailure(awaited)
            val pressScope = mayProceed_output
            val position = endIndex_input_startVal
            FontConfig.launchCoroutine(outer,
                null,
                PressStateLambda(
                    state,
                    position,
                    future_completion,
                    null,
                    5
                ), 3)

            // index is set before awaiting, so the resume skips the first launch and goes straight
            // to the follow-up.
            index = 1

            awaited = pressScope!!.awaitRelease(this)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (awaited === suspended) {
                return suspended
            }
        }

        // In ValueUpdateAction, this Boolean chooses between a PressReleaseInteraction (true) and
        // a ProviderWrapper (false).
        val released = awaited as Boolean

        FontConfig.launchCoroutine(outer,
            null,
            ValueUpdateAction(
                state,
                released,
                future_completion,
                null
            ), 3)
        return Unit.INSTANCE
    }
}
