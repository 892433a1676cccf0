package unnamed;

/** A function of one argument that maps a value to another (used to render list elements). */
public interface Transform {
    Object invoke(Object value);
}
