/*
 * Iterates linked entries starting from tail and stops after returning head. Direction 0 steps
 * through next, and any other value steps through previous. As an EntryRemovalListener, it moves
 * its cursors when an entry is unlinked during iteration.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends EntryRemovalListener implements Iterator {
    public LinkedEntry tail;
    public final int direction;
    public LinkedEntry head;

    public LinkedNodeIterator(LinkedEntry last, LinkedEntry skipNext, int iterateForward) {
        super();
        this.direction = iterateForward;
        this.head = skipNext;
        this.tail = last;
    }

    /**
     * When the sole remaining entry is removed, both cursors are cleared. A removed head moves one
     * step back toward tail, opposite to the direction of travel. A removed tail advances, unless
     * it has already met head.
     */
    @Override
    public final void onEntryRemoved(LinkedEntry entry) {
        if (this.head == entry && entry == this.tail) {
            this.tail = null;
            this.head = null;
        }
        if (this.head == entry) {
            LinkedEntry next;
            switch (this.direction) {
                case 0:
                    next = this.head.previous;
                    break;
                default:
                    next = this.head.next;
                    break;
            }

            this.head = next;
        }
        if (this.tail == entry) {
            this.tail = this.tail != this.head && this.head != null ? nextNode(this.tail) : null;
        }
    }

    public final LinkedEntry nextNode(LinkedEntry entry) {
        switch (this.direction) {
            case 0:
                return entry.next;
            default:
                return entry.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.tail != null;
    }

    @Override
    public final Object next() {
        LinkedEntry entry = this.tail;
        // Given A→B→C, direction 0, tail A and head C, successive calls return A, B and C. After
        // C, tail becomes null because C is head.
        this.tail = entry != this.head && this.head != null ? nextNode(entry) : null;
        return entry;
    }
}
