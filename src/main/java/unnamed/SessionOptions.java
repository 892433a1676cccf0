package unnamed;

/** The options a SessionFactory2 creates a session with. */
public interface SessionOptions {
}
