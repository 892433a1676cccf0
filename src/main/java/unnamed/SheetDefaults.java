package unnamed;

public class SheetDefaults {}
