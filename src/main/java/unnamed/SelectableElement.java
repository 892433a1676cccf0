package unnamed;

public class SelectableElement {}
