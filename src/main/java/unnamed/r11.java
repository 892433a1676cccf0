package unnamed;

public class r11 {}
