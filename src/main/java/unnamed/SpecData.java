package unnamed;

public class SpecData {}
