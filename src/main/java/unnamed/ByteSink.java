/*
 * Byte output that is both a LogWriter and a WritableByteChannel. Each write method returns a
 * ByteSink, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends LogWriter, WritableByteChannel {
    @Override
    void flush();

    ByteSink writeUtf8(String str);

    ByteSink writeBuffer(ByteString byteSequence);

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);
}
