package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A minimal PDF writer: ASCII text, object starts with their byte offsets for the cross-reference table. */
public final class Pdf {
    /** The counting stream everything is written through. */
    public final Object output;
    /** Offset of object i at index i; index 0 is the free-list head. */
    public final Object offsets;

    public Pdf(OutputStream out, int maxObject) {
        this.output = new CountingOutput(out);
        this.offsets = new long[maxObject + 1];
    }

    public void writeAscii(String text) throws IOException {
        ((CountingOutput) output).write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Records the offset of object number and writes its header. */
    public void startObject(int number) throws IOException {
        ((long[]) offsets)[number] = ((CountingOutput) output).count;
        writeAscii(number + " 0 obj\n");
    }
}
