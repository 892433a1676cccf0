package unnamed;

/** Holds the default of the minimum interactive size local (DefaultLocalProvider case 8), in dp. */
public final class CoroutineSingletons2 {
    private CoroutineSingletons2() {
    }

    public static final float defaultValue = 48f;
}
