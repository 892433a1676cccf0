package unnamed;

/**
 * An instruction that references a pool item (string, type, field, method and so on).
 */
public interface Observer {
    Result getReference();
}
