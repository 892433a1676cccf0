package unnamed;

public class InteractionTracker {}
