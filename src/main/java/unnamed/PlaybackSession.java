/*
 * Mutable holder grouping a request, a player, a start time, an attempt count and listeners.
 */
package unnamed;

public final class PlaybackSession {
    public AndroidCanvas request;
    public BitmapHolder player;
    public long startedAt = 0;
    public int attempts = 0;
    public final ListenerList listeners = new ListenerList();
}
