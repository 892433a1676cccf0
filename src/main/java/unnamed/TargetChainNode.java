/*
 * Nodes linked through child and sibling references into chains. updateChain re-targets the chain
 * for a StorageHelper record. resumeChain and suspendChain follow the sibling link before the
 * child, while hasActiveChild follows the child before the sibling. detachChildren clears child
 * links through everything reachable. onDetach drops both links of this node, and onDuration
 * records the latest update time.
 */
package unnamed;

public final class TargetChainNode extends ModifierNode implements TraversableKeyNode, FrameListener {
    public TargetChainNode child;
    public TargetChainNode sibling;
    public long updateTime;

    @Override
    public final void onDetach() {
        this.sibling = null;
        this.child = null;
    }

    public final boolean hasActiveChild() {
        TargetChainNode child = this.child;
        if (child == null) {
            TargetChainNode it = this.sibling;
            return it != null && it.hasActiveChild();
        }
        return child.hasActiveChild();
    }

    public final void resumeChain() {
        TargetChainNode it = this.sibling;
        if (it == null) {
            TargetChainNode delegate = this.child;
            if (delegate != null) {
                delegate.resumeChain();
                return;
            }
            return;
        }
        it.resumeChain();
    }

    /**
     * Recurses into the sibling and then the child before clearing this node's child link. Sibling
     * links are left in place.
     */
    public final void detachChildren() {
        TargetChainNode it = this.sibling;
        if (it != null) {
            it.detachChildren();
        }
        TargetChainNode it2 = this.child;
        if (it2 != null) {
            it2.detachChildren();
        }
        this.child = null;
    }

    public final void updateChain(StorageHelper stateRecord) {
        // The current child is kept only if NodeMatching.accepts it for the record's key.
        // Otherwise a replacement is looked for in the subtree.
        TargetChainNode oldDelegate = this.child;
        TargetChainNode newDelegate = (oldDelegate == null || !NodeMatching.accepts(oldDelegate, DialogHelper.keyOf(stateRecord))) ? null : oldDelegate;
        if (newDelegate == null) {
            // 仅在已挂载时遍历子树寻找新的目标节点
            if (node.attached) {
                HostnamePatternHolder visitedDelegateNode = new HostnamePatternHolder();
                ReportLayoutUtils.visitSubtree(this, new ChainVisitor(visitedDelegateNode, this, stateRecord));
                // Takes whatever ChainVisitor left in visitedDelegateNode.value as the new child.
                newDelegate = (TargetChainNode) visitedDelegateNode.value;
            } else {
                newDelegate = null;
            }
        }
        // A child appears where there was none. The new child is resumed and updated, and the
        // sibling's children are detached.
        if (newDelegate != null && oldDelegate == null) {
            newDelegate.resumeChain();
            newDelegate.updateChain(stateRecord);
            DelegatingSibling:
            {
                TargetChainNode currentChild = this.sibling;
                if (currentChild != null) {
                    currentChild.detachChildren();
                }
            }
        } else if (newDelegate != null || oldDelegate == null) {
            // Reached only when both children are null or both are non-null. With neither present,
            // the update is passed to the sibling.
            if (newDelegate == null || oldDelegate == null) {
                if (newDelegate != null) {
                    newDelegate.updateChain(stateRecord);
                } else {
                    TargetChainNode currentSibling = this.sibling;
                    if (currentSibling != null) {
                        currentSibling.updateChain(stateRecord);
                    }
                }
            } else if (!ObjectUtils.areEqual(newDelegate, oldDelegate)) {
                if (newDelegate != null) {
                    newDelegate.resumeChain();
                    newDelegate.updateChain(stateRecord);
                }
                if (oldDelegate != null) {
                    oldDelegate.detachChildren();
                }
            } else {
                newDelegate.updateChain(stateRecord);
            }
        } else {
            // The old child is gone with no replacement. The sibling is resumed and updated, and
            // the old child's subtree is detached.
            TargetChainNode currentChild2 = this.sibling;
            if (currentChild2 != null) {
                currentChild2.resumeChain();
                currentChild2.updateChain(stateRecord);
            }
            oldDelegate.detachChildren();
        }
        // Every branch ends with the chain pointing at the new child, null included.
        this.child = newDelegate;
    }

    public final void suspendChain() {
        TargetChainNode it = this.sibling;
        if (it != null) {
            it.suspendChain();
            return;
        }
        TargetChainNode delegate = this.child;
        if (delegate != null) {
            delegate.suspendChain();
        }
    }

    @Override
    public final void onDuration(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final Object getDebugName() {
        return AdjustmentMode.traversalKey;
    }
}
