package unnamed;

public class SettingsDelegate {}
