package unnamed;

/** The layout state a chat surface reports through getLayoutState(). */
public interface SurfaceLayoutState {
}
