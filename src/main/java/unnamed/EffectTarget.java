package unnamed;

public class EffectTarget {}
