package unnamed;

public class EffectSubject {}
