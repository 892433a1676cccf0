package unnamed;

public class SettingItems {}
