package xtarget;

/** X's kotlin.Unit (rule kotlin.Unit; the test's class path has Kotlin's own): a its one value. */
public final class KotlinUnit {
    public static final KotlinUnit a = new KotlinUnit();

    private KotlinUnit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
