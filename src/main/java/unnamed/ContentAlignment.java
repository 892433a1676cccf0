package unnamed;

/** Places content of a size within a space: the offset of the content, for a layout direction. */
public interface ContentAlignment {
    /** size and space pack two ints (width high, height low); the result packs the x and y offset. */
    long align(long size, long space, LayoutDirection layoutDirection);
}
