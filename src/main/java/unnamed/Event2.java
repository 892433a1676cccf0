package unnamed;

/**
 * A remembered value that outlives its slot: when the group holding it is removed, the composer
 * neither queues it as forgotten nor releases it (its owner ends it).
 */
public interface Event2 {
}
