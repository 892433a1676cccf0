package unnamed;

public class EffectLaunchBlock {}
