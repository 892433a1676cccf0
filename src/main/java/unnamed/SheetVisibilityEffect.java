package unnamed;

public class SheetVisibilityEffect {}
