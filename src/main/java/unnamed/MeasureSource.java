package unnamed;

/** Something that gives a measured size, and says whether it is still loading. */
public interface MeasureSource {
    long getSize();

    boolean isLoading();
}
