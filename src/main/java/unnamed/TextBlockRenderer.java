package unnamed;

public class TextBlockRenderer {}
