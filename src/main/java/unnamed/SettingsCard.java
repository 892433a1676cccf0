package unnamed;

public class SettingsCard {}
