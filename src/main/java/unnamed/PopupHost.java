package unnamed;

public class PopupHost {}
