package unnamed;

import java.util.function.Function;

/**
 * Argument mapper of the share sheet callback proxy: the module's own "download" entry maps to
 * the done sentinel (so the proxy runs the download instead of the host callback); any other item
 * maps to itself and reaches the host.
 */
public final class SnapshotExporter implements Function {
    public final ShareSheetReflector reflector;
    public final Object sentinel;

    public SnapshotExporter(ShareSheetReflector reflector, Object sentinel) {
        this.reflector = reflector;
        this.sentinel = sentinel;
    }

    @Override
    public final Object apply(Object item) {
        try {
            if (reflector.itemClass.isInstance(item)
                    && ShareSheetReflector.DOWNLOAD_KEY.equals(reflector.itemKeyField.get(item))) {
                return sentinel;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }
}
