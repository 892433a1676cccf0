package unnamed;

/** Makes the overscroll effect of a scrollable (glow or stretch at its edges). */
public interface OverscrollFactory {
    Overscroll create();
}
