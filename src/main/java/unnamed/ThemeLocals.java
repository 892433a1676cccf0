package unnamed;

public class ThemeLocals {}
