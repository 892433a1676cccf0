package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by SizedLabel.
 */
public interface Unresolved {
    String getDescription();

    int getKind();

    String getName();

    int getSize();

    String getTag();
}
