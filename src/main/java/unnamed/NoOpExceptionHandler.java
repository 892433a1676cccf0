/*
 * Job whose isHandled always returns false, so it reports no exception as handled.
 */
package unnamed;

public final class NoOpExceptionHandler extends JobImpl {
    public NoOpExceptionHandler(Job parent) {
        super(parent);
    }

    @Override
    public final boolean isHandled(Throwable e) {
        return false;
    }
}
