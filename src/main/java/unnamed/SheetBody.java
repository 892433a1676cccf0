package unnamed;

public class SheetBody {}
