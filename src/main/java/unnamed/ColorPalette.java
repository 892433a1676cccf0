package unnamed;

public class ColorPalette {}
