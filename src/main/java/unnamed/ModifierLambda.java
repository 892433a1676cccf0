package unnamed;

public class ModifierLambda {}
