package unnamed;

public class ScrollPosition {}
