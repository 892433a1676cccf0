package unnamed;

/**
 * The restart point of one restartable composable: the group it composed into and the block that
 * re-runs it. A state write that the scope read invalidates it, and the recomposer then runs block
 * again at the same group.
 */
public final class RecomposeScope implements RecomposeScopeSlot {
    /** The composer that owns the scope; null once the scope is released. */
    public Composer owner;
    /** The group of the slot table the scope composes into; it serves as the scope's anchor. */
    public Composer.SlotGroup group;
    public Object anchor;
    /** Re-runs the composable with its captured arguments: called with (composer, changed). */
    public Object block;
    /** The restart block a composable lambda gives its scope; when set, it runs instead of block. */
    public Object restartBlock;
    public int flags;
    public boolean invalid;
    public boolean restarting;
    public boolean skipped;
    public boolean used;
    public boolean defaultsInScope;

    public RecomposeScope(Composer owner) {
        this.owner = owner;
    }

    public final void setGroup(Composer.SlotGroup group) {
        this.group = group;
        this.anchor = group;
    }

    /** True while the scope still belongs to a live composition and can be restarted. */
    public final boolean isValid() {
        return owner != null && group != null && restartBlock() != null;
    }

    /** The block that re-runs this scope: the lambda's restart block, else block. */
    /** The block that recomposes this scope's group, under the property name Kotlin callers use. */
    public final Object getUpdateScope() {
        return block;
    }

    public final void setUpdateScope(Object block) {
        this.block = block;
    }

    public final Object restartBlock() {
        return restartBlock != null ? restartBlock : block;
    }

    /** Marks the scope for recomposition on the next frame. */
    public final void invalidate() {
        Composer composer = owner;
        if (composer != null && composer.recomposer != null) {
            composer.recomposer.invalidate(this);
        } else {
            invalid = true;
        }
    }

    public final void markDirty() {
        invalidate();
    }

    /** Detaches the scope once its group left the composition. */
    public final void release() {
        Composer composer = owner;
        owner = null;
        invalid = false;
        if (composer != null && composer.recomposer != null) {
            composer.recomposer.clearReads(this);
            synchronized (composer.recomposer.stateLock) {
                composer.recomposer.pending.remove(this);
            }
        }
    }
}
