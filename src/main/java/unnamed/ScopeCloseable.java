package unnamed;

/** A scope that can be closed when its owner goes away; closing must not throw. */
public interface ScopeCloseable extends AutoCloseable {
    @Override
    void close();
}
