package unnamed;

public class SchemeCache {}
