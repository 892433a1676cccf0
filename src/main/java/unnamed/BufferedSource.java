package unnamed;

import java.io.EOFException;

/** A source with its own buffer, which can read whole lines. */
public interface BufferedSource {
    /** Reads up to the next line feed (CRLF or LF), failing when none comes within limit bytes. */
    String readUtf8LineStrict(long limit) throws EOFException;
}
