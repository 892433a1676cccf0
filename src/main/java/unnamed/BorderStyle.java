package unnamed;

public class BorderStyle {}
