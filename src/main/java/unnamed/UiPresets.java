package unnamed;

public class UiPresets {}
