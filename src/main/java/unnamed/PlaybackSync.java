/*
 * Gates gesture callbacks on the layout coordinates from source being attached and on a readiness
 * test against clock. Positions are passed to player, and the last accepted one is kept in
 * lastPosition. A null coordinate result counts as success in isAvailable and tryRemove but as
 * failure in tryApply and isExpired.
 */
package unnamed;

public final class PlaybackSync implements GestureSink {
    public final Action clock;
    public final TaskQueueHolder player;
    public final Action source;
    public long lastPosition;

    public PlaybackSync(LazyValueSupplier clock, TaskQueueHolder player, Action source) {
        this.clock = clock;
        this.player = player;
        this.source = source;
        this.lastPosition = 0;
    }

    @Override public final void reset() { player.cancelPending(); }
    @Override public final boolean isAvailable(long mark) {
        LayoutCoordinates coordinates = (LayoutCoordinates) source.call();
        if (coordinates == null) return true;
        if (!coordinates.isAttached()) return false;
        if (!isReady()) return false;
        // Only a true result from checkRange, which compares mark with lastPosition, advances
        // lastPosition.
        if (player.checkRange(coordinates, mark, lastPosition, DragEventSink.NONE, false))
            lastPosition = mark;
        return true;
    }
    @Override public final boolean tryApply(long mark, DragEventSink direction, int initialIndex) {
        LayoutCoordinates coordinates = (LayoutCoordinates) source.call();
        if (coordinates == null || !coordinates.isAttached()) return false;
        // Notifies the player and advances lastPosition unconditionally, before readiness is
        // checked, so a false return still moves the position.
        player.notifyUpdate(coordinates, mark, direction, false);
        lastPosition = mark;
        return isReady();
    }
    @Override public final boolean tryRemove(long mark, DragEventSink direction) {
        LayoutCoordinates coordinates = (LayoutCoordinates) source.call();
        if (coordinates == null) return true;
        if (!coordinates.isAttached()) return false;
        if (!isReady()) return false;
        if (player.checkRange(coordinates, mark, lastPosition, direction, false))
            lastPosition = mark;
        return true;
    }
    @Override public final boolean isExpired(long mark) {
        LayoutCoordinates coordinates = (LayoutCoordinates) source.call();
        if (coordinates == null || !coordinates.isAttached()) return false;
        if (player.checkRange(coordinates, mark, lastPosition, DragEventSink.NONE, false))
            lastPosition = mark;
        // Unlike isAvailable, which returns true after the check, this returns the result of the
        // readiness test.
        return isReady();
    }

    public final boolean isReady() {
        // With no clock this is always ready; otherwise the clock value, read as a Number, is
        // tested for a selection on player.
        if (clock == null) return true;
        long audioTs = ((Number) clock.call()).longValue();
        return SelectionManager.hasSelection(player, audioTs);
    }
}
