package unnamed;

public class TypographySet {}
