/*
 * A TaskBase whose execute step only calls cleanUp on the CacheHolder it was given.
 */
package unnamed;

public final class CacheCleanupTask extends TaskBase {

    public final CacheHolder holder;

    public CacheCleanupTask(CacheHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        this.holder.cleanUp();
    }

}
