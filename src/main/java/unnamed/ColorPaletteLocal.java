package unnamed;

public class ColorPaletteLocal {}
