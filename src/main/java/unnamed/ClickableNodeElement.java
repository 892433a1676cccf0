package unnamed;

public class ClickableNodeElement {}
