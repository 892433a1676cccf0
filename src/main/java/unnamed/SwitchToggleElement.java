package unnamed;

public class SwitchToggleElement {}
