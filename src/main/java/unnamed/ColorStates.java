package unnamed;

public class ColorStates {}
