/*
 * Turns an arbitrary title and extension into a file name. Forbidden and control characters become
 * underscores, whitespace and underscore runs are collapsed, a duplicated extension and edge
 * punctuation are dropped, and the base is capped at 180 UTF-8 bytes before the cleaned extension
 * is appended. For example, "Report: Q1.PDF" with "pdf" gives "Report_ Q1.pdf".
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class FileNameSanitizer {
    // patterns like #TITLE# or ${AUTHOR} or {AUTHOR}
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("#([A-Za-z]+)#|\\$?\\{([A-Za-z]+)\\}");
    /**
     * This is the same Pattern instance under a second name. sanitizeFileName uses neither.
     */
    public static final Pattern placeholderPattern = PLACEHOLDER_PATTERN;

    public static String sanitizeFileName(String name, String fileExtension) {
        // Only ASCII letters and digits survive in the extension, so ".tar.gz" becomes "targz".
        final String safeExt = fileExtension == null
            ? ""
            : fileExtension.replaceAll("[^A-Za-z0-9]", "");

        String safeName = name == null ? "" : name;

        safeName = safeName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
        safeName = safeName.replaceAll("\\s+", " ").replaceAll("_+", "_").trim();

        if (!safeExt.isEmpty() && safeName.toLowerCase(Locale.ROOT)
            .endsWith("." + safeExt.toLowerCase(Locale.ROOT))) {
            // This removes a trailing extension that matches ignoring case, so the extension is
            // not written twice.
            safeName = safeName.substring(0, safeName.length() - safeExt.length() - 1);
        }

        safeName = safeName.replaceAll("^[ ._-]+|[ ._-]+$", "");
        // An empty result is returned without an extension.
        if (safeName.isEmpty()) return "";

        StringBuilder out = new StringBuilder();
        int usedBytes = 0;

        // keep whole code points while the UTF-8 size stays within 180 bytes
        for (int i = 0; i < safeName.length(); ) {
            int cp = safeName.codePointAt(i);
            String s = new String(Character.toChars(cp));
            int len = s.getBytes(StandardCharsets.UTF_8).length;

            // The limit counts only the base name, so the final name can exceed 180 bytes by the
            // dot and the extension.
            if (usedBytes + len > 180) break;

            out.append(s);
            usedBytes += len;
            i += Character.charCount(cp);
        }

        return out + (safeExt.isEmpty() ? "" : "." + safeExt);
    }
}
