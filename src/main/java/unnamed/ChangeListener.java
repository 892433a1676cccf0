package unnamed;

/**
 * Schedules the prefetch work of a lazy list: each ChangeEvent is one request to run when the
 * frame has time. Under Robolectric a no-op EmptyListener stands in; on a device the one kept in
 * the view's tag is shared.
 */
public interface ChangeListener {
    void onChange(ChangeEvent event);
}
