/*
 * An output stream with two modes, chosen by the constructor. The no-argument form collects bytes
 * into 16 KiB arrays; each full array is appended to an in-memory list and a fresh one takes its
 * place. The DataOutputStream form fills a 32 KiB buffer and writes it out as an IDAT chunk
 * through ReportLayoutUtils.writeChunk whenever it fills. In chunk mode, writeIdatChunk must be
 * called after the last write, because a partly full buffer is only emitted then. In buffered
 * mode, the last partly filled array stays in buffer with pendingLength valid bytes, outside the
 * list.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PngIdatOutputStream extends OutputStream {

    public static final int MODE_BUFFERED = 0;
    public final int mode;
    public byte[] buffer;
    /**
     * The count of valid bytes at the start of buffer.
     */
    public int pendingLength;
    /**
     * Either the ArrayList of full arrays (mode 0) or the DataOutputStream that receives chunks
     * (mode 1); each branch casts it to match its mode.
     */
    public final Object sink;

    @Override
    public void write(byte[] b) throws IOException {
        switch (this.mode) {
            // Mode 0 goes through the ranged write, while other modes use OutputStream's default,
            // which calls write(int) once per byte.
            case 0 -> write(b, 0, b.length);
            default -> super.write(b);
        }
    }

    public PngIdatOutputStream() {
        super();
        this.mode = MODE_BUFFERED;

        ArrayList<byte[]> list = new ArrayList<>();
        this.sink = list;
        this.buffer = new byte[16 * 1024];
    }

    @Override
    public void write(int b) throws IOException {
        switch(this.mode){
            case MODE_BUFFERED -> {
                byte[] buf = buffer;
                int remaining = buf.length - pendingLength;

                // A full array is stored as it is and replaced by a new one of the same size
                // before the byte is placed, so every array added to the list is full.
                if (remaining == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<byte[]> list = (ArrayList<byte[]>) sink;
                    list.add(buf);
                    buf = new byte[buffer.length];
                    buffer = buf;
                    pendingLength = 0;
                }

                buf[pendingLength++] = (byte) b;
            }
            default -> {
                // This flushes before placing the byte, so a buffer filled by this method waits
                // until the next byte or an explicit writeIdatChunk.
                if (pendingLength == buffer.length) {
                    writeIdatChunk();
                }

                buffer[pendingLength++] = (byte) b;
            }
        }
    }

    public PngIdatOutputStream(DataOutputStream sink) {
        super();
        this.mode = 1;

        this.buffer = new byte[32 * 1024];
        this.sink = sink;
    }

    public void writeIdatChunk() throws IOException{
        // An empty buffer writes nothing, so a second call in a row emits no empty IDAT chunk.
        if(pendingLength <= 0) return;
        DataOutputStream stream = (DataOutputStream) sink;
        byte[] data = buffer;
        int len = pendingLength;
        ReportLayoutUtils.writeChunk(
                stream,
                "IDAT",
                data,
                len
        );

        pendingLength = 0;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException{
        switch(mode){
            case MODE_BUFFERED -> {
                int consumed = 0;
                int remaining = len - consumed;
                int chunkLen = buffer.length - pendingLength;

                // Example: with 16384-byte arrays, pendingLength 16000 and len 1000, the first
                // pass copies 384 bytes and stores the now-full array, and the second pass copies
                // the remaining 616 bytes into a fresh array.
                while(remaining > 0){
                    int writeCount = Math.min(chunkLen, remaining);

                    System.arraycopy(b, off + consumed, buffer, pendingLength, writeCount);
                    consumed += writeCount;
                    pendingLength += writeCount;

                    if(pendingLength == buffer.length){
                        @SuppressWarnings("unchecked")
                        ArrayList<byte[]> list = (ArrayList<byte[]>) sink;

                        list.add(buffer);
                        buffer = new byte[buffer.length];
                        pendingLength = 0;
                    }

                    chunkLen = buffer.length - pendingLength;
                    remaining = len - consumed;
                }
            }
            default -> {
                byte[] buf = this.buffer;
                int remaining = len;
                int segOffset = 0;

                while(remaining > 0){
                    int fill = buf.length;
                    int idx = this.pendingLength;
                    int freeSpace = fill - idx;
                    int toCopy = Math.min(remaining, freeSpace);

                    System.arraycopy(b, off + segOffset, buf, idx, toCopy);
                    segOffset += toCopy;
                    this.pendingLength = this.pendingLength + toCopy;

                    // Unlike write(int), this flushes as soon as the buffer fills, so writing an
                    // exact multiple of 32768 bytes leaves nothing pending.
                    if(this.pendingLength == buf.length){
                        writeIdatChunk();
                    }

                    remaining -= toCopy;
                }
            }
        }
    }

}
