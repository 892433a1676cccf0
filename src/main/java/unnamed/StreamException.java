package unnamed;

import java.io.IOException;

/**
 * A model response stream that could not be read: code 1 a failed or out-of-order stream, 2 no
 * text, 3 too long, 4 malformed; length is the number of chars collected when it failed.
 */
public final class StreamException extends IOException {
    public final int code;
    public final int length;

    public StreamException(int code, int length) {
        super("stream error " + CommonUtils.errorKindOrNull(code) + " after " + length + " chars");
        this.code = code;
        this.length = length;
    }
}
