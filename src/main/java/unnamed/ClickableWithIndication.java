package unnamed;

public class ClickableWithIndication {}
