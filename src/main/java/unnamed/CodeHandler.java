package unnamed;

/**
 * The result of a disposable effect that is handled by code: handle runs when the effect leaves
 * the composition (it is the effect's dispose).
 */
public interface CodeHandler extends DisposableResource {
    void handle();

    @Override
    default void dispose() {
        handle();
    }
}
