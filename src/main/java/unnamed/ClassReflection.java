package unnamed;

/**
 * Reflection without the full reflection library: gives the owner of an instance member reference
 * as a reference to its class.
 */
public final class ClassReflection {
    /** The shared factory instance. */
    public static final ClassReflection factory = new ClassReflection();

    private ClassReflection() {
    }

    /** The class reference for jClass. */
    public static Accessor forClass(Class jClass) {
        return new ClassRef(jClass);
    }

    /** A reference to a class; equal for the same class, primitive and boxed alike. */
    public static final class ClassRef implements Accessor {
        public final Class jClass;

        public ClassRef(Class jClass) {
            this.jClass = jClass;
        }

        private static Class boxed(Class c) {
            if (!c.isPrimitive()) {
                return c;
            }
            if (c == int.class) return Integer.class;
            if (c == long.class) return Long.class;
            if (c == boolean.class) return Boolean.class;
            if (c == double.class) return Double.class;
            if (c == float.class) return Float.class;
            if (c == char.class) return Character.class;
            if (c == byte.class) return Byte.class;
            if (c == short.class) return Short.class;
            return Void.class;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ClassRef && boxed(this.jClass) == boxed(((ClassRef) other).jClass);
        }

        @Override
        public int hashCode() {
            return boxed(this.jClass).hashCode();
        }

        @Override
        public String toString() {
            return this.jClass + " (Kotlin reflection is not available)";
        }
    }
}
