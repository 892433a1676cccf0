package unnamed;

public class DragSettle {}
