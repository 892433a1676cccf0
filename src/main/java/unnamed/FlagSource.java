package unnamed;

/** Gives two state flags of a scrollable: flag 0 whether it can scroll forward, 1 backward. */
public interface FlagSource {
    boolean canScrollForward();

    boolean canScrollBackward();
}
