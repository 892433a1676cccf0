package unnamed;

public class InteractionEmitter {}
