package unnamed;

public class SheetCallbacks {}
