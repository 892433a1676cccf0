package unnamed;

public class CursorSource {}
