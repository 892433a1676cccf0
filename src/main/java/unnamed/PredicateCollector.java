package unnamed;

/**
 * The collector of a first-matching search on a flow (kind 2): each value goes to the suspending
 * predicate, and the first value it accepts is stored in found and ends the collection with an
 * {@link AbortFlowException} owned by this collector. It is also the continuation of the
 * collection itself: when collect resumes after suspending, it turns the outcome into the
 * search's result (the value, or NoSuchElementException) and resumes the caller with it.
 */
public final class PredicateCollector implements FlowCollector, Continuation {
    public final int kind;
    public final BiActionHandler predicate;
    public final ValueRef found;
    /** The caller of the search, resumed when a suspended collection ends; null until set. */
    public Continuation completion;

    public PredicateCollector(int kind, BiActionHandler predicate, ValueRef found) {
        this.kind = kind;
        this.predicate = predicate;
        this.found = found;
    }

    @Override
    public Object transform(Object value, Continuation continuation) {
        Object accepted = this.predicate.invoke(value, new Step(value, continuation));
        if (accepted == CoroutineMarker.COROUTINE_SUSPENDED) {
            return accepted;
        }
        return accept(value, accepted);
    }

    /** Stores value and aborts the collection when the predicate's answer is true. */
    Object accept(Object value, Object accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            this.found.element = value;
            throw new AbortFlowException(this);
        }
        return Unit.INSTANCE;
    }

    /** The result of the search once the collection has ended: the found value, or an error. */
    public Object result() {
        Object value = this.found.element;
        if (value == SharedHelpers.NO_VALUE) {
            throw new java.util.NoSuchElementException("Expected at least one element matching the predicate " + this.predicate);
        }
        return value;
    }

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    /** The suspended collection ended: a normal end or this collector's abort both give the result. */
    @Override
    public void resumeWith(Object outcome) {
        Object result;
        if (outcome instanceof FailureWrapper
                && !(((FailureWrapper) outcome).exception instanceof AbortFlowException
                && ((AbortFlowException) ((FailureWrapper) outcome).exception).owner == this)) {
            result = outcome;
        } else {
            try {
                result = result();
            } catch (RuntimeException e) {
                result = new FailureWrapper(e);
            }
        }
        this.completion.resumeWith(result);
    }

    /** Continues one emission after the predicate suspended. */
    final class Step implements Continuation {
        final Object value;
        final Continuation emission;

        Step(Object value, Continuation emission) {
            this.value = value;
            this.emission = emission;
        }

        @Override
        public CoroutineContext getContext() {
            return this.emission.getContext();
        }

        @Override
        public void resumeWith(Object outcome) {
            if (outcome instanceof FailureWrapper) {
                this.emission.resumeWith(outcome);
                return;
            }
            Object next;
            try {
                next = accept(this.value, outcome);
            } catch (AbortFlowException abort) {
                next = new FailureWrapper(abort);
            }
            this.emission.resumeWith(next);
        }
    }
}
