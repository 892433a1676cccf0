package unnamed;

/**
 * Class references without the full reflection library (Kotlin's Reflection): kotlinClass gives a
 * class's reference, whose name is the qualified name Kotlin reports.
 */
public final class Reflection {
    private Reflection() {
    }

    public static ClassName kotlinClass(Class jClass) {
        return new ClassName(jClass);
    }

    /** A class reference that reports the class's qualified name. */
    public static final class ClassName {
        public final Class jClass;

        ClassName(Class jClass) {
            this.jClass = jClass;
        }

        /** The qualified name (nested classes joined with '.'), or the binary name when none. */
        public String getName() {
            String canonical = jClass.getCanonicalName();
            return canonical != null ? canonical : jClass.getName();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ClassName && ((ClassName) other).jClass == jClass;
        }

        @Override
        public int hashCode() {
            return jClass.hashCode();
        }

        @Override
        public String toString() {
            return "class " + getName() + " (Kotlin reflection is not available)";
        }
    }
}
