package unnamed;

/** How content of one size is scaled to fill a destination size (fit, crop, fill bounds, ...). */
public interface ContentScale {
    /** The horizontal and vertical scale factors, packed as two floats, for the two packed float sizes. */
    long computeScaleFactor(long srcSize, long dstSize);
}
