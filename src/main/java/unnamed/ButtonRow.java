package unnamed;

public class ButtonRow {}
