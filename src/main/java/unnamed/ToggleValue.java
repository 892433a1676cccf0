package unnamed;

public class ToggleValue {}
