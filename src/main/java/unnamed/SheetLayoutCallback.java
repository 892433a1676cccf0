package unnamed;

public class SheetLayoutCallback {}
