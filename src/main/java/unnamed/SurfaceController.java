package unnamed;

/** Controls a chat surface's content from outside; the surface hands it out through getController(). */
public interface SurfaceController {
}
