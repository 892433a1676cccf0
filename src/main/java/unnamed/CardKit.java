package unnamed;

public class CardKit {}
