package unnamed;

public class sz {}
