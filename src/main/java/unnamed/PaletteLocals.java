package unnamed;

public class PaletteLocals {}
