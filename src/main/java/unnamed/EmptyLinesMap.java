package unnamed;

public class EmptyLinesMap {}
