/*
 * Readable whose getValue first updates an animated value from the owner's current transition
 * segment and then returns it. valueResolver maps a segment's states to values, and keyResolver
 * turns the segment into the AnimationSpec to use. The resolvers are mutable fields, so later
 * reads use whichever resolvers are set at that moment.
 */
package unnamed;

public final class ResolvedValueSource implements Readable {
    public final AnimationOwner owner;
    public final ValueOwner valueStore;
    public Parser keyResolver;
    public Parser valueResolver;

    public ResolvedValueSource(
        AnimationOwner owner,
        ValueOwner valueStore,
        Parser keyResolver,
        Parser valueResolver
    ) {
        this.owner = owner;
        this.valueStore = valueStore;
        this.keyResolver = keyResolver;
        this.valueResolver = valueResolver;
    }

    public final void resolveAndSet(ObjectPair pair, Object key, FloatVector event) {
        // pair.second is resolved once and serves as the target in both branches.
        Object newState = valueResolver.invoke(pair.second);
        // While the transition is seeking, both the initial and target values are set from the
        // segment's two states; otherwise only the target changes, together with the given key and
        // event.
        if (owner.transition.isSeeking()) {
            valueStore.setInitialAndTarget(
                valueResolver.invoke(pair.first),
                newState,
                (AnimationSpec) keyResolver.invoke(pair)
            );
        } else {
            valueStore.setTarget(
                newState,
                (AnimationSpec) keyResolver.invoke(pair),
                key,
                event
            );
        }
    }

    @Override
    public final Object getValue() {
        // Reads always pass a null key and event, so they never take the seeking branch's
        // arguments.
        resolveAndSet(owner.transition.currentSegment(), null, null);
        return valueStore.state.getValue();
    }
}
