package unnamed;

public class ClickableNodeBase {}
