/*
 * Runnable that calls each Callback0 in its listeners list. Both branches of the switch on skull
 * do the same thing: they iterate over the result of Collections2.toList(listeners) and call each
 * element. Every element must be a Callback0, or the cast fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListNotifier implements Runnable
{
    public final int skull;
    public final ArrayList listeners;

    @Override
    public final void run() {
        switch (skull) {
            default: {
                final Iterator iterator = Collections2.toList(this.listeners).iterator();
                while (iterator.hasNext()) {
                    ((Callback0)iterator.next()).call();
                }
                break;
            }
            case 0: {
                final Iterator iterator2 = Collections2.toList(this.listeners).iterator();
                while (iterator2.hasNext()) {
                    ((Callback0)iterator2.next()).call();
                }
                break;
            }
        }
    }
    
    public ListNotifier(final int skull, final ArrayList listeners) {
        this.skull = skull;
        this.listeners = listeners;
    }
}
