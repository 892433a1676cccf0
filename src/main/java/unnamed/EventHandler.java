/*
 * Extends BaseListener with one callback that receives a LayoutNodeRef.
 */
package unnamed;

public interface EventHandler extends BaseListener
{
    void handleEvent(final LayoutNodeRef p0);
}
