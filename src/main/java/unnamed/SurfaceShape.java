package unnamed;

/** The shape a surface is clipped to and drawn in (a scaffold's or a container's background). */
public interface SurfaceShape extends SessionFactory {
}
