package unnamed;

/** Journal levels (1 DEBUG to 4 ERROR) as zero-based indexes. */
public final class LevelMapping {
    private LevelMapping() {
    }

    /** DEBUG gives 0 and ERROR 3, so adding 3 gives the android.util.Log priority. */
    public static int toZeroBased(int level) {
        return Math.max(0, Math.min(3, level - 1));
    }
}
