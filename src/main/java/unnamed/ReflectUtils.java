package unnamed;

/** Helpers for value classes' toString. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Appends the class's simple name and then the opening text. */
    public static void appendName(Class type, StringBuilder builder, String open) {
        builder.append(type.getSimpleName());
        builder.append(open);
    }
}
