package unnamed;

/** Listens to a chat surface; set through ChatSurface.setListener (null removes it). */
public interface SurfaceListener {
}
