package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character sets the code names (Kotlin's Charsets). */
public final class Charsets {
    private Charsets() {
    }

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
}
