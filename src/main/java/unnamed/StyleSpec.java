package unnamed;

public class StyleSpec {}
