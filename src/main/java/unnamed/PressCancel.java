package unnamed;

public class PressCancel {}
