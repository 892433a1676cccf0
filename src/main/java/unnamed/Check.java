package unnamed;

/** Failures of the composition runtime's internal checks, and the keys of its provider groups. */
public final class Check {
    /** Object keys of the groups that providers of composition locals open. */
    public static final Object providerKey = new KeyName("provider");
    public static final Object providerValuesKey = new KeyName("providerValues");
    public static final Object localMapKey = new KeyName("compositionLocalMap");

    private Check() {
    }

    /** Throws for a broken internal invariant of the runtime. */
    public static void fail(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + "). Please report to Google or use https://goo.gle/compose-feedback");
    }

    /** Throws for an error in how the runtime was used. */
    public static void runtimeError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportRuntimeError(String message) {
        fail(message);
    }

    /** A named key object; equal only to itself. */
    static final class KeyName {
        final String name;

        KeyName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
