package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A data section of a dex file being written: the output with its position and the dex encodings
 * (uleb128, encoded_value headers and the minimal-width signed, unsigned and right-extended values).
 */
public final class DexSection extends FilterOutputStream {
    /** The number of bytes written so far. */
    public int position;

    public DexSection(OutputStream output) {
        super(output);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        position++;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
        position += length;
    }

    public void writeUleb128(int value) throws IOException {
        while ((value & 0xffffffffL) > 0x7f) {
            write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        write(value);
    }

    /** The value_type in the low five bits, value_arg in the high three. */
    public void writeEncodedValueHeader(int valueType, int valueArg) throws IOException {
        write(valueType | (valueArg << 5));
    }

    /** A signed value in as few bytes as keep its sign. */
    public void writeEncodedLong(int valueType, long value) throws IOException {
        int size = 1;
        while (size < 8 && (value >> (size * 8 - 1)) != 0 && (value >> (size * 8 - 1)) != -1) {
            size++;
        }
        writeEncodedValueHeader(valueType, size - 1);
        for (int i = 0; i < size; i++) {
            write((int) (value >> (i * 8)));
        }
    }

    /** An unsigned value (an index or a char) in as few bytes as hold it. */
    public void writeEncodedUint(int valueType, long value) throws IOException {
        int size = 1;
        while (size < 8 && (value >>> (size * 8)) != 0) {
            size++;
        }
        writeEncodedValueHeader(valueType, size - 1);
        for (int i = 0; i < size; i++) {
            write((int) (value >>> (i * 8)));
        }
    }

    /** A float or double's bits from the high end, dropping the zero bytes at the low end. */
    public void writeRightExtended(int valueType, long bits, int width) throws IOException {
        int skip = 0;
        while (skip < width - 1 && ((bits >>> (skip * 8)) & 0xff) == 0) {
            skip++;
        }
        writeEncodedValueHeader(valueType, width - skip - 1);
        for (int i = skip; i < width; i++) {
            write((int) (bits >>> (i * 8)));
        }
    }
}
