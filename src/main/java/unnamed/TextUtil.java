package unnamed;

/** Text layout helpers (Kotlin's trimMargin). */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * Removes a leading run of blanks and the '|' after it from every line, and drops a first and
     * last line that are blank.
     */
    public static String trimMargin(String text) {
        String[] lines = text.split("\r\n|\n|\r", -1);
        StringBuilder out = new StringBuilder();
        int last = lines.length - 1;
        boolean first = true;
        for (int i = 0; i <= last; i++) {
            String line = lines[i];
            if ((i == 0 || i == last) && StringSearch.isBlank(line)) {
                continue;
            }
            int start = 0;
            while (start < line.length() && Character.isWhitespace(line.charAt(start))) {
                start++;
            }
            String kept = start < line.length() && line.startsWith("|", start) ? line.substring(start + 1) : line;
            if (!first) {
                out.append('\n');
            }
            first = false;
            out.append(kept);
        }
        return out.toString();
    }
}
