package unnamed;

/**
 * Adds no members to TaskHandler.
 */
public interface ResultHandler extends TaskHandler {}
