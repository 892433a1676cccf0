package unnamed;

/** An alignment along the horizontal axis: the x offset of a child of size within space. */
public interface HorizontalAlign {
    int align(int size, int space, LayoutDirection layoutDirection);
}
