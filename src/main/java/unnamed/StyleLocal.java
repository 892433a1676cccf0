package unnamed;

public class StyleLocal {}
