package unnamed;

public class PrefetchStateModifierElement {}
