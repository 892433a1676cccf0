package unnamed;

public class ScanCursor {}
