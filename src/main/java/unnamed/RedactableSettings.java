package unnamed;

/**
 * Marker interface; it adds no members to SettingsHolder2.
 */
public interface RedactableSettings extends SettingsHolder2 { int nextValue(); }
