package unnamed;

public class TextButtonColors {}
