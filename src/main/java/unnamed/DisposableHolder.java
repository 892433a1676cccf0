package unnamed;

/** Holds a resource that is disposed when its view is detached; cause may be null. */
public interface DisposableHolder {
    void dispose(Object cause);
}
