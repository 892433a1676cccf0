package unnamed;

public class SchemeFactory {}
