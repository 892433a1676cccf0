package unnamed;

/** A handle to a registration (a handler, a child link) that dispose removes. */
public interface DisposableHandle {
    void dispose();
}
