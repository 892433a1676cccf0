package unnamed;

public class SelectableClickHandler {}
