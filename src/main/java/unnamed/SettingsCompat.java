package unnamed;

public class SettingsCompat {}
