package unnamed;

/**
 * Builds message text: a number between a prefix and a suffix, and three parts joined.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** prefix, then number, then suffix, e.g. ("code=", 3, ";") gives "code=3;". */
    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

   /** A millisecond timestamp as the analysis rows show it (its time of day). */
   public static String describe(long millis) {
      return Ui.formatTime(millis);
   }
}
