package unnamed;

public class ThemeRestart {}
