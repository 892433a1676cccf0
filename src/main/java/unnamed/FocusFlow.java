package unnamed;

public class FocusFlow {}
