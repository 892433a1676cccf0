package unnamed;

public class ClickableNode {}
