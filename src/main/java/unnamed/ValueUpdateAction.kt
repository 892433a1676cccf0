/*
 * Emits one final interaction for the press stored in stateHolder and then clears that state. If
 * the state holds nothing, nothing is emitted or cleared. If onUpdate is null, the state is
 * cleared without emitting. When the emit suspends, the holder is saved in valueHolder and index
 * becomes 1, so the clear runs on resume.
 */
package unnamed

class ValueUpdateAction(
    val stateHolder: MutableState<Any?>,
    val shouldUpdate: Boolean,
    val onUpdate: EventChannel?,
    completion: Continuation?
) : SuspendBlock(2, completion), SuspendFunction2 {
    var valueHolder: MutableState<Any?>? = null
    var index: Int = 0

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation, scope) as ValueUpdateAction)
            .invokeSuspend(Unit.INSTANCE)
    }

    override fun create(obj: Continuation?, obj1: Any?): Continuation {
        return ValueUpdateAction(stateHolder, shouldUpdate, onUpdate, obj)
    }

    override fun invokeSuspend(obj1: Any?): Any? {
        val holder: MutableState<Any?>
        if (index != 0) {
            if (index != 1) {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // This is the resume after a suspended emit, so it clears the state that was read at
            // the start.
            holder = valueHolder!!
            CommonUtils.throwOnFailure(obj1)
            holder.setValue(null)
        } else {
            CommonUtils.throwOnFailure(obj1)
            holder = stateHolder
            val stateValue = holder.getValue() as NoOpProvider?
            if (stateValue != null) {
                // true wraps the press as a PressReleaseInteraction, and false wraps it as a
                // ProviderWrapper.
                val interaction =
                    if (shouldUpdate) PressReleaseInteraction(stateValue) else ProviderWrapper(stateValue)

                val emitter = onUpdate
                if (emitter != null) {
                    valueHolder = holder
                    index = 1

                    val result: Any? = emitter.emit(interaction, this)
                    if (result === CoroutineMarker.COROUTINE_SUSPENDED) {
                        return CoroutineMarker.COROUTINE_SUSPENDED
                    }
                }

                holder.setValue(null)
            }
        }

        return Unit.INSTANCE
    }
}
