package unnamed;

public class TypographyLocal {}
