package unnamed;

public class SettingRows {}
