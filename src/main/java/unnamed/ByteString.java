package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes, with its UTF-8 text cached once decoded. */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public final byte[] data;
    /** The decoded text, when known. */
    public transient String text;
    /** 0 until computed. */
    public transient int cachedHashCode;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    /** The same as size(). */
    public final int length() {
        return size();
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    /** The same as getByte(pos). */
    public final byte byteAt(int pos) {
        return getByte(pos);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        String result = text;
        if (result == null) {
            result = new String(toByteArray(), StandardCharsets.UTF_8);
            text = result;
        }
        return result;
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        byte[] bytes = toByteArray();
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** This string with A-Z lowered; itself when there is nothing to lower. */
    public ByteString toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c >= 'A' && c <= 'Z') {
                byte[] lowered = data.clone();
                for (int j = i; j < lowered.length; j++) {
                    if (lowered[j] >= 'A' && lowered[j] <= 'Z') {
                        lowered[j] = (byte) (lowered[j] + 32);
                    }
                }
                return new ByteString(lowered);
            }
        }
        return this;
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset; false when out of range. */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > data.length - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other[otherOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /** Whether the first size bytes of this and other are equal. */
    public boolean startsWith(ByteString other, int size) {
        if (size() < size) {
            return false;
        }
        return other.rangeEquals(0, data, 0, size);
    }

    /** Appends the first size bytes to buffer. */
    public void write(SegmentedByteBuffer buffer, int size) {
        buffer.write(data, 0, size);
    }

    /** The same as write(buffer, size). */
    public final void writeTo(SegmentedByteBuffer buffer, int size) {
        write(buffer, size);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) obj;
        return other.size() == data.length && other.rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int cached = cachedHashCode;
        if (cached != 0) {
            return cached;
        }
        int hash = Arrays.hashCode(data);
        cachedHashCode = hash;
        return hash;
    }

    @Override
    public String toString() {
        if (data.length == 0) {
            return "[size=0]";
        }
        String decoded = utf8();
        boolean printable = !decoded.contains("\uFFFD");
        for (int i = 0; printable && i < decoded.length(); i++) {
            char c = decoded.charAt(i);
            if (Character.isISOControl(c) && c != '\n' && c != '\r') {
                printable = false;
            }
        }
        if (printable) {
            String shown = decoded.length() > 64 ? decoded.substring(0, 64) + "…" : decoded;
            return "[text=" + shown.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r") + "]";
        }
        String hex = hex();
        return data.length <= 64 ? "[hex=" + hex + "]" : "[size=" + data.length + " hex=" + hex.substring(0, 128) + "…]";
    }
}
