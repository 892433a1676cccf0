/*
 * Runs one of two single-argument suspend blocks, chosen by caseId, as a resumable state machine
 * whose progress is kept in index. invoke builds a fresh instance bound to the receiver and the
 * caller's continuation and starts it. invokeSuspend runs until a callback or wait returns the
 * suspension marker, and it is called again on resume with the awaited result. Case 0 reads the
 * owner's current selection and passes its text and packed position to the owner's callback. Case
 * 1 first waits for the editor state to be ready, then does the same with the editor's selection,
 * and finally marks the editor completed.
 */
package unnamed

class CoroutineLambda(val this_: Any, completion: Continuation?, val caseId: Int) : SuspendBlock(1, completion),
    SuspendFunction1 {
    /**
     * Resume point: 0 means not started, 1 means after the first suspension, and 2 (case 1 only)
     * means after the callback suspended. Any other value is rejected as an illegal state.
     */
    var index: Int = 0

    override fun invoke(
        p1: Any?
    ): Any? {
        // The argument is the completion. A new instance is made for each call, so index starts at
        // 0 while the receiver is reused.
        val completion = p1 as Continuation
        return when (caseId) {
            0 -> {
                CoroutineLambda(this_ as SelectionOwner, completion, 0).invokeSuspend(Unit.INSTANCE)
            }
            else -> {
                CoroutineLambda(this_ as TextEditorState, completion, 1).invokeSuspend(Unit.INSTANCE)
            }
        }
    }

    override fun invokeSuspend(obj1: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val owner = this_ as SelectionOwner
                // Resuming at index 1 means the callback has already run, so after rethrowing any
                // failure the block just returns Unit.
                if (index != 0) {
                    if (index != 1) {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(obj1)
                } else {
                    CommonUtils.throwOnFailure(obj1)
                    val selection = owner.currentSelection()
                    if (selection != null) {
                        val text = selection.first as AnnotatedText
                        val value = (selection.second as SeekPosition).packedValue
                        val callback = owner.callback
                        if (callback != null) {
                            index = 1
                            if (callback.onValue(text, value, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return Unit.INSTANCE
            }
            else -> {
                val editorState = this_ as TextEditorState
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            CommonUtils.throwOnFailure(obj1)
                            // This is the resume after the callback suspended, so completion is
                            // recorded here just as it is on the non-suspending path below.
                            editorState.completed = true
                            return Unit.INSTANCE
                        }
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(obj1)
                } else {
                    CommonUtils.throwOnFailure(obj1)
                    // index is set before the wait, so a resume lands at the selection step
                    // instead of waiting again.
                    index = 1
                    if (editorState.awaitReady(this) === suspended) {
                        return suspended
                    }
                }

                val selection = TextEditorState.selectionOf(editorState)
                if (selection != null) {
                    val first = selection.first as String
                    val second = (selection.second as SeekPosition).packedValue
                    val callback = editorState.callback
                    if (callback != null) {
                        index = 2
                        if (callback.onValue(
                                first,
                                second,
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }
                }
                editorState.completed = true
                return Unit.INSTANCE
            }
        }
    }
}
