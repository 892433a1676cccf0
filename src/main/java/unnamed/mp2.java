package unnamed;

/** A session that a SessionFactory2 creates from a context and SessionOptions. */
public interface mp2 {
}
