/*
 * Emits one interaction derived from item through the owner's interaction source, as a
 * two-argument suspend block with a single suspension point tracked by step. invoke makes a fresh
 * copy through create and starts it. Resuming with step 1 only rethrows a failure and returns
 * Unit. If the owner has no interaction source, nothing is emitted.
 */
package unnamed

class DelayedInvoker(
    val owner: PressableNode,
    val item: NoOpProvider,
    completion: Continuation?,
    val caseId: Int
) : SuspendBlock(2, completion),
    SuspendFunction2 {
    var step: Int = 0

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation
        return (create(completion, scope) as DelayedInvoker).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(obj1: Any?): Any? {
        var outcome: Any? = Unit.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step == 1) {
                CommonUtils.throwOnFailure(obj1)
            } else {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            CommonUtils.throwOnFailure(obj1)

            val emitter = owner.interactionSource
            if (emitter != null) {
                // Variants 0 and 1 cancel the press, 2 emits the press itself, the rest release it
                val interaction = when (caseId) {
                    0, 1 -> ProviderWrapper(item)
                    2 -> item
                    else -> PressReleaseInteraction(item)
                }
                step = 1
                if (emitter.emit(interaction, this) === suspended) {
                    outcome = suspended
                }
            }
        }
        return outcome
    }

    override fun create(obj: Continuation?, obj1: Any?): Continuation {
        // create maps caseId onto 0..3, so any value above 2 becomes 3, which selects the release
        // interaction.
        return DelayedInvoker(owner, item, obj, when (caseId) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        })
    }
}
