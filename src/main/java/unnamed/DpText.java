package unnamed;

/** Text form of a dp value: "Dp.Unspecified" for NaN, else the number followed by ".dp". */
public final class DpText {
    private DpText() {
    }

    public static String describe(float dp) {
        return Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";
    }
}
