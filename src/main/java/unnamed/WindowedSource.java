/*
 * Reads a window size from reader at index + 1 and returns it with the source list state as a
 * MethodHandleReader.
 */
package unnamed;

public final class WindowedSource extends SerializedValue {
  public final ListSourceState source;

  public final int windowSize;

  public WindowedSource(ListSourceState source, ByteReader2 reader, int index) {
    this.source = source;
    this.windowSize = reader.readSizedSmallUint(index + 1);
  }

  @Override
  public final TypedValue innerValue() {
    return new MethodHandleReader(this.source, this.windowSize);
  }
}
