package unnamed;

public class SheetRestart {}
