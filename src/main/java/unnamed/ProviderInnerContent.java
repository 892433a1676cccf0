package unnamed;

public class ProviderInnerContent {}
