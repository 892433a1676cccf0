package unnamed;

public class ThemedContent {}
