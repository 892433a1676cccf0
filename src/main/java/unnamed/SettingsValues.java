package unnamed;

/** The settings a SettingsState holds as its config; holders only store and pass it. */
public interface SettingsValues {
}
