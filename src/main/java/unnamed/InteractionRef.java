package unnamed;

public class InteractionRef {}
