package unnamed;

/** Told once when the panel or session it watches has been closed. */
public interface CloseListener {
    void onClosed();
}
