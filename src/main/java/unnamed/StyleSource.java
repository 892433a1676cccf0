package unnamed;

public class StyleSource {}
