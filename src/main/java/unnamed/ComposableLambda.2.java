package unnamed;

import java.util.ArrayList;

/**
 * Wraps a composable block so that each call opens a restart group under key, records which scope
 * read this lambda, and gives that scope a restart block that can re-run the call with the same
 * arguments.
 */
public final class ComposableLambda implements BiActionHandler, ComposableLambda3, ComposableLambda2, MultiArgFunction, ComposableLambda4, ComposableLambda6, ComposableLambda8, ComposableLambda9, ComposableLambda10, ComposableLambda11, ComposableLambda13, ComposableLambda14, ComposableLambda15, ComposableLambda16, ComposableLambda17, ComposableLambda18, ComposableLambda19, ComposableLambda21, ComposableLambda22 {
    public ArrayList invalidations;
    public final int key;
    public RecomposeScope lastScope;
    public BaseConverter block;
    public final boolean trackReads;

    public ComposableLambda(int key, boolean trackReads, BaseConverter block) {
        this.key = key;
        this.trackReads = trackReads;
        this.block = block;
    }

    @Override
    public final Object invokeWithReceiverArgs(Object receiver, Object arg1, Object arg2, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeWithReceiver((ChannelOwner) receiver, arg1, arg2, composer, changed);
    }

    @Override
    public final Object invokeWithArgs(Object p1, Boolean p2, Object p3, Object p4, Object p5, Composer p6, Integer p7) {
        return invokeWithFlag(p1, p2, p3, p4, p5, p6, p7.intValue());
    }

    @Override
    public final Object invoke2(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeBlock(changed, composer);
    }

    @Override
    public final Object invokeWithComposer(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeScoped(receiver, composer, changed);
    }

    @Override
    public final Object invokeWithValues(Object receiver, Object value, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        return invokeWithValue(receiver, value, composer, changed);
    }

    /**
     * Does nothing unless trackReads is set and the composer has a current scope. The first
     * reading scope becomes lastScope. While lastScope is still valid, a different scope with a
     * different anchor goes into invalidations instead, and lastScope keeps its value.
     */
    public final void recordRead(Composer composer) {
        RecomposeScope scope;
        if (!this.trackReads || (scope = composer.currentScope()) == null) {
            return;
        }
        scope.flags |= 1;
        RecomposeScope recomposeScope = this.lastScope;
        if (recomposeScope != null && recomposeScope.isValid() && recomposeScope != scope && !ArrayEquals.equal(recomposeScope.anchor, scope.anchor)) {
            ArrayList arrayList = this.invalidations;
            if (arrayList == null) {
                ArrayList newList = new ArrayList();
                newList.add(scope);
                this.invalidations = newList;
                return;
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RecomposeScope other = (RecomposeScope) arrayList.get(i);
                // A slot holding null, an invalid scope, or the same scope or anchor is
                // overwritten. This keeps stale entries from making the list grow. Only if no such
                // slot exists is the scope appended.
                if (other == null || !other.isValid() || other == scope || ArrayEquals.equal(other.anchor, scope.anchor)) {
                    arrayList.set(i, scope);
                    return;
                }
            }
            arrayList.add(scope);
            return;
        }
        this.lastScope = scope;
    }

    public final Object invokeBlock(int changed, Composer composer) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        // composer.changed(this) compares this lambda instance with the stored one. The second
        // argument to shiftByMod is this overload's own slot index, and each overload passes a
        // different one.
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 0) : ApiUtils.shiftByMod(1, 0);
        BaseConverter baseConverter = this.block;
        // Checks the block's function type before the cast on the next line.
        ApiUtils.checkFunctionType(2, baseConverter);
        Object result = ((BiActionHandler) baseConverter).invoke2(composer, changed | changedBits);
        RecomposeScope scope = composer.currentRecomposeScope();
        // The restart block is set only when a recompose scope is current. The overloads below
        // capture the caller's changed value without this lambda's bits, so those bits are worked
        // out again on each re-run.
        if (scope != null) {
            scope.restartBlock = new IntrinsicInvoker(2, this, ComposableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, 0);
        }
        return result;
    }

    public final Object invokeScoped(Object receiver, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 1) : ApiUtils.shiftByMod(1, 1);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(3, baseConverter);
        Object result = ((ComposableLambda3) baseConverter).invokeWithComposer(receiver, composer, changedBits | changed);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ComposeLambdaAdapter(changed, 3, this, receiver);
        }
        return result;
    }

    public final Object invokeWithValue(Object receiver, Object value, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 2) : ApiUtils.shiftByMod(1, 2);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(4, baseConverter);
        Object result = ((ComposableLambda2) baseConverter).invokeWithValues(receiver, value, composer, changedBits | changed);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ComposableLambdaB(this, receiver, value, changed, 4);
        }
        return result;
    }

    public final Object invokeWithFlag(Object arg1, Boolean arg2, Object arg3, Object arg4, Object arg5, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 6) : ApiUtils.shiftByMod(1, 6);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(8, baseConverter);
        Object result = ((ComposableLambda8) baseConverter).invokeWithArgs(arg1, arg2, arg3, arg4, arg5, composer, changed | changedBits);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ArgsRestart(this, arg1, arg2, arg3, arg4, arg5, changed);
        }
        return result;
    }

    public final Object invokeWithReceiver(ChannelOwner arg1, Object arg2, Object arg3, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        recordRead(composer);
        int changedBits = composer.changed(this) ? ApiUtils.shiftByMod(2, 3) : ApiUtils.shiftByMod(1, 3);
        BaseConverter baseConverter = this.block;
        ApiUtils.checkFunctionType(5, baseConverter);
        MultiArgFunction multiArgFunction = (MultiArgFunction) baseConverter;
        int flags = changedBits | changed;
        ChannelOwner channelOwner = arg1;
        Object result = multiArgFunction.invokeWithReceiverArgs(channelOwner, arg2, arg3, composer, flags);
        RecomposeScope scope = composer.currentRecomposeScope();
        if (scope != null) {
            scope.restartBlock = new ReceiverRestart(changed, 1, this, arg1, arg2, arg3);
        }
        return result;
    }
}
