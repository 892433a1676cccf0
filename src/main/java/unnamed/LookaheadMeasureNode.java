/*
 * Lookahead-pass wrapper around a layout node that measures through the node's measure policy and
 * answers alignment and intrinsic-size queries. Measuring first resets every child's lookahead
 * usage to NotUsed, then applies the policy's result to this wrapper. An alignment query records
 * whether the line was read during lookahead measuring or during layout, lays out the children
 * with placingForAlignment forced on, and returns the line's position. The four intrinsic methods
 * all defer to the node's current intrinsics policy.
 */
package unnamed;

public final class LookaheadMeasureNode extends LayoutNodeWrapper {
    public LookaheadMeasureNode(LayoutNodeRef layoutNodeRef) {
        super(layoutNodeRef);
    }

    @Override
    public final SizedLayoutNode measure(long constraints) {
        setConstraints(constraints);
        LayoutNodeRef layoutNodeRef = this.owner;
        NodeStack nodeStack = layoutNodeRef.layoutNode.childVector();
        Object[] items = nodeStack.content;
        int size = nodeStack.size;
        for (int index = 0; index < size; index++) {
            NodeState nodeState = ((Key) items[index]).delegate.lookahead;
            // getClass throws if a child has no lookahead state, so every child must have one
            // before measuring.
            nodeState.getClass();
            nodeState.usage = ParentUsage.NotUsed;
        }
        Key key = layoutNodeRef.layoutNode;
        // applyResult records the policy's result on this wrapper, which is then returned as the
        // measured node.
        LayoutNodeWrapper.applyResult(this, key.measurePolicy.measure(this, key.childList(), constraints));
        return this;
    }

    @Override
    public final int getAlignment(SourceHolder alignmentLine) {
        NodeState state = this.owner.layoutNode.delegate.lookahead;
        state.getClass();
        PassState passState = state.passState;
        PassFlags flags = state.alignmentLines;
        if (passState.mode == PassMode.LookaheadMeasuring) {
            flags.usedInMeasure = true;
            // A dirty line read during lookahead measuring marks the node as needing both layout
            // and relayout.
            if (flags.dirty) {
                passState.needsLayout = true;
                passState.needsRelayout = true;
            }
        } else {
            flags.usedInLayout = true;
        }
        // lay out with the placing flag set, then restore its previous value
        AlignmentDelegate current = state.outerCoordinator().lookaheadDelegate;
        Boolean wasPlacing;
        if (current != null) {
            wasPlacing = current.placingForAlignment;
        } else {
            wasPlacing = null;
        }
        AlignmentDelegate marking = state.outerCoordinator().lookaheadDelegate;
        if (marking != null) {
            marking.placingForAlignment = true;
        }
        state.layoutChildren();
        AlignmentDelegate restoring = state.outerCoordinator().lookaheadDelegate;
        if (restoring != null) {
            // If there was no delegate when the call began, the flag is reset to false rather than
            // left true.
            restoring.placingForAlignment = wasPlacing != null ? wasPlacing.booleanValue() : false;
        }
        Integer num = flags.lines.get(alignmentLine);
        // A line the children never reported yields Integer.MIN_VALUE, and that same value is
        // recorded in alignmentCache.
        int position = num != null ? num.intValue() : Integer.MIN_VALUE;
        alignmentCache.record(position, alignmentLine);
        return position;
    }

    @Override
    public final void resetLookahead() {
        NodeState state = this.owner.layoutNode.delegate.lookahead;
        state.getClass();
        state.reset();
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        IntrinsicsHelper helper = this.owner.layoutNode.intrinsics();
        MeasurePolicy policy = helper.currentPolicy();
        Key node = (Key) helper.node;
        // Intrinsics are computed against the outermost coordinator of the node chain, not this
        // wrapper, using the same child list that measure uses.
        return policy.maxIntrinsicHeight(node.nodeChain.outer, node.childList(), width);
    }

    @Override
    public final int maxIntrinsicWidth(int width) {
        IntrinsicsHelper helper = this.owner.layoutNode.intrinsics();
        MeasurePolicy policy = helper.currentPolicy();
        Key node = (Key) helper.node;
        return policy.maxIntrinsicWidth(node.nodeChain.outer, node.childList(), width);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        IntrinsicsHelper helper = this.owner.layoutNode.intrinsics();
        MeasurePolicy policy = helper.currentPolicy();
        Key node = (Key) helper.node;
        return policy.minIntrinsicHeight(node.nodeChain.outer, node.childList(), width);
    }

    @Override
    public final int minIntrinsicWidth(int width) {
        IntrinsicsHelper helper = this.owner.layoutNode.intrinsics();
        MeasurePolicy policy = helper.currentPolicy();
        Key node = (Key) helper.node;
        return policy.minIntrinsicWidth(node.nodeChain.outer, node.childList(), width);
    }
}
