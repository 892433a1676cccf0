package unnamed;

public class ToggleControls {}
