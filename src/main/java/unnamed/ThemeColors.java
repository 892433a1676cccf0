package unnamed;

public class ThemeColors {}
