package unnamed;

/** A hook installer that looks up host members and registers its hooks. */
public interface HookTask {
    void install() throws ReflectiveOperationException;
}
