package unnamed;

public class PopupSettings {}
