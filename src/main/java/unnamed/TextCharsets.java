package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets text is read and written in. */
public final class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /** The default charset of text: UTF-8. */
    public static final Charset DEFAULT = UTF_8;

    private TextCharsets() {
    }
}
