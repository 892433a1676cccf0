package unnamed;

public class ListRestart {}
