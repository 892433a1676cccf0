package unnamed;

public class ThemeKey {}
