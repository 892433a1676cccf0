package unnamed;

public class ScreenHelpers {}
