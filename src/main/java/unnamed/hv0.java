package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ByteStreamReader.
 */
public interface hv0 {
    int h();
}
