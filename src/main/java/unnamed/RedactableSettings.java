package unnamed;

/**
 * Marker interface; it adds no members to CodeInstruction.
 */
public interface RedactableSettings extends CodeInstruction { int nextValue(); }
