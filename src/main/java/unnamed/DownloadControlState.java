package unnamed;

import java.lang.reflect.Field;

/**
 * State of the video download controls hook: current holds, per thread, 2 while a menu for
 * downloadable video media is being built (null otherwise); getFieldOf resolves the typed host
 * fields the hook reads.
 */
public final class DownloadControlState {
    public static final ThreadLocal<Integer> current = new ThreadLocal<>();

    private DownloadControlState() {
    }

    /** True while this thread builds the menu of downloadable video media. */
    public static boolean isDownloadable() {
        Integer value = current.get();
        return value != null && value == 2;
    }

    /** The named field of cls, accessible; its type must be exactly type. */
    public static Field getFieldOf(Class cls, String name, Class type) throws NoSuchFieldException {
        Field field = DexReflectionUtils.findField(cls, name);
        if (field.getType() != type) {
            throw new NoSuchFieldException(cls.getName() + "." + name);
        }
        field.setAccessible(true);
        return field;
    }
}
