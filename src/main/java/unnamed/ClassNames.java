package unnamed;

import java.lang.reflect.Field;

/**
 * Small reflection and naming helpers: host classes and fields by name (through the DEX mapping,
 * without initializing the class), and the "Name[" head of a record-style toString.
 */
public final class ClassNames {
    private ClassNames() {
    }

    /** The named class of loader, resolved through the DEX mapping; not initialized. */
    public static Class<?> findClass(ClassLoader loader, String name) {
        return DexReflectionUtils.loadClassByName(loader, name);
    }

    /** The named field of cls or a superclass, made accessible. */
    public static Field findField(Class<?> cls, String name) {
        Field field = DexReflectionUtils.findField(cls, name);
        field.setAccessible(true);
        return field;
    }

    /** Appends the class's simple name and then open (e.g. "KeyValuePair["). */
    public static StringBuilder appendHeader(Class<?> cls, StringBuilder builder, String open) {
        return builder.append(cls.getSimpleName()).append(open);
    }
}
