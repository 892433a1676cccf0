package unnamed;

public class Cards {}
