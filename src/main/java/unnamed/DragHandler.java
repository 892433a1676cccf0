/*
 * Adapts Android View drag events to a tree of DragTarget nodes rooted at dragTarget. onDrag wraps
 * each event in a LedgerStore and switches on the standard action codes. Started (1) traverses the
 * tree to learn whether any node accepts. Location (2) updates the chain, drop (3) reports whether
 * a child is active, ended (4) runs an exit traversal and clears listeners, entered (5) resumes
 * and exited (6) detaches children.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragHandler implements View.OnDragListener, DragDropController {
    public final DragTarget dragTarget;
    public final NodeSet listeners;
    public final StateRecordWrapper dispatcher;

    public DragHandler() {
        DragTarget DragAndDropModifierNode = new DragTarget();
        // A new target starts with updateTime 0.
        DragAndDropModifierNode.updateTime = 0L;
        this.dragTarget = DragAndDropModifierNode;
        this.listeners = new NodeSet();
        this.dispatcher = new StateRecordWrapper(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        LedgerStore ledgerStore = new LedgerStore(15, dragEvent);
        DragTarget node = this.dragTarget;
        NodeSet dragAndDropManager = this.listeners;
        switch (dragEvent.getAction()) {
            case 1:
                DragState dragRootNode = new DragState();
                DragTraversalHandler dragTraversalHandler = new DragTraversalHandler(ledgerStore, node, dragRootNode);
                // The root is visited first; its subtree is walked only when that visit returns
                // ContinueTraversal, so a root that stops skips every descendant.
                if (dragTraversalHandler.visit(node) == TraversalResult.ContinueTraversal) {
                    ReportLayoutUtils.visitSubtree(node, dragTraversalHandler);
                }
                // DragState is filled in by the traversal handler, so it is read only after the
                // walk.
                boolean accepted = dragRootNode.value;
                NodeSetIterator iterator = new NodeSetIterator(dragAndDropManager);
                // Every node in listeners is suspended before the answer is returned, whether or
                // not the drag was accepted.
                while (iterator.hasNext()) {
                    ((DragTarget) iterator.next()).suspendChain();
                }
                if (accepted) {
                    return true;
                }
                return false;
            case 2:
                node.updateChain(ledgerStore);
                return false;
            case 3:
                // For a drop, the return value tells Android whether the drop was consumed.
                return node.hasActiveChild();
            case 4:
                SuspendWrapper2 exitDragRootNode = new SuspendWrapper2(13, ledgerStore);
                TraversalResult traversalResult = exitDragRootNode.visit(node);
                if (traversalResult == TraversalResult.ContinueTraversal) {
                    ReportLayoutUtils.visitSubtree(node, exitDragRootNode);
                }
                // listeners is cleared after the exit walk, so the next drag starts with an empty
                // set.
                dragAndDropManager.clear();
                return false;
            case 5:
                node.resumeChain();
                return false;
            case 6:
                node.detachChildren();
                return false;
            default:
                return false;
        }
    }
}
