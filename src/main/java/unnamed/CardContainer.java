package unnamed;

public class CardContainer {}
